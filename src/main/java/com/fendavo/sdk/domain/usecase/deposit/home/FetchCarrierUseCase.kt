/*
 * Fetches the user's carrier.
 */
package com.fendavo.sdk.domain.usecase.deposit.home

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.CarrierResponse
import com.fendavo.sdk.data.remote.DepositApiClient
import kotlinx.coroutines.flow.Flow

class FetchCarrierUseCase {
    /**
     * Each collection requests deposit/carrier. A non-200 status or a bad body arrives as
     * Result.Error, not as a thrown exception.
     */
    fun execute(): Flow<Result<CarrierResponse>> = DepositApiClient.get("deposit/carrier")
}
