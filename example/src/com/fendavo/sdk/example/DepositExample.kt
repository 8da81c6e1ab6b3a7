/*
 * Does an app's part with the deposit feature, under Robolectric, on the input folder named by
 * the system property example.input (README: mvn -B test -Pexample -Dexample.input=<folder>).
 * PNG files go to the folder named by example.output.
 */
package com.fendavo.sdk.example

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Density
import com.fendavo.sdk.data.model.api.deposit.response.CouponDetail
import com.fendavo.sdk.data.model.api.deposit.response.PackContentItem
import com.fendavo.sdk.data.model.api.deposit.response.PartyCard
import com.fendavo.sdk.data.model.vo.deposit.DepositHomeResult
import com.fendavo.sdk.data.model.vo.deposit.DepositResult
import com.fendavo.sdk.data.model.vo.deposit.PartyCardShowAmount
import com.fendavo.sdk.data.model.vo.deposit.PartyCardViewItem
import com.fendavo.sdk.data.model.vo.deposit.PriceUnit
import com.fendavo.sdk.data.model.vo.deposit.getDefaultAmount
import com.fendavo.sdk.data.model.vo.deposit.getFreeCoins
import com.fendavo.sdk.data.model.vo.deposit.getHP
import com.fendavo.sdk.data.model.vo.deposit.getPaidCoins
import com.fendavo.sdk.data.model.vo.deposit.getRewardFreeCoins
import com.fendavo.sdk.data.model.vo.deposit.getRewardsCoupons
import com.fendavo.sdk.data.model.vo.deposit.getRewardsHP
import com.fendavo.sdk.data.model.vo.deposit.getShowPrice
import com.fendavo.sdk.data.model.vo.deposit.getShowText
import com.fendavo.sdk.data.remote.DepositApiClient
import com.fendavo.sdk.domain.usecase.deposit.home.RefreshDepositHomeUseCase
import com.fendavo.sdk.presentation.deposit.invoice.PersonalInvoiceDetail
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemViewState
import com.fendavo.sdk.presentation.deposit.purchaseItem.PurchaseItemViewPage
import com.fendavo.sdk.presentation.deposit.purchaseItem.PurchaseViewItem
import com.fendavo.sdk.presentation.deposit.purchaseItem.SelectedCoupon
import com.fendavo.sdk.stubs.DepositServerStub
import com.fendavo.sdk.ui.deposit.invoice.LandingMobileItemInvoiceInput
import com.fendavo.sdk.ui.deposit.invoice.PortraitMobileItemInvoiceInput
import com.fendavo.sdk.ui.deposit.purchaseItem.component.PortraitPurchaseItemView
import java.io.File
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Runs under Robolectric so that string resources and the RuntimeEnvironment application are
 * available.
 */
@RunWith(RobolectricTestRunner::class)
class DepositExample {
    /**
     * Both paths come from system properties. If either property is unset, File receives null and
     * throws NullPointerException when the class is constructed.
     */
    private val input = File(System.getProperty("example.input"))
    private val output = File(System.getProperty("example.output"))
    /**
     * This reuses the client's Json, so unknown keys in the input files are ignored, just as in
     * server answers.
     */
    private val json = DepositApiClient.json
    /**
     * A getter, so the application is read at each use instead of when the class is constructed.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Serializable
    private class PartyCardInput(val card: PartyCard, val amounts: List<ShowAmountInput>)

    @Serializable
    private class ShowAmountInput(val type: Int, val canBuy: Boolean, val period: Int, val priceUnit: PriceUnit)

    /**
     * coupon may be left out of purchase.json and then decodes as null. price and useAccountLevel
     * are required.
     */
    @Serializable
    private class PurchaseInput(val price: String, val coupon: CouponDetail? = null, val useAccountLevel: Boolean)

    @Test
    fun run() {
        val packs = json.decodeFromString<List<PackContentItem>>(File(input, "packs.json").readText())
        println("Packs: paid ${packs.getPaidCoins()}, free ${packs.getFreeCoins()}, HP ${packs.getHP()}, " +
            "reward free ${packs.getRewardFreeCoins()}, reward HP ${packs.getRewardsHP()}, coupons ${packs.getRewardsCoupons()}")

        val party = json.decodeFromString<PartyCardInput>(File(input, "party-card.json").readText())
        val viewItem = PartyCardViewItem(party.amounts.map { PartyCardShowAmount(it.type, it.canBuy, it.period, it.priceUnit) })
        val texts = mutableListOf<String>()
        // getShowText runs inside render's content so it has a composition and Context. The
        // content draws nothing, so party-card.png is a blank white image.
        render("party-card") { viewItem.amounts.forEach { texts += it.getShowText() } }
        // If the content composes more than once, texts holds repeats; take keeps the first pass,
        // one label per amount.
        println("Party card: price ${party.card.getShowPrice()}, default ${viewItem.getDefaultAmount()}, texts ${texts.take(viewItem.amounts.size)}")

        // use closes the stub once the refresh is collected. The URL property is set first because
        // fetch reads it on every request.
        val results = DepositServerStub(File(input, "server")).use { server ->
            System.setProperty(DepositApiClient.URL_PROPERTY, server.url)
            // toList collects every emission, including Loading and Finish, and runBlocking waits
            // until the flow completes.
            runBlocking { RefreshDepositHomeUseCase().execute().toList() }
        }
        results.forEach { println("Refresh: $it") }

        // Each line gets a fresh empty Mobile and is fed to both the landing and the portrait
        // handler. Whatever each handler's callback receives is printed.
        File(input, "invoice.txt").readLines().forEach { line ->
            val mobile = PersonalInvoiceDetail.Mobile()
            LandingMobileItemInvoiceInput({ println("Landing invoice '$line': $it") }, mobile)(line)
            PortraitMobileItemInvoiceInput({ println("Portrait invoice '$line': $it") }, mobile)(line)
        }

        val purchase = json.decodeFromString<PurchaseInput>(File(input, "purchase.json").readText())
        // single throws if the refresh emitted no UserLevelResult or more than one, for instance
        // when it stopped on an earlier error. The !! throws if this step carried an error instead
        // of data.
        val level = results.filterIsInstance<DepositHomeResult.DataResult.UserLevelResult>().single().data!!
        // The first amount on sale is used; first() throws if the server sent no amounts.
        val item = results.filterIsInstance<DepositHomeResult.DataResult.PurchaseItemsResult>().single().data!!.amounts.first()
        // Renders one PNG per page, Main and SelectCoupon, with the same item, coupon and level.
        PurchaseItemViewPage.entries.forEach { page ->
            val state = DepositPurchaseItemViewState(
                page = page,
                viewItem = PurchaseViewItem(
                    item, level.now_upgrade_level, level.now_level, level.maximum_purchase_ntd_amount,
                    imageUrl = null, imageRes = null, price = purchase.price
                ),
                selectedCoupon = purchase.coupon?.let(::SelectedCoupon),
                useAccountLevel = purchase.useAccountLevel
            )
            // render returns the written file, so its path is printed. Actions raised by the view
            // are printed as they happen.
            println("Purchase item: ${render("purchase-item-$page") { PortraitPurchaseItemView(state) { println("Action: $it") } }}")
        }

        // Decodes result.json, encodes it and decodes it again, so the printed pair shows whether
        // the JSON survives a round trip.
        val result = json.decodeFromString<DepositResult>(File(input, "result.json").readText())
        val encoded = json.encodeToString(result)
        println("Deposit result: $encoded -> ${json.decodeFromString<DepositResult>(encoded)}")
    }

    /** Draws [content] with the app's Context into <output>/<name>.png after its animations end. */
    private fun render(name: String, content: @androidx.compose.runtime.Composable () -> Unit): File {
        // 360 by 480 pixels at density 1.5, which is 240 by 320 dp.
        val scene = ImageComposeScene(360, 480, Density(1.5f)) {
            // The drawn content reads Android resources through LocalContext, so the Robolectric
            // application is supplied here.
            CompositionLocalProvider(LocalContext provides context) {
                Box(Modifier.background(Color.White)) { content() }
            }
        }
        // The first frame at time 0 starts any animations. The second, two seconds later in
        // nanoseconds, captures them after they have run.
        scene.render(0)
        val image = scene.render(2_000_000_000L)
        scene.close()
        // mkdirs creates the output folder and its parents when they are missing.
        output.mkdirs()
        // Encodes the image as PNG and overwrites any earlier file of that name.
        return File(output, "$name.png").apply { writeBytes(image.encodeToData()!!.bytes) }
    }
}
