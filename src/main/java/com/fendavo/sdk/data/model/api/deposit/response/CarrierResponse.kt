/*
 * The carrier (operator) that the deposit server names for this user.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

@Serializable
data class CarrierResponse(
    val carrier: String
)
