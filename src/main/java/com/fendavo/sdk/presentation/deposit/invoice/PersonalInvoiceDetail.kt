/*
 * The personal invoice carrier that the user fills in.
 */
package com.fendavo.sdk.presentation.deposit.invoice

sealed class PersonalInvoiceDetail {
    /** A mobile-barcode carrier: the code typed so far, and whether it is a valid code. */
    data class Mobile(
        val item: String = "",
        val enabled: Boolean = false
    ) : PersonalInvoiceDetail()
}
