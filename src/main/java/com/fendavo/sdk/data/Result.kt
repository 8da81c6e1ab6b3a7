/*
 * The state of one fetch: loading, its data, or the failure that ended it.
 */
package com.fendavo.sdk.data

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Throwable) : Result<Nothing>()
    data class Loading(val isLoading: Boolean) : Result<Nothing>()
}
