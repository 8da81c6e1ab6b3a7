/*
 * Fetches the coins the account holds.
 */
package com.fendavo.sdk.domain.usecase.account.usecase

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.account.response.PointsResponse
import com.fendavo.sdk.data.remote.DepositApiClient
import kotlinx.coroutines.flow.Flow

class GetPointsUseCase {
    /**
     * The flow is cold: each collection makes one GET of account/points and emits Loading, then
     * Success or Error.
     */
    fun execute(): Flow<Result<PointsResponse>> = DepositApiClient.get("account/points")
}
