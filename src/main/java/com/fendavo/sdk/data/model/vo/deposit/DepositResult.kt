/*
 * Carries a deposit outcome, defaulting to a successful plain deposit.
 */
package com.fendavo.sdk.data.model.vo.deposit

import kotlinx.serialization.Serializable

@Serializable
data class DepositResult(
    val isSuccess: Boolean = true,
    val type: DepositType = DepositType.Deposit
)
