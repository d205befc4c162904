package helpbotclient

import httpclient.ContextHttpClient
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The help bot service at [baseUrl]: the chat page the help bot screen opens, for one installation
 * and, when known, the charge point (EVSE) and car the user asks about. [httpClient] carries the
 * service's own requests.
 */
class HelpBotClient(val httpClient: ContextHttpClient, private val baseUrl: String) {

    /** The push messaging token, sent along so the help bot can notify the device of answers. */
    @Volatile
    var token: String? = null

    fun chatUrl(installationId: String, evseId: String?, carId: String?): String {
        val url = baseUrl.toHttpUrl().newBuilder()
            .addPathSegment("helpbot")
            .addQueryParameter("installationId", installationId)
        evseId?.let { url.addQueryParameter("evseId", it) }
        carId?.let { url.addQueryParameter("carId", it) }
        token?.let { url.addQueryParameter("messagingToken", it) }
        return url.build().toString()
    }
}
