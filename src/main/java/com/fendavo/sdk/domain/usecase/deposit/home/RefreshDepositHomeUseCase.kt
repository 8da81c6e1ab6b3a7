/*
 * Builds the deposit home screen state as one cold flow that emits Loading first and then runs
 * each sub use case in a fixed order: points, passes, subscription status, user level, deposit
 * amounts and carrier. Each step collects its source flow to completion with last(), so only its
 * final mapped value counts, and the next step starts only after that. Points, passes,
 * subscription and amounts results go through processAndCheckError, and a false return ends the
 * flow early without Finish. User level and carrier results are emitted as they are, and Finish is
 * emitted only after the carrier step.
 */
package com.fendavo.sdk.domain.usecase.deposit.home

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.AmountsResponse
import com.fendavo.sdk.data.model.api.deposit.response.CarrierResponse
import com.fendavo.sdk.data.model.vo.deposit.DepositHomeResult
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItem
import com.fendavo.sdk.domain.usecase.account.usecase.GetPointsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.map

/**
 * 使用用例存取獲取充值首頁數據用例
 *
 * @property getHCoinUseCase 獲取H幣用例
 * @property getSubsStatusUseCase 獲取訂閱狀態用例
 * @property getUserLevelUseCase 獲取用戶等級用例
 * @property getPassesUseCase 獲取月票列表用例
 * @property getCarrierUseCase 獲取營運商用例
 * @property getDepositAmountChannelsUseCase 獲取充值選項用例
 */
class RefreshDepositHomeUseCase(
    private val getHCoinUseCase: GetPointsUseCase = GetPointsUseCase(),
    private val getPassesUseCase: GetPassesUseCase = GetPassesUseCase(),
    private val getSubsStatusUseCase: GetSubsStatusUseCase = GetSubsStatusUseCase(),
    private val getUserLevelUseCase: GetUserLevelUseCase = GetUserLevelUseCase(),
    private val getDepositAmountChannelsUseCase: GetDepositAmountChannelsUseCase = GetDepositAmountChannelsUseCase()
) {

    /**
     * Unlike the other use cases, this one is not a constructor parameter, so it cannot be swapped
     * in from outside. Being lazy, it is constructed only when a collection of execute first
     * reaches the carrier step, so a flow that stops at an earlier step never creates it.
     */
    private val getCarrierUseCase: FetchCarrierUseCase by lazy {
        // With the default synchronized lazy mode, this runs at most once per
        // RefreshDepositHomeUseCase instance, and every later execute call on that instance reuses
        // the same FetchCarrierUseCase.
        FetchCarrierUseCase()
    }

    /**
     * 使用用例執行方法
     *
     */
    fun execute(): Flow<DepositHomeResult> = flow {
        // 發送加載中的結果
        emit(DepositHomeResult.Loading)

        // 獲取H幣並處理錯誤
        getHCoinUseCase.execute()
            .mapToHCoinResult()
            .last()
            .let { result -> if (!processAndCheckError(result)) return@flow }

        // 獲取通行證並處理錯誤
        getPassesUseCase.execute()
            .mapToPassesResult()
            .last()
            .let { result -> if (!processAndCheckError(result)) return@flow }

        // 獲取訂閱狀態並處理錯誤
        getSubsStatusUseCase.execute()
            .mapToSubsStatusResult()
            .last()
            .let { result -> if (!processAndCheckError(result)) return@flow }

        // 獲取用戶等級並發送結果
        getUserLevelUseCase.execute()
            .mapToUserLevelResult()
            .last()
            .let { result ->
                emit(result)
            }

        // 獲取充值選項並處理錯誤
        getDepositAmountChannelsUseCase.execute()
            .mapToPurchaseItemsResult()
            .last()
            .let { result -> if (!processAndCheckError(result)) return@flow }

        // 獲取運營商並發送結果
        getCarrierUseCase.execute()
            .mapToCarrierResult()
            .last()
            .let { result -> emit(result) }

        // 發送完成的結果
        emit(DepositHomeResult.Finish)
    }

    /**
     * 將通行證結果映射到 [DepositHomeResult.DataResult.PassesResult]
     *
     * 該函數將 [Result] 類型包裝的 [List] 對象的 [Flow] 映射到
     * [DepositHomeResult.DataResult.PassesResult]。開頭處於加載中的結果會被丟棄。
     *
     * @return 包裝通行證結果的 [Flow] 對象。
     */
    private fun Flow<Result<List<PurchaseItem>>>.mapToPassesResult(
    ): Flow<DepositHomeResult.DataResult.PassesResult> = dropWhile {
        // Only the leading run of Loading items with isLoading true is dropped; once any other
        // item passes, every later item is kept. For example, Loading(true), Success(list) maps to
        // PassesResult(list), which last() then returns. A Loading with isLoading false, or a
        // Loading that arrives after the first kept item, reaches the else branch as an unknown
        // error. If the source holds nothing but dropped items, last() throws
        // NoSuchElementException.
        it is Result.Loading && it.isLoading
    }.map { result ->
        when (result) {
            // 當成功獲取通行證時，將其包裝為 PassesResult 物件。
            is Result.Success -> DepositHomeResult.DataResult.PassesResult(result.data)
            // 若遇到錯誤，直接將錯誤資訊委派給 mapToErrorResult 處理。
            is Result.Error -> result.mapToErrorResult()
            // 對於其他未考慮到的結果狀態，觸發 Unknown 類型的錯誤處理。
            else -> result.mapToUnknownErrorResult()
        }
    }

    /**
     * 將 [Result] 類型包裝的 [AmountsResponse] 對象的 [Flow] 映射到
     * [DepositHomeResult.DataResult.PurchaseItemsResult]。開頭處於加載中的結果會被丟棄。
     *
     * @return 包裝充值購買選項結果的 [Flow] 對象。
     */
    private fun Flow<Result<AmountsResponse>>.mapToPurchaseItemsResult(
    ): Flow<DepositHomeResult.DataResult.PurchaseItemsResult> = dropWhile { it is Result.Loading && it.isLoading }
        .map { result ->
            when (result) {
                is Result.Success -> DepositHomeResult.DataResult.PurchaseItemsResult(result.data)
                is Result.Error -> result.mapToErrorResult()
                else -> result.mapToUnknownErrorResult()
            }
        }

    /**
     * 將 [Result] 類型包裝的 [CarrierResponse] 對象的 [Flow] 映射到
     * [DepositHomeResult.DataResult.CarrierResult]。開頭處於加載中的結果會被丟棄。
     *
     * @return 包裝運營商結果的 [Flow] 對象。
     */
    private fun Flow<Result<CarrierResponse>>.mapToCarrierResult(
    ): Flow<DepositHomeResult.DataResult.CarrierResult> = dropWhile { it is Result.Loading && it.isLoading }
        .map { result ->
            when (result) {
                is Result.Success -> DepositHomeResult.DataResult.CarrierResult(result.data)
                is Result.Error -> result.mapToErrorResult()
                else -> result.mapToUnknownErrorResult()
            }
        }
}
