/*
 * A pass or deposit amount that can be bought, with what its pack holds.
 */
package com.fendavo.sdk.data.model.vo.deposit

import com.fendavo.sdk.data.model.api.deposit.response.PackContentItem
import kotlinx.serialization.Serializable

@Serializable
data class PurchaseItem(
    val pack_content: List<PackContentItem>? = null
)
