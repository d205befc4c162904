/*
 * Exposes an OkHttpClient's configured timeouts and TLS connection specs through the
 * HttpClientBase properties, and releases the client's resources on shutdown. Every value is read
 * from the wrapped client each time it is accessed.
 */
package com.zalbetia.mxo.internal.network.http.okhttp

import com.zalbetia.mxo.internal.Destroyable
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.network.http.HttpClientBase
import com.zalbetia.mxo.internal.network.http.SecurityLevel
import com.zalbetia.mxo.internal.systemcodes.SystemCodeOkHttp
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import kotlin.time.DurationUnit

/**
 * [HttpClientBase] implementation using OkHttp.
 */
internal class OkClient(
    private val client: OkHttpClient,
    logger: Logger
) : HttpClientBase<OkHttpClient>(client, logger) {

    override val callTimeoutInMillis: Int
        get() = client.callTimeoutMillis

    override val connectTimeoutInMillis: Int
        get() = client.connectTimeoutMillis

    /**
     * The result is 0 when the client's DNS is not an OkDns; otherwise it is that DNS's duration
     * in whole milliseconds.
     */
    override val dnsTimeoutInMillis: Int
        get() = (client.dns as? OkDns)?.duration?.toInt(DurationUnit.MILLISECONDS) ?: 0

    override val readTimeoutInMillis: Int
        get() = client.readTimeoutMillis

    /**
     * Each spec is matched by equality against OkHttp's predefined specs, and any custom spec maps
     * to NONE; for example, [MODERN_TLS, CLEARTEXT] gives [STANDARD, NONE].
     */
    override val securityLevels: List<SecurityLevel>
        get() = client.connectionSpecs.map {
            when (it) {
                ConnectionSpec.CLEARTEXT -> SecurityLevel.NONE
                ConnectionSpec.COMPATIBLE_TLS -> SecurityLevel.WEAK
                ConnectionSpec.MODERN_TLS -> SecurityLevel.STANDARD
                ConnectionSpec.RESTRICTED_TLS -> SecurityLevel.EXTREME
                else -> SecurityLevel.NONE
            }
        }

    override val writeTimeoutInMillis: Int
        get() = client.writeTimeoutMillis

    /**
     * If any step throws, the later steps are skipped, but SHUT_DOWN is still logged.
     */
    override fun shutdown() {
        try {
            logger.log(SystemCodeOkHttp.SHUTTING_DOWN)
            client.dispatcher.executorService.shutdown()
            client.connectionPool.evictAll()
            client.cache?.close()
            (client.dns as? Destroyable)?.destroy()
        } finally {
            logger.log(SystemCodeOkHttp.SHUT_DOWN)
        }
    }
}
