/*
 * Checks the deposit view-object helpers under Robolectric: pack-content totals, the party card's
 * price and default amount, the labels shown for amounts, and the DepositResult JSON round trip.
 * Inputs are built from the enums' id values rather than raw numbers, so the tests follow those
 * enums. Only the show-text test composes anything; it uses the compose rule to get a composition
 * and the Robolectric application as its Context. The other tests call the helpers directly and
 * need no UI.
 */
package com.fendavo.sdk.data.model.vo.deposit

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createComposeRule
import com.fendavo.sdk.data.model.api.deposit.response.CouponDetail
import com.fendavo.sdk.data.model.api.deposit.response.PackContentItem
import com.fendavo.sdk.data.model.api.deposit.response.PackContentReward
import com.fendavo.sdk.data.model.api.deposit.response.PartyCard
import com.fendavo.sdk.data.model.api.deposit.response.PartyCardAmount
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlinx.serialization.json.Json
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DepositModelTest {
    /**
     * JUnit needs the rule as a public getter, so the annotation targets the property's getter.
     * The rule provides the composition that partyCardShowText sets content into.
     */
    @get:Rule
    val compose = createComposeRule()

    /**
     * Entries with this pack-content type are the ones the totals are expected to count; entries
     * built with type 9 serve as another kind of entry.
     */
    private val hcoin = PackContentType.HCOIN.id

    @Test
    fun packContentTotals() {
        // The one coupon, attached to the first item, which getRewardsCoupons is expected to
        // return unchanged.
        val coupon = CouponDetail(HCoinType.FREE_COIN.id, 1, 10)
        val items = listOf(
            PackContentItem(
                hcoin, HCoinType.PAID_COIN.id, 100,
                rewards = listOf(
                    PackContentReward(hcoin, HCoinType.FREE_COIN.id, 7),
                    PackContentReward(hcoin, HCoinType.FREE_COIN.id, 9),
                    PackContentReward(hcoin, HCoinType.POWER.id, 3)
                ),
                coupons = listOf(coupon)
            ),
            PackContentItem(hcoin, HCoinType.NO_TAX_COIN.id, 20),
            PackContentItem(9, HCoinType.NO_TAX_COIN.id, 50),
            PackContentItem(9, HCoinType.FREE_COIN.id, 500),
            PackContentItem(hcoin, HCoinType.FREE_COIN.id, 30, rewards = null, coupons = null),
            PackContentItem(hcoin, HCoinType.POWER.id, 4)
        )
        // Worked total: 100 PAID_COIN plus 20 NO_TAX_COIN, both of the hcoin type, gives 120. The
        // 50 NO_TAX_COIN entry of type 9 is left out.
        assertEquals(120, items.getPaidCoins())
        // Only the top-level 30 FREE_COIN entry counts. The 500 of type 9 and the free coins
        // inside rewards are not included.
        assertEquals(30, items.getFreeCoins())
        // The 4 POWER of the last entry; the POWER reward of 3 is counted separately, on the next
        // lines.
        assertEquals(4, items.getHP())
        assertEquals(7, items.getRewardFreeCoins())
        assertEquals(3, items.getRewardsHP())
        assertEquals(listOf(coupon), items.getRewardsCoupons())
    }

    @Test
    fun partyCardPriceAndDefaultAmount() {
        val subscript = DepositType.SUBSCRIPT.id
        val once = DepositType.Deposit.id
        // The shown price is the SUBSCRIPT amount's string ("149"), even though the one-time
        // amount "99" comes first in the list.
        assertEquals("149", PartyCard(listOf(PartyCardAmount(once, "99"), PartyCardAmount(subscript, "149"))).getShowPrice())
        // With no SUBSCRIPT amount, the shown price is "0".
        assertEquals("0", PartyCard(listOf(PartyCardAmount(once, "99"))).getShowPrice())

        val sub = PartyCardShowAmount(subscript, canBuy = true, period = 1, priceUnit = PriceUnit.MONTH)
        val week = PartyCardShowAmount(once, canBuy = true, period = 7, priceUnit = PriceUnit.DAY)
        val month = PartyCardShowAmount(once, canBuy = true, period = 30, priceUnit = PriceUnit.DAY)
        val closed = sub.copy(canBuy = false)
        // A buyable subscription is chosen over both day amounts, wherever it sits in the list.
        assertEquals(sub, PartyCardViewItem(listOf(month, sub, week)).getDefaultAmount())
        // With the subscription not buyable, the 7-day amount is expected, not the 30-day one,
        // even though month comes first.
        assertEquals(week, PartyCardViewItem(listOf(closed, month, week)).getDefaultAmount())
        // When no amount can be bought, there is no default.
        assertNull(PartyCardViewItem(listOf(closed)).getDefaultAmount())
    }

    @Test
    fun partyCardShowText() {
        val texts = mutableListOf<String>()
        compose.setContent {
            // The Robolectric application is supplied as LocalContext so that lookups made during
            // composition have a Context.
            CompositionLocalProvider(LocalContext provides RuntimeEnvironment.getApplication()) {
                texts += PartyCardShowAmount(DepositType.SUBSCRIPT.id, true, 1, PriceUnit.MONTH).getShowText()
                texts += PartyCardShowAmount(DepositType.Deposit.id, true, 30, PriceUnit.DAY).getShowText()
            }
        }
        compose.waitForIdle()
        // If the content composes again, the list grows with repeats, so only the first pass's two
        // labels are compared.
        assertEquals(listOf("Auto-renew", "30-day"), texts.take(2))
    }

    @Test
    fun depositResultJsonRoundTrip() {
        val result = DepositResult(isSuccess = false, type = DepositType.SUBSCRIPT)
        val json = Json.encodeToString(result)
        assertEquals("""{"isSuccess":false,"type":"SUBSCRIPT"}""", json)
        assertEquals(result, Json.decodeFromString<DepositResult>(json))
        // An empty JSON object decodes to DepositResult(), so every field must have a default.
        assertEquals(DepositResult(), Json.decodeFromString<DepositResult>("{}"))
    }
}
