/*
 * One entry of a pack's contents as the deposit server sends it: what it is (type and id), how
 * many, and the rewards and coupons that come with it.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

@Serializable
data class PackContentItem(
    val type: Int,
    val id: Int,
    val count: Int,
    val rewards: List<PackContentReward>? = null,
    val coupons: List<CouponDetail>? = null
)

@Serializable
data class PackContentReward(
    val type: Int,
    val id: Int,
    val count: Int
)
