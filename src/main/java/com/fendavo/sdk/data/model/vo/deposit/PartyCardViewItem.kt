/*
 * A party card as shown: each amount with its DepositType id, whether it can be bought, and its
 * period in priceUnit.
 */
package com.fendavo.sdk.data.model.vo.deposit

import androidx.annotation.StringRes
import com.fendavo.sdk.R

data class PartyCardViewItem(
    val amounts: List<PartyCardShowAmount>
)

data class PartyCardShowAmount(
    val type: Int,
    val canBuy: Boolean,
    val period: Int,
    val priceUnit: PriceUnit
)

enum class PriceUnit(@StringRes val unitText: Int) {
    DAY(R.string.deposit_sub_day_text),
    MONTH(R.string.deposit_sub_month_text)
}
