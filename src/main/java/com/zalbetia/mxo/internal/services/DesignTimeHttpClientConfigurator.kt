/*
 * Used as a function on an HttpClientBuilder, it repeats the logger, 15-second timeouts and header
 * and telemetry interceptors of AuthorizationHttpClientConfigurator. It then adds three more
 * network interceptors built from the shared store, one of which also takes the coroutine
 * dispatchers. Last, it sets a credentials provider built from the store, the authorization
 * service and the encryption service.
 */
package com.zalbetia.mxo.internal.services

import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.designtime.authorization.AuthorizationService
import com.zalbetia.mxo.internal.designtime.authorization.authenticationTokenInterceptor
import com.zalbetia.mxo.internal.designtime.authorization.authorizationAutoLoginFailedInterceptor
import com.zalbetia.mxo.internal.designtime.authorization.authorizationCredentialProvider
import com.zalbetia.mxo.internal.designtime.authorization.authorizationRedirectInterceptor
import com.zalbetia.mxo.internal.encryption.Encryption
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.network.http.HttpClientBuilder
import com.zalbetia.mxo.internal.network.http.interceptors.jsonContentTypeHeaderInterceptor
import com.zalbetia.mxo.internal.network.http.interceptors.utf8AcceptHeaderInterceptor
import com.zalbetia.mxo.internal.network.http.interceptors.utf8ContentTypeHeaderInterceptor
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.telemetry.telemetryInterceptor

import java.util.concurrent.TimeUnit

/**
 * Each constructor argument is passed unchanged into the logger call or the interceptor and
 * credentials-provider factories in invoke, and none is used elsewhere in the class.
 */
internal class DesignTimeHttpClientConfigurator(
    private val logger: Logger,
    private val store: Store<QuatatoState>,
    private val dispatchers: CoroutineDispatchers,
    private val authorizationService: AuthorizationService,
    private val encryptionService: Encryption
) : (HttpClientBuilder) -> Unit {
    override fun invoke(builder: HttpClientBuilder) {
        builder.logger(logger)
        builder.readTimeout(15, TimeUnit.SECONDS)
        builder.writeTimeout(15, TimeUnit.SECONDS)
        builder.connectTimeout(15, TimeUnit.SECONDS)
        builder.callTimeout(15, TimeUnit.SECONDS)
        builder.networkInterceptor(jsonContentTypeHeaderInterceptor())
        builder.networkInterceptor(utf8ContentTypeHeaderInterceptor())
        builder.networkInterceptor(utf8AcceptHeaderInterceptor())
        builder.networkInterceptor(telemetryInterceptor(store))
        // The same store instance goes to the telemetry, token, auto-login and redirect
        // interceptors and to the credentials provider, so they all share one state container.
        builder.networkInterceptor(authenticationTokenInterceptor(store))
        builder.networkInterceptor(authorizationAutoLoginFailedInterceptor(store, dispatchers))
        builder.networkInterceptor(authorizationRedirectInterceptor(store))
        // This sets the builder's credentials provider rather than adding an interceptor. It is
        // the only call in this class that uses the authorization and encryption services.
        builder.credentialsProvider(
            authorizationCredentialProvider(store, authorizationService, encryptionService)
        )
    }
}
