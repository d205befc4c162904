/*
 * Resolves host names for OkHttp with a time limit. Each lookup blocks the calling thread in
 * runBlocking while the address query runs as an async job in a scope on the io dispatcher.
 * Failures other than UnknownHostException are logged and rethrown as one, with the original
 * failure as the cause.
 */
package com.zalbetia.mxo.internal.network.http.okhttp

import com.zalbetia.mxo.internal.Destroyable
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.Dns
import java.net.InetAddress
import java.net.UnknownHostException
import kotlin.time.Duration

/**
 * [Dns] that gives up on a lookup after [timeout]. Lookups run on the io dispatcher; a lookup that
 * fails or times out throws [UnknownHostException], as OkHttp expects.
 */
internal class OkDns(
    private val timeout: Duration,
    coroutineDispatchers: CoroutineDispatchers,
    private val logger: Logger,
    private val inetAddressService: InetAddressService = InetAddressService(),
) : Dns, Destroyable {

    /**
     * SupervisorJob keeps one failed lookup from cancelling the scope for the lookups after it.
     * destroy cancels the scope.
     */
    private val scope = CoroutineScope(coroutineDispatchers.io + SupervisorJob())

    /** The lookup timeout. */
    val duration: Duration
        get() = timeout

    override fun lookup(hostname: String): List<InetAddress> = runBlocking {
        try {
            // The timeout stops only the wait. The async job belongs to scope, not to runBlocking,
            // so it keeps running until getAllByName returns.
            withTimeout(timeout) {
                scope.async { inetAddressService.getAllByName(hostname) }.await()
            }
        } catch (e: UnknownHostException) {
            // An unresolved host is passed on as is, without logging.
            throw e
        } catch (e: Exception) {
            logger.error(e)
            // This also covers the timeout's cancellation exception, which becomes this exception
            // with the cause attached.
            throw UnknownHostException("Could not resolve $hostname within $timeout").apply { initCause(e) }
        }
    }

    override fun destroy() {
        scope.cancel()
    }
}
