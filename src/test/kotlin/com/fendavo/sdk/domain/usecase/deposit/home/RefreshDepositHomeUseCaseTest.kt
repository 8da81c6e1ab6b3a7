/*
 * Runs the deposit home refresh use case against a local HTTP server that serves JSON answer files
 * and collects every emitted result into a list. A successful refresh emits Loading, then one
 * DataResult per step in a fixed order, then Finish. Deleting an answer file makes the server
 * reply 404 for that step, which shows which failures end the refresh and which do not.
 */
package com.fendavo.sdk.domain.usecase.deposit.home

import com.fendavo.sdk.data.model.api.deposit.response.CarrierResponse
import com.fendavo.sdk.data.model.vo.deposit.DepositHomeResult
import com.fendavo.sdk.data.model.vo.deposit.DepositHomeResult.DataResult
import com.fendavo.sdk.data.remote.DepositApiClient
import com.fendavo.sdk.stubs.DepositServerStub
import java.io.File
import java.nio.file.Files
import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlin.test.assertTrue
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Test

class RefreshDepositHomeUseCaseTest {
    /**
     * The answer folder root comes from the example.input system property, or example/input when
     * it is unset.
     */
    private val answers = File(System.getProperty("example.input", "example/input"), "server")

    private fun refresh(folder: File): List<DepositHomeResult> = DepositServerStub(folder).use { server ->
        System.setProperty(DepositApiClient.URL_PROPERTY, server.url)
        runBlocking { RefreshDepositHomeUseCase().execute().toList() }
    }

    /** A copy of the answers without the one at [path]. */
    private fun answersWithout(path: String): File {
        val folder = Files.createTempDirectory("answers").toFile()
        answers.copyRecursively(folder)
        // Without <path>.json the server answers GET /<path> with 404.
        File(folder, "$path.json").delete()
        return folder
    }

    @Test
    fun refreshEmitsEveryStepThenFinish() {
        val results = refresh(answers)
        assertEquals(DepositHomeResult.Loading, results.first())
        assertEquals(DepositHomeResult.Finish, results.last())
        // With Loading and Finish stripped, six steps remain in this order, so steps[1] is passes
        // and steps[5] is carrier.
        val steps = results.drop(1).dropLast(1).map { it as DataResult<*> }
        assertEquals(
            listOf(
                DataResult.HCoinResult::class, DataResult.PassesResult::class, DataResult.SubsStatusResult::class,
                DataResult.UserLevelResult::class, DataResult.PurchaseItemsResult::class, DataResult.CarrierResult::class
            ),
            steps.map { it::class }
        )
        assertTrue(steps.all { it.error == null })
        assertEquals(150, (steps[1] as DataResult.PassesResult).data!!.single().pack_content!!.first().count)
        assertEquals(CarrierResponse("Chunghwa Telecom"), (steps[5] as DataResult.CarrierResult).data)
    }

    @Test
    fun missingAnswerEndsRefreshWithItsError() {
        val results = refresh(answersWithout("deposit/passes"))
        // The size is 3 (Loading, HCoin, failed Passes): a passes failure ends the flow with no
        // later step and no Finish.
        assertEquals(3, results.size)
        assertEquals(1200, (results[1] as DataResult.HCoinResult).data!!.paid_coin)
        val error = assertNotNull((results[2] as DataResult.PassesResult).error)
        assertTrue("404" in error.message!!)
    }

    @Test
    fun missingUserLevelOrCarrierDoesNotStopRefresh() {
        // Loading sits at index 0, so UserLevel is at 4 and Carrier at 6; both carry an error, yet
        // Finish still arrives.
        val results = refresh(answersWithout("deposit/user-level").also { File(it, "deposit/carrier.json").delete() })
        assertEquals(DepositHomeResult.Finish, results.last())
        assertNotNull((results[4] as DataResult.UserLevelResult).error)
        assertNotNull((results[6] as DataResult.CarrierResult).error)
    }
}
