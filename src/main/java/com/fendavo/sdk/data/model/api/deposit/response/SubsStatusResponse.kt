/*
 * Whether the user holds a running subscription.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

@Serializable
data class SubsStatusResponse(
    val subscribed: Boolean
)
