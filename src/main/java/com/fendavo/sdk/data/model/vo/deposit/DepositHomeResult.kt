/*
 * What the deposit home refresh emits: Loading, one DataResult per step, and Finish. Each
 * DataResult holds either the step's data or the error that stopped it; its type argument names
 * the item the step is about.
 */
package com.fendavo.sdk.data.model.vo.deposit

import com.fendavo.sdk.data.model.api.account.response.PointsResponse
import com.fendavo.sdk.data.model.api.deposit.response.AmountsResponse
import com.fendavo.sdk.data.model.api.deposit.response.CarrierResponse
import com.fendavo.sdk.data.model.api.deposit.response.SubsStatusResponse
import com.fendavo.sdk.data.model.api.deposit.response.UserLevelResponse

/**
 * A sealed class, so a when over the results can cover every case without an else.
 */
sealed class DepositHomeResult {
    data object Loading : DepositHomeResult()
    data object Finish : DepositHomeResult()

    /**
     * T only names what the step is about; data and error default to null. Results built by
     * withError always have null data.
     */
    sealed class DataResult<T> : DepositHomeResult() {
        /**
         * A non-null error makes processAndCheckError return false, which stops the refresh.
         */
        abstract val error: Throwable?

        data class HCoinResult(
            val data: PointsResponse? = null,
            override val error: Throwable? = null
        ) : DataResult<PointsResponse>()

        /**
         * Here T is the element type PurchaseItem, while data holds the whole list.
         */
        data class PassesResult(
            val data: List<PurchaseItem>? = null,
            override val error: Throwable? = null
        ) : DataResult<PurchaseItem>()

        data class SubsStatusResult(
            val data: SubsStatusResponse? = null,
            override val error: Throwable? = null
        ) : DataResult<SubsStatusResponse>()

        data class UserLevelResult(
            val data: UserLevelResponse? = null,
            override val error: Throwable? = null
        ) : DataResult<UserLevelResponse>()

        data class PurchaseItemsResult(
            val data: AmountsResponse? = null,
            override val error: Throwable? = null
        ) : DataResult<AmountsResponse>()

        data class CarrierResult(
            val data: CarrierResponse? = null,
            override val error: Throwable? = null
        ) : DataResult<CarrierResponse>()

        companion object {
            /** The DataResult of the given class that carries [error] instead of data. */
            fun <R : DataResult<*>> withError(type: Class<R>, error: Throwable): R = type.cast(
                when (type) {
                    HCoinResult::class.java -> HCoinResult(error = error)
                    PassesResult::class.java -> PassesResult(error = error)
                    SubsStatusResult::class.java -> SubsStatusResult(error = error)
                    UserLevelResult::class.java -> UserLevelResult(error = error)
                    PurchaseItemsResult::class.java -> PurchaseItemsResult(error = error)
                    else -> CarrierResult(error = error)
                }
            )
        }
    }
}
