/*
 * Draws the portrait purchase-item screen, choosing its header and fading content from state.page.
 * PortraitPurchaseItemView picks the title and back behaviour. DepositItemInfoView adds any
 * account-level feedback bonus or coupon bonus to the package's base coin amounts and passes the
 * totals to PortraitDepositItemView.
 */
package com.fendavo.sdk.ui.deposit.purchaseItem.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.vo.deposit.CouponType
import com.fendavo.sdk.data.model.vo.deposit.HCoinType
import com.fendavo.sdk.data.model.vo.deposit.getFreeCoins
import com.fendavo.sdk.data.model.vo.deposit.getHP
import com.fendavo.sdk.data.model.vo.deposit.getPaidCoins
import com.fendavo.sdk.domain.usecase.deposit.GetFeedbackFreeCurrencyAmountUseCase
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemAction
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemViewState
import com.fendavo.sdk.presentation.deposit.purchaseItem.PurchaseItemViewPage
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.ui.deposit.util.PortraitDepositItemView
import com.fendavo.sdk.ui.portrait.OnlyTextNavigateBarHeader
import com.fendavo.sdk.ui.portrait.PortraitHeaderScrollLayout

import kotlin.math.roundToLong

@Composable
fun PortraitPurchaseItemView(
    state: DepositPurchaseItemViewState,
    onAction: (DepositPurchaseItemAction) -> Unit
) {
    PortraitHeaderScrollLayout(
        navigateBarHeader = when(state.page) {
            // On Main the back handler is empty, so no action is sent. Only the SelectCoupon
            // header sends GoMainCouponPageAction.
            PurchaseItemViewPage.Main -> OnlyTextNavigateBarHeader(
                title = StringValue.StringResource(R.string.deposit_result_title),
                backPressed = true,
                onBackAction = {}
            )
            PurchaseItemViewPage.SelectCoupon -> OnlyTextNavigateBarHeader(
                title = StringValue.StringResource(R.string.deposit_coupon_text),
                backPressed = true,
                onBackAction = {
                    onAction(DepositPurchaseItemAction.GoMainCouponPageAction)
                }
            )
        },
        topPadding = 12.dp
    ) {
        // Cross-fades whenever state.page changes. The SelectCoupon page draws no content in this
        // body.
        AnimatedContent(
            targetState = state.page,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "",
            content = { page ->
                when (page) {
                    PurchaseItemViewPage.Main -> DepositItemInfoView(state)
                    PurchaseItemViewPage.SelectCoupon -> {}
                }
            }
        )
    }
}

@Composable
private fun DepositItemInfoView(
    state: DepositPurchaseItemViewState
) {
    // Nothing is drawn until viewItem exists. If data or pack_content is missing, each base amount
    // falls back to 0.
    val purchaseViewItem = state.viewItem ?: return
    val paidCoin = purchaseViewItem.data?.pack_content?.getPaidCoins() ?: 0
    val freeCoin =  purchaseViewItem.data?.pack_content?.getFreeCoins() ?: 0
    val hCoin = purchaseViewItem.data?.pack_content?.getHP() ?: 0
    var accountFreeCoin = 0L
    var couponPaidCoin = 0L
    var couponHPCoin = 0L
    val coupon = state.selectedCoupon?.coupon

    // The account-level feedback bonus and the coupon bonus are exclusive. When useAccountLevel is
    // true, the selected coupon is ignored.
    if (state.useAccountLevel) {
        // feedback免費錢
        val feedbackFreeCoin = GetFeedbackFreeCurrencyAmountUseCase().execute(paidCoin, purchaseViewItem.nowUpgradeLevel, purchaseViewItem.nowLevel, purchaseViewItem.maximumPurchaseNtdAmount)
        // The feedback amount comes from paidCoin and the item's level and purchase-limit fields,
        // and it adds to free coins.
        accountFreeCoin += feedbackFreeCoin
    } else {
        // 使用免費錢券
        if (coupon != null && coupon.coin_type == HCoinType.FREE_COIN.id) {
            // A coupon whose type is neither NUMERIC nor PERCENTAGE adds nothing.
            when (coupon.type) {
                CouponType.NUMERIC.id -> {
                    accountFreeCoin += coupon.coin_count
                }
                CouponType.PERCENTAGE.id -> {
                    // Percentage coupons scale the base paidCoin. For example, paidCoin 300 with
                    // coin_count 15 gives 300 × 0.15 = 45 extra free coins, rounded to the nearest
                    // whole number.
                    val calPercentageCoin = (paidCoin.toFloat() * (coupon.coin_count/ 100f)).roundToLong()
                    accountFreeCoin += calPercentageCoin
                }
            }
        }

        // 付費錢券
        if (coupon != null && coupon.coin_type == HCoinType.PAID_COIN.id) {
            // Paid-coin coupons use the same NUMERIC or PERCENTAGE arithmetic, but the bonus lands
            // in paid coins instead.
            when (coupon.type) {
                CouponType.NUMERIC.id -> {
                    couponPaidCoin += coupon.coin_count
                }
                CouponType.PERCENTAGE.id -> {
                    val calPercentageCoin = (paidCoin.toFloat() * (coupon.coin_count/ 100f)).roundToLong()
                    couponPaidCoin += calPercentageCoin
                }
            }
        }

        // 使用Ｈ幣券
        if (coupon != null && coupon.coin_type == HCoinType.POWER.id) {
            // Percentages on HP coupons are also taken from paidCoin, not from the package's HP
            // amount hCoin.
            when (coupon.type) {
                CouponType.NUMERIC.id -> {
                    couponHPCoin += coupon.coin_count
                }
                CouponType.PERCENTAGE.id -> {
                    val calPercentageCoin = (paidCoin.toFloat() * (coupon.coin_count/ 100f)).roundToLong()
                    couponHPCoin += calPercentageCoin
                }
            }
        }
    }

    // Each shown amount is the base plus its bonus. The bonuses not chosen above stay 0. No label
    // or click handler is passed.
    PortraitDepositItemView(
        imageUrl = purchaseViewItem.imageUrl,
        imageRes = purchaseViewItem.imageRes,
        paidCoin = paidCoin + couponPaidCoin,
        freeCoin = freeCoin + accountFreeCoin,
        hCoin = hCoin + couponHPCoin,
        price = purchaseViewItem.price,
        label = null,
        onClick = null,
    )
}
