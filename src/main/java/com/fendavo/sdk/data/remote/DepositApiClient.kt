/*
 * Fetches answers from the deposit server over HTTP with the JDK's client and decodes their JSON.
 * The server address is the system property fendavo.deposit.url, this machine by default.
 */
package com.fendavo.sdk.data.remote

import com.fendavo.sdk.data.Result
import java.io.IOException
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.future.await
import kotlinx.serialization.json.Json

object DepositApiClient {
    const val URL_PROPERTY = "fendavo.deposit.url"

    val json = Json { ignoreUnknownKeys = true }

    private val client: HttpClient = HttpClient.newHttpClient()

    /** Emits Loading, then the decoded answer at [path] as Success, or the failure as Error. */
    inline fun <reified T> get(path: String): Flow<Result<T>> = flow {
        emit(Result.Loading(true))
        emit(
            try {
                Result.Success(json.decodeFromString<T>(fetch(path)))
            } catch (e: Exception) {
                Result.Error(e)
            }
        )
    }

    suspend fun fetch(path: String): String {
        val baseUrl = System.getProperty(URL_PROPERTY, "http://localhost:8080").trimEnd('/')
        val request = HttpRequest.newBuilder(URI.create("$baseUrl/$path")).GET().build()
        val response = client.sendAsync(request, HttpResponse.BodyHandlers.ofString()).await()
        if (response.statusCode() != 200) {
            throw IOException("HTTP ${response.statusCode()} for /$path")
        }
        return response.body()
    }
}
