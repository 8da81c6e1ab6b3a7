/*
 * The free coins that the account level gives back on a purchase. The purchase earns at the level
 * it reaches (nowUpgradeLevel when that is above nowLevel), one percent per level, on the paid
 * coins up to the purchase limit (one paid coin is one NTD), rounded to a whole coin.
 */
package com.fendavo.sdk.domain.usecase.deposit

import kotlin.math.roundToLong

class GetFeedbackFreeCurrencyAmountUseCase {
    fun execute(paidCoin: Int, nowUpgradeLevel: Int, nowLevel: Int, maximumPurchaseNtdAmount: Int): Long {
        val level = maxOf(nowUpgradeLevel, nowLevel)
        val countedCoin = minOf(paidCoin, maximumPurchaseNtdAmount)
        return (countedCoin * level / 100f).roundToLong()
    }
}
