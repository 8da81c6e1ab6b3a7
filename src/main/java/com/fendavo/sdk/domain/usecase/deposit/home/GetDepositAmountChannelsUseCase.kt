/*
 * Fetches the deposit amounts on sale.
 */
package com.fendavo.sdk.domain.usecase.deposit.home

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.AmountsResponse
import com.fendavo.sdk.data.remote.DepositApiClient
import kotlinx.coroutines.flow.Flow

class GetDepositAmountChannelsUseCase {
    /**
     * Each collection requests deposit/amounts and decodes the body as an object holding the list
     * of amounts.
     */
    fun execute(): Flow<Result<AmountsResponse>> = DepositApiClient.get("deposit/amounts")
}
