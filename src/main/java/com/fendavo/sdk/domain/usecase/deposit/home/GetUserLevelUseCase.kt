/*
 * Fetches the user's account level.
 */
package com.fendavo.sdk.domain.usecase.deposit.home

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.UserLevelResponse
import com.fendavo.sdk.data.remote.DepositApiClient
import kotlinx.coroutines.flow.Flow

class GetUserLevelUseCase {
    /**
     * Each collection requests deposit/user-level. Its answer supplies the levels and the NTD
     * limit for a purchase.
     */
    fun execute(): Flow<Result<UserLevelResponse>> = DepositApiClient.get("deposit/user-level")
}
