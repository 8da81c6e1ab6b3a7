/*
 * The deposit amounts that can be bought.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import com.fendavo.sdk.data.model.vo.deposit.PurchaseItem
import kotlinx.serialization.Serializable

@Serializable
data class AmountsResponse(
    val amounts: List<PurchaseItem>
)
