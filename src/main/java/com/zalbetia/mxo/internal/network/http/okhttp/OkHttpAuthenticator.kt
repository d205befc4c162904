package com.zalbetia.mxo.internal.network.http.okhttp

import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.network.http.HttpCredentialsProvider
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Implementation of [Authenticator] that retry the request with an "Authorization" header field if
 * [provideCredentials] returns credentials.
 *
 * @property coroutineDispatchers supported by SDK.
 * @property provideCredentials to provide up-to-date credentials; it will receive the "Authorization"
 * header value of the last attempted request as optional parameter.
 */
internal class OkHttpAuthenticator(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val provideCredentials: HttpCredentialsProvider
) : Authenticator {

    private companion object {
        private const val AUTHORIZATION = "Authorization"
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        // OkHttp calls this synchronously, so the thread blocks until credentials arrive.
        // Returning null tells OkHttp not to retry and to return the challenge response.
        return runBlocking {
            val currentAuthorizationHeaderValue = response.request.header(AUTHORIZATION)

            // The credentials provider runs on the io dispatcher, and any Authorization header
            // already on the request is replaced.
            withContext(coroutineDispatchers.io) {
                provideCredentials(currentAuthorizationHeaderValue)
            }?.value?.let { token ->
                response.request.newBuilder()
                    .header(AUTHORIZATION, "bearer $token")
                    .build()
            }
        }
    }
}
