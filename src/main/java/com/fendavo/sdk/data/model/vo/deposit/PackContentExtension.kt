/*
 * Extension helpers that total coins, HP and coupons from pack contents and choose the price or
 * label shown for party cards. Coin totals keep items whose content type and coin id match, then
 * sum their counts. Reward totals instead read each coin item's nested rewards. getShowText must
 * run inside composition because it reads string resources.
 */
package com.fendavo.sdk.data.model.vo.deposit

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.api.deposit.response.CouponDetail
import com.fendavo.sdk.data.model.api.deposit.response.PackContentItem
import com.fendavo.sdk.data.model.api.deposit.response.PartyCard

fun List<PackContentItem>.getPaidCoins(): Int {
    return this.filter {
        it.type == PackContentType.HCOIN.id && (it.id == HCoinType.PAID_COIN.id || it.id == HCoinType.NO_TAX_COIN.id)
    }.sumOf { it.count }
}

fun List<PackContentItem>.getFreeCoins(): Int {
    return this.filter {
        it.type == PackContentType.HCOIN.id && it.id == HCoinType.FREE_COIN.id
    }.sumOf { it.count }
}

fun List<PackContentItem>.getHP(): Int {
    return this.filter {
        it.type == PackContentType.HCOIN.id && it.id == HCoinType.POWER.id
    }.sumOf { it.count }
}

fun List<PackContentItem>.getRewardFreeCoins(): Int {
    return this.filter { it.type == PackContentType.HCOIN.id }
        .sumOf { it.getRewardFreeCoins() }
}

fun List<PackContentItem>.getRewardsHP(): Int {
    return this.filter { it.type == PackContentType.HCOIN.id }.sumOf { it.getRewardsHP() }
}

fun List<PackContentItem>.getRewardsCoupons(): List<CouponDetail> {
    val coupons = mutableListOf<CouponDetail>()
    this.forEach {
        // A null coupon list adds nothing, and coupons keep item order.
        coupons.addAll(it.coupons ?: emptyList())
    }
    return coupons
}

fun PackContentItem.getRewardFreeCoins(): Int {
    // Only the first matching reward counts, so an item with two free-coin rewards contributes
    // one; a null rewards list or no match gives 0.
    return rewards?.firstOrNull {
        it.type == PackContentType.HCOIN.id && it.id == HCoinType.FREE_COIN.id
    }?.count ?: 0
}

fun PackContentItem.getRewardsHP(): Int {
    return rewards?.firstOrNull {
        it.type == PackContentType.HCOIN.id && it.id == HCoinType.POWER.id
    }?.count ?: 0
}

fun PartyCard.getShowPrice(): String {
    val amount = amounts.firstOrNull {
        it.type == DepositType.SUBSCRIPT.id
    }
    // Returns the string "0" when no subscription amount exists.
    return amount?.amount ?: "0"
}

// Prefers the first purchasable subscription amount, otherwise the shortest-period deposit amount.
fun PartyCardViewItem.getDefaultAmount(): PartyCardShowAmount? {
    // Returns null when neither rule finds an amount.
    return amounts.firstOrNull { it.type == DepositType.SUBSCRIPT.id && it.canBuy }
        ?: amounts.filter { it.type == DepositType.Deposit.id }.minByOrNull { it.period }
}

@Composable
fun PartyCardShowAmount.getShowText(): String {
    // Subscription amounts show a fixed label; others join period and unit text, so period 30 is
    // followed directly by the unit string.
    return if (type == DepositType.SUBSCRIPT.id) {
        stringResource(R.string.deposit_pay_auto_subs_btn)
    } else {
        "${period}${stringResource(priceUnit.unitText)}"
    }
}
