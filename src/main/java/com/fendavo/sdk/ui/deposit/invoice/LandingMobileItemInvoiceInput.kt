/*
 * Cleans up text typed into the mobile invoice field and reports it as an updated
 * PersonalInvoiceDetail.Mobile through onDetailChange. An instance is handed out as a plain
 * (String) -> Unit callback.
 */
package com.fendavo.sdk.ui.deposit.invoice

import com.fendavo.sdk.presentation.deposit.invoice.PersonalInvoiceDetail
import com.fendavo.sdk.presentation.util.Patterns

/**
 * LandingMobileItemInvoiceInput
 * onDetailChange: (PersonalInvoiceDetail) -> Unit,
 * selectedDetail: PersonalInvoiceDetail
 */
internal class LandingMobileItemInvoiceInput(
    private val onDetailChange: (PersonalInvoiceDetail) -> Unit,
    private val selectedDetail: PersonalInvoiceDetail
):  (String) -> Unit {

    override fun invoke(value: String) {
        // The first character is kept as typed, and only the later ones are filtered to letters,
        // digits, '+', '-' and '.'. For example, "/ab c." becomes "/abc.".
        val inputText =
            if (value.isEmpty()) value
            else "${value.first()}${
                value.removeRange(0..0).filter {
                    it.isLetterOrDigit() || "+-.".contains(it)
                }
            }"
        // Cutting to 8 characters happens after filtering. enabled is true only when the whole
        // uppercased value matches Patterns.invoiceCode. The cast throws if selectedDetail is not
        // Mobile.
        val newValue = inputText.take(8).uppercase()
        onDetailChange(
            (selectedDetail as PersonalInvoiceDetail.Mobile).copy(
                item = newValue,
                enabled = Patterns.invoiceCode.matcher(newValue).matches()
            )
        )
    }
}
