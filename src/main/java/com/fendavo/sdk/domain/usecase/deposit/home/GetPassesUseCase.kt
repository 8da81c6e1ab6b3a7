/*
 * Fetches the passes (monthly tickets) on sale.
 */
package com.fendavo.sdk.domain.usecase.deposit.home

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItem
import com.fendavo.sdk.data.remote.DepositApiClient
import kotlinx.coroutines.flow.Flow

class GetPassesUseCase {
    /**
     * The body of deposit/passes must be a bare JSON array, because it decodes straight into
     * List<PurchaseItem>.
     */
    fun execute(): Flow<Result<List<PurchaseItem>>> = DepositApiClient.get("deposit/passes")
}
