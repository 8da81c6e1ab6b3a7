/*
 * Applies the same cleanup as LandingMobileItemInvoiceInput to mobile invoice input, then emits a
 * Mobile detail through onDetailChange. Here both constructor properties are public.
 */
package com.fendavo.sdk.ui.deposit.invoice

import com.fendavo.sdk.presentation.deposit.invoice.PersonalInvoiceDetail
import com.fendavo.sdk.presentation.util.Patterns

/**
 * PortraitMobileItemInvoiceInput
 * onDetailChange: (PersonalInvoiceDetail) -> Unit,
 * selectedDetail: PersonalInvoiceDetail
 */
internal class PortraitMobileItemInvoiceInput(
    val onDetailChange: (PersonalInvoiceDetail) -> Unit,
    val selectedDetail: PersonalInvoiceDetail
): (String) -> Unit {

    override fun invoke(value: String) {
        // Only characters after the first are filtered. An empty value passes through, which gives
        // an empty item with enabled set from the pattern match.
        val inputText =
            if (value.isEmpty()) value
            else "${value.first()}${
                value.removeRange(0..0).filter {
                    it.isLetterOrDigit() || "+-.".contains(it)
                }
            }"
        // For example, "ab-12345678" is cut to "ab-12345" and then uppercased to "AB-12345" before
        // it is validated against Patterns.invoiceCode.
        val newValue = inputText.take(8).uppercase()
        onDetailChange(
            (selectedDetail as PersonalInvoiceDetail.Mobile).copy(
                item = newValue,
                enabled = Patterns.invoiceCode.matcher(newValue).matches()
            )
        )
    }
}
