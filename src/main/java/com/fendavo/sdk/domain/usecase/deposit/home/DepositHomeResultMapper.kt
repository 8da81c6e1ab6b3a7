/*
 * Maps the sub use cases' Result flows to DepositHomeResult.DataResult, as the mappers in
 * RefreshDepositHomeUseCase do: leading Loading items are dropped, Success carries its data and
 * anything else carries an error.
 */
package com.fendavo.sdk.domain.usecase.deposit.home

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.account.response.PointsResponse
import com.fendavo.sdk.data.model.api.deposit.response.SubsStatusResponse
import com.fendavo.sdk.data.model.api.deposit.response.UserLevelResponse
import com.fendavo.sdk.data.model.vo.deposit.DepositHomeResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.map

fun Flow<Result<PointsResponse>>.mapToHCoinResult(
): Flow<DepositHomeResult.DataResult.HCoinResult> = dropWhile { it is Result.Loading && it.isLoading }
    .map { result ->
        when (result) {
            is Result.Success -> DepositHomeResult.DataResult.HCoinResult(result.data)
            is Result.Error -> result.mapToErrorResult()
            else -> result.mapToUnknownErrorResult()
        }
    }

fun Flow<Result<SubsStatusResponse>>.mapToSubsStatusResult(
): Flow<DepositHomeResult.DataResult.SubsStatusResult> = dropWhile { it is Result.Loading && it.isLoading }
    .map { result ->
        when (result) {
            is Result.Success -> DepositHomeResult.DataResult.SubsStatusResult(result.data)
            is Result.Error -> result.mapToErrorResult()
            else -> result.mapToUnknownErrorResult()
        }
    }

fun Flow<Result<UserLevelResponse>>.mapToUserLevelResult(
): Flow<DepositHomeResult.DataResult.UserLevelResult> = dropWhile { it is Result.Loading && it.isLoading }
    .map { result ->
        when (result) {
            is Result.Success -> DepositHomeResult.DataResult.UserLevelResult(result.data)
            is Result.Error -> result.mapToErrorResult()
            else -> result.mapToUnknownErrorResult()
        }
    }

/** The DataResult R, about items of type T, carrying this Error's exception. */
inline fun <T, reified R : DepositHomeResult.DataResult<T>> Result.Error.mapToErrorResult(): R =
    DepositHomeResult.DataResult.withError(R::class.java, exception)

/** The DataResult R, about items of type T, carrying an error for a result that isn't expected. */
inline fun <T, reified R : DepositHomeResult.DataResult<T>> Result<*>.mapToUnknownErrorResult(): R =
    DepositHomeResult.DataResult.withError(R::class.java, IllegalStateException("Unknown result: $this"))

/** Emits [result] and tells whether the refresh may go on: false when it carries an error. */
suspend fun FlowCollector<DepositHomeResult>.processAndCheckError(
    result: DepositHomeResult.DataResult<*>
): Boolean {
    emit(result)
    return result.error == null
}
