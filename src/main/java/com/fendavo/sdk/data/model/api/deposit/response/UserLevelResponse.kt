/*
 * The user's account level, the level a purchase would reach and the purchase limit in NTD.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

@Serializable
data class UserLevelResponse(
    val now_level: Int,
    val now_upgrade_level: Int,
    val maximum_purchase_ntd_amount: Int
)
