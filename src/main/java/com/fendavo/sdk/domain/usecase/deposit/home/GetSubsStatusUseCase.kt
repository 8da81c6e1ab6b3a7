/*
 * Fetches whether the user holds a running subscription.
 */
package com.fendavo.sdk.domain.usecase.deposit.home

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.SubsStatusResponse
import com.fendavo.sdk.data.remote.DepositApiClient
import kotlinx.coroutines.flow.Flow

class GetSubsStatusUseCase {
    /**
     * Each collection requests deposit/subs-status and emits Loading, then the decoded flag as
     * Success or the failure as Error.
     */
    fun execute(): Flow<Result<SubsStatusResponse>> = DepositApiClient.get("deposit/subs-status")
}
