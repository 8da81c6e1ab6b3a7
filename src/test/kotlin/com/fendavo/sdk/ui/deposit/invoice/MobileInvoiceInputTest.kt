/*
 * Checks that the landscape and portrait mobile invoice inputs clean typed text in the same way
 * and pass each cleaned value, with a validity flag, to the callback.
 */
package com.fendavo.sdk.ui.deposit.invoice

import com.fendavo.sdk.presentation.deposit.invoice.PersonalInvoiceDetail
import kotlin.test.assertEquals
import org.junit.Test

class MobileInvoiceInputTest {
    @Test
    fun bothInputsCleanAndValidate() {
        val inputs = listOf<((PersonalInvoiceDetail) -> Unit) -> (String) -> Unit>(
            { LandingMobileItemInvoiceInput(it, PersonalInvoiceDetail.Mobile()) },
            { PortraitMobileItemInvoiceInput(it, PersonalInvoiceDetail.Mobile()) }
        )
        for (input in inputs) {
            val shown = mutableListOf<PersonalInvoiceDetail>()
            val onText = input { shown += it }
            // The expected values show lowercase raised to uppercase, spaces dropped and text cut
            // to eight characters; only the eight-character values starting with a slash are
            // valid.
            listOf("/ABC+1.-", "/ab c-12.9xyz", "AB-12345", "/ABC12", "").forEach(onText)
            assertEquals(
                listOf<PersonalInvoiceDetail>(
                    PersonalInvoiceDetail.Mobile("/ABC+1.-", true),
                    PersonalInvoiceDetail.Mobile("/ABC-12.", true),
                    PersonalInvoiceDetail.Mobile("AB-12345", false),
                    PersonalInvoiceDetail.Mobile("/ABC12", false),
                    PersonalInvoiceDetail.Mobile("", false)
                ),
                shown
            )
        }
    }
}
