/*
 * Patterns that the presentation layer validates input with.
 */
package com.fendavo.sdk.presentation.util

import java.util.regex.Pattern

object Patterns {
    /** A mobile-barcode invoice carrier: '/' and seven of 0-9, A-Z, '+', '-' and '.'. */
    val invoiceCode: Pattern = Pattern.compile("^/[0-9A-Z+\\-.]{7}$")
}
