/*
 * A coupon: the coin it adds to (coin_type, an HCoinType id), how it counts (type, a CouponType
 * id) and its amount, a coin count or a percentage.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

@Serializable
data class CouponDetail(
    val coin_type: Int,
    val type: Int,
    val coin_count: Int
)
