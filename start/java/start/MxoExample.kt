package start

import android.net.Uri
import com.zalbetia.mxo.configuration.MXOConfiguration
import com.zalbetia.mxo.configuration.MXOMode
import com.zalbetia.mxo.generateIdentityTransferUri
import com.zalbetia.mxo.interactions.MXOInteraction
import com.zalbetia.mxo.interactions.MXOInteractionRequest
import com.zalbetia.mxo.interactions.MXOInteractionResponse
import com.zalbetia.mxo.interactions.MXOResponseCode
import com.zalbetia.mxo.interactions.MXOResponseCodeRequest
import com.zalbetia.mxo.mxoConfigure
import com.zalbetia.mxo.mxoConfigureOptOut
import com.zalbetia.mxo.mxoSendInteraction
import com.zalbetia.mxo.mxoSendInteractionResponseCode
import com.zalbetia.mxo.mxoSendProperties
import com.zalbetia.mxo.process
import com.zalbetia.mxo.setOptOutConfiguration
import java.net.URI

/**
 * The caller's part of the bundled SDK com.zalbetia.mxo, which nothing in the app does (the app has no site key,
 * touchpoint or host): configures the SDK against the MXO stand-in (stubs/mxo, which sets bravara.mxo.url,
 * bravara.mxo.sitekey and bravara.mxo.touchpoint when it starts) and calls its API. The SDK starts itself through
 * its init provider; the app's own activities then give the automatic tracking.
 */
object MxoExample {

    /** In admin mode the SDK's design-time tool (its pokerchip over the app) is on. */
    fun configure(mode: MXOMode = MXOMode.USER): MXOConfiguration = mxoConfigure {
        this.mode = mode
        siteKey = System.getProperty("bravara.mxo.sitekey")
        touchpoint = System.getProperty("bravara.mxo.touchpoint")?.let(::URI)
        host = System.getProperty("bravara.mxo.url")?.let(::URI)
    }

    suspend fun sendInteraction(path: String, properties: Map<String, String> = emptyMap()): MXOInteractionResponse? =
        mxoSendInteraction(request = MXOInteractionRequest.Builder().interaction(MXOInteraction(URI(path))).properties(properties).build())

    suspend fun sendProperties(path: String, properties: Map<String, String>): MXOInteractionResponse? =
        mxoSendProperties(request = MXOInteractionRequest.Builder().interaction(MXOInteraction(URI(path))).properties(properties).build())

    suspend fun sendResponseCode(path: String, code: String): MXOInteractionResponse? =
        mxoSendInteractionResponseCode(
            request = MXOResponseCodeRequest.Builder().interaction(MXOInteraction(URI(path))).responseCode(MXOResponseCode(code)).build()
        )

    /** Lets the SDK act on an answer to the app's own send: it shows the answer's optimizations (their notifications). */
    fun show(response: MXOInteractionResponse?) = process(response)

    /** A link to another site that carries this visitor's identity. */
    fun identityTransferLink(link: String): Uri? = generateIdentityTransferUri(Uri.parse(link))

    /** A link that opened the app, with its query parameters. */
    fun openedBy(link: String) = process(Uri.parse(link))

    fun optOut(optOut: Boolean) = setOptOutConfiguration(mxoConfigureOptOut { this.optOut = optOut })
}
