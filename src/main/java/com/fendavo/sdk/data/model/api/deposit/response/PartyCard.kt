/*
 * A party card and the amounts it is sold for; each amount's type is a DepositType id.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

@Serializable
data class PartyCard(
    val amounts: List<PartyCardAmount>
)

@Serializable
data class PartyCardAmount(
    val type: Int,
    val amount: String
)
