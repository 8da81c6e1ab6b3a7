/*
 * Renders PortraitPurchaseItemView under Robolectric for one fixed purchase item. It checks the
 * coin totals shown once a coupon or account-level feedback is applied, and it checks the coupon
 * page's back button. Each test builds a view state, sets it as content through show, then finds
 * nodes by their text.
 */
package com.fendavo.sdk.ui.deposit.purchaseItem.component

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.fendavo.sdk.data.model.api.deposit.response.CouponDetail
import com.fendavo.sdk.data.model.api.deposit.response.PackContentItem
import com.fendavo.sdk.data.model.vo.deposit.CouponType
import com.fendavo.sdk.data.model.vo.deposit.HCoinType
import com.fendavo.sdk.data.model.vo.deposit.PackContentType
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItem
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemAction
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemViewState
import com.fendavo.sdk.presentation.deposit.purchaseItem.PurchaseItemViewPage
import com.fendavo.sdk.presentation.deposit.purchaseItem.PurchaseViewItem
import com.fendavo.sdk.presentation.deposit.purchaseItem.SelectedCoupon
import kotlin.test.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PortraitPurchaseItemViewTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * The pack holds 300 paid coins, 10 free coins and 5 HP (POWER); every expected total below is
     * derived from these counts and the 200 limit.
     */
    private val item = PurchaseViewItem(
        data = PurchaseItem(
            listOf(
                PackContentItem(PackContentType.HCOIN.id, HCoinType.PAID_COIN.id, 300),
                PackContentItem(PackContentType.HCOIN.id, HCoinType.FREE_COIN.id, 10),
                PackContentItem(PackContentType.HCOIN.id, HCoinType.POWER.id, 5)
            )
        ),
        nowUpgradeLevel = 5, nowLevel = 3, maximumPurchaseNtdAmount = 200,
        imageUrl = null, imageRes = null, price = "NT$300"
    )

    private fun show(state: DepositPurchaseItemViewState, onAction: (DepositPurchaseItemAction) -> Unit = {}) {
        compose.setContent {
            // LocalContext has no default and raises an error when read without a provider, so the
            // Robolectric application is provided around the view.
            CompositionLocalProvider(LocalContext provides RuntimeEnvironment.getApplication()) {
                PortraitPurchaseItemView(state, onAction)
            }
        }
    }

    private fun coupon(coinType: HCoinType, type: CouponType, count: Int) =
        SelectedCoupon(CouponDetail(coinType.id, type.id, count))

    @Test
    fun mainPageShowsItemWithCouponBonus() {
        // A numeric free-coin coupon of 20 adds to the 10 free coins for 30, while paid coins and
        // HP stay as in the pack.
        show(DepositPurchaseItemViewState(viewItem = item, selectedCoupon = coupon(HCoinType.FREE_COIN, CouponType.NUMERIC, 20)))
        compose.onNodeWithText("Top up").assertExists()
        compose.onNodeWithText("Paid coins: 300").assertExists()
        compose.onNodeWithText("Free coins: 30").assertExists()
        compose.onNodeWithText("HP: 5").assertExists()
    }

    @Test
    fun percentageCouponScalesPaidCoins() {
        // A 15% POWER coupon is taken of the 300 paid coins: 45 added to 5 HP gives 50, and free
        // coins stay at 10.
        show(DepositPurchaseItemViewState(viewItem = item, selectedCoupon = coupon(HCoinType.POWER, CouponType.PERCENTAGE, 15)))
        compose.onNodeWithText("HP: 50").assertExists()
        compose.onNodeWithText("Free coins: 10").assertExists()
    }

    @Test
    fun accountLevelFeedbackReplacesCoupon() {
        // Level 5 gives 5% back on the 200 coins under the limit.
        show(
            DepositPurchaseItemViewState(
                viewItem = item, useAccountLevel = true,
                selectedCoupon = coupon(HCoinType.PAID_COIN, CouponType.NUMERIC, 99)
            )
        )
        // With useAccountLevel set, the numeric paid coupon of 99 is not applied, so paid coins
        // stay 300 rather than 399; 5% of 200 is 10, added to 10 free coins for 20, which matches
        // nowUpgradeLevel 5 and not nowLevel 3.
        compose.onNodeWithText("Paid coins: 300").assertExists()
        compose.onNodeWithText("Free coins: 20").assertExists()
    }

    @Test
    fun backOnSelectCouponGoesToMain() {
        val actions = mutableListOf<DepositPurchaseItemAction>()
        show(DepositPurchaseItemViewState(page = PurchaseItemViewPage.SelectCoupon, viewItem = item), actions::add)
        compose.onNodeWithText("Coupons").assertExists()
        // The coupon page replaces the main page, so none of the item totals are shown.
        compose.onNodeWithText("Paid coins: 300").assertDoesNotExist()
        compose.onNodeWithText("Back").performClick()
        // One click on Back emits exactly one action, GoMainCouponPageAction, to the onAction
        // callback.
        assertEquals(listOf<DepositPurchaseItemAction>(DepositPurchaseItemAction.GoMainCouponPageAction), actions)
    }
}
