/*
 * The coins a pack or coupon can hold.
 */
package com.fendavo.sdk.data.model.vo.deposit

enum class HCoinType(val id: Int) {
    PAID_COIN(1),
    FREE_COIN(2),
    POWER(3),
    NO_TAX_COIN(4)
}
