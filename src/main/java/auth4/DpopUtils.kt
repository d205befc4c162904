/*
 * Decides whether a request needs a DPoP proof and builds one. dpopNonce holds the one nonce
 * shared by every proof.
 */
package auth4

import com.auth0.android.dpop.d_2
import http.HttpMethod
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicReference

internal class DpopUtils {
    companion object {
        val dpopNonce = AtomicReference<String?>(null)

        fun requiresDpop(url: String, parameters: LinkedHashMap<String, Any?>): Boolean {
            // A /token call whose grant_type is present and not refresh_token always needs a
            // proof; otherwise d_2.e() decides.
            if (url.endsWith("/token", false)) {
                val grantType = parameters["grant_type"] as? String
                if (grantType != null && grantType != "refresh_token") {
                    return true
                }
            }
            return d_2.e()
        }

        fun buildDpopProof(
            request: String,
            httpMethod: HttpMethod,
            header: LinkedHashMap<String, String>,
        ): String {
            val rawAuthHeader = header["Authorization"]
            // Takes the last space-separated part of Authorization, so "DPoP abc" gives "abc"; a
            // missing header gives null.
            val token = rawAuthHeader?.split(" ")?.lastOrNull()
            return d_2.d(request, httpMethod.toString(), token, dpopNonce.get())
        }
    }
}
