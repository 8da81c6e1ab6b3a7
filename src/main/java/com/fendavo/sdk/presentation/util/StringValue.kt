/*
 * Text for the UI that is resolved when it is drawn.
 */
package com.fendavo.sdk.presentation.util

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

sealed class StringValue {
    data class StringResource(@StringRes val id: Int) : StringValue()

    @Composable
    fun asString(): String = when (this) {
        is StringResource -> stringResource(id)
    }
}
