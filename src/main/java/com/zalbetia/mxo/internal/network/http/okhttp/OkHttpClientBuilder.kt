/*
 * Adapts the library's HttpClientBuilder interface onto an OkHttp builder derived from the shared
 * default client. Timeout and security setters write straight into that builder. Interceptors,
 * logging, credentials and DNS are only stored in fields until build adds them in a fixed order.
 * build then wraps the finished OkHttpClient in OkClient together with the constructor's logger.
 */
package com.zalbetia.mxo.internal.network.http.okhttp

import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.network.http.HttpClient
import com.zalbetia.mxo.internal.network.http.HttpClientBuilder
import com.zalbetia.mxo.internal.network.http.HttpCredentialsProvider
import com.zalbetia.mxo.internal.network.http.HttpInterceptor
import com.zalbetia.mxo.internal.network.http.SecurityLevel
import okhttp3.ConnectionSpec
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.microseconds
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.Duration.Companion.seconds

internal class OkHttpClientBuilder(
    private val logger: Logger,
    private val coroutineDispatchers: CoroutineDispatchers,
) : HttpClientBuilder {

    /**
     * newBuilder copies the default client's settings and shares its connection pool and
     * dispatcher, so every client built here reuses them.
     */
    private val builder = defaultClient.newBuilder()

    private val networkInterceptors = mutableListOf<HttpInterceptor>()
    /**
     * Only one logging interceptor of each kind is kept; each call to logger replaces the earlier
     * pair.
     */
    private var networkLoggingInterceptor: InterceptorNetworkLogging? = null

    private val appInterceptors = mutableListOf<HttpInterceptor>()
    private var appLoggingInterceptor: InterceptorAppLogging? = null

    private var credentialsProvider: HttpCredentialsProvider? = null

    private var dns: OkDns? = null

    override fun appInterceptor(interceptor: HttpInterceptor): HttpClientBuilder = apply {
        appInterceptors.add(interceptor)
    }

    /**
     * OkHttp runs interceptors in the order they were added. App logging is therefore outermost,
     * ahead of traffic stats and the caller's app interceptors. Network logging is added after the
     * caller's network interceptors, so it sees the request as they left it.
     */
    override fun build(): HttpClient {
        appLoggingInterceptor?.also(builder::addInterceptor)
        builder.addInterceptor(InterceptorTrafficStats)
        networkInterceptors.onEach { interceptor ->
            builder.addNetworkInterceptor(OkHttpInterceptor(interceptor))
        }
        appInterceptors.onEach { interceptor ->
            builder.addInterceptor(OkHttpInterceptor(interceptor))
        }
        // An authenticator is installed only when credentialsProvider was called; otherwise the
        // default client's authenticator stays.
        credentialsProvider?.also { provider ->
            builder.authenticator(
                OkHttpAuthenticator(coroutineDispatchers, provider)
            )
        }
        networkLoggingInterceptor?.also { builder.addNetworkInterceptor(it) }
        // Fixed here; no builder method changes it.
        builder.pingInterval(1, TimeUnit.SECONDS)
        // Without a dnsTimeout call the resolver inherited from the default client is used.
        dns?.also(builder::dns)
        return OkClient(builder.build(), logger)
    }

    override fun callTimeout(timeout: Long, unit: TimeUnit): HttpClientBuilder = apply {
        builder.callTimeout(timeout, unit)
    }

    override fun connectTimeout(timeout: Long, unit: TimeUnit): HttpClientBuilder = apply {
        builder.connectTimeout(timeout, unit)
    }

    override fun credentialsProvider(provider: HttpCredentialsProvider): HttpClientBuilder = apply {
        credentialsProvider = provider
    }

    override fun dnsTimeout(
        timeout: Long,
        unit: TimeUnit,
    ): HttpClientBuilder = apply {
        // Tears down any resolver from an earlier dnsTimeout call before replacing it.
        dns?.destroy()
        dns = OkDns(
            timeout = when (unit) {
                TimeUnit.NANOSECONDS -> timeout.nanoseconds
                TimeUnit.MICROSECONDS -> timeout.microseconds
                TimeUnit.MILLISECONDS -> timeout.milliseconds
                TimeUnit.SECONDS -> timeout.seconds
                TimeUnit.MINUTES -> timeout.minutes
                TimeUnit.HOURS -> timeout.hours
                TimeUnit.DAYS -> timeout.days
            },
            coroutineDispatchers = coroutineDispatchers,
            logger = logger,
        )
    }

    override fun logger(logger: Logger): HttpClientBuilder = apply {
        // This logger feeds only the two logging interceptors; OkDns and OkClient keep the
        // constructor's logger.
        networkLoggingInterceptor = InterceptorNetworkLogging(logger)
        appLoggingInterceptor = InterceptorAppLogging(logger)
    }

    override fun networkInterceptor(interceptor: HttpInterceptor): HttpClientBuilder = apply {
        networkInterceptors.add(interceptor)
    }

    override fun readTimeout(timeout: Long, unit: TimeUnit): HttpClientBuilder = apply {
        builder.readTimeout(timeout, unit)
    }

    override fun securityLevel(vararg level: SecurityLevel): HttpClientBuilder = apply {
        // Replaces the whole spec list with one OkHttp preset per level, kept in argument order.
        // For example securityLevel(STANDARD) leaves out CLEARTEXT, so OkHttp refuses plain http
        // URLs, while securityLevel(STANDARD, NONE) allows them.
        builder.connectionSpecs(
            level
                .map { securityLevel ->
                    when (securityLevel) {
                        SecurityLevel.NONE -> ConnectionSpec.CLEARTEXT
                        SecurityLevel.WEAK -> ConnectionSpec.COMPATIBLE_TLS
                        SecurityLevel.STANDARD -> ConnectionSpec.MODERN_TLS
                        SecurityLevel.EXTREME -> ConnectionSpec.RESTRICTED_TLS
                    }
                }
        )
    }

    override fun writeTimeout(timeout: Long, unit: TimeUnit): HttpClientBuilder = apply {
        builder.writeTimeout(timeout, unit)
    }
}
