/*
 * How a coupon counts: a fixed number of coins, or a percentage of the paid coins.
 */
package com.fendavo.sdk.data.model.vo.deposit

enum class CouponType(val id: Int) {
    NUMERIC(1),
    PERCENTAGE(2)
}
