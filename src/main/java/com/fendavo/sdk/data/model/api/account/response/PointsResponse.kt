/*
 * The coins the account holds, by HCoinType.
 */
package com.fendavo.sdk.data.model.api.account.response

import kotlinx.serialization.Serializable

@Serializable
data class PointsResponse(
    val paid_coin: Long,
    val free_coin: Long,
    val power: Long
)
