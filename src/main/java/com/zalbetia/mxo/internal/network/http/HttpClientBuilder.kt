package com.zalbetia.mxo.internal.network.http

import com.zalbetia.mxo.internal.logging.Logger

import java.util.concurrent.TimeUnit

/**
 * HTTP client builder.
 *
 * Sets the options for the HTTP client instance to be created.
 */
public interface HttpClientBuilder {

    /**
     * Builds a new [HttpClient] instance.
     *
     * @return An [HttpClient] built from this instance.
     */
    public fun build(): HttpClient

    /**
     * Updates the HTTP interceptor used for application requests.
     *
     * @return This [HttpClientBuilder] instance.
     */
    public fun appInterceptor(interceptor: HttpInterceptor): HttpClientBuilder

    /**
     * Sets the default timeout for complete calls.
     *
     * @return This [HttpClientBuilder] instance.
     */
    public fun callTimeout(timeout: Long = 0, unit: TimeUnit = TimeUnit.SECONDS): HttpClientBuilder

    /**
     * Sets the default timeout for new connections.
     *
     * @return This [HttpClientBuilder] instance.
     */
    public fun connectTimeout(timeout: Long = 10, unit: TimeUnit = TimeUnit.SECONDS): HttpClientBuilder

    /**
     * Updates the client credentials provider.
     *
     * @return This [HttpClientBuilder] instance.
     */
    public fun credentialsProvider(provider: HttpCredentialsProvider): HttpClientBuilder

    /**
     * Sets the timeout for DNS lookup.
     *
     * @return This [HttpClientBuilder] instance.
     */
    public fun dnsTimeout(timeout: Long = 5, unit: TimeUnit = TimeUnit.SECONDS): HttpClientBuilder

    /**
     * Updates the [Logger] used for logging.
     *
     * @return This [HttpClientBuilder] instance.
     */
    public fun logger(logger: Logger): HttpClientBuilder

    /**
     * Updates the HTTP interceptor used for network requests.
     *
     * @return This [HttpClientBuilder] instance.
     */
    public fun networkInterceptor(interceptor: HttpInterceptor): HttpClientBuilder

    /**
     * Sets the default read timeout.
     *
     * @return This [HttpClientBuilder] instance.
     */
    public fun readTimeout(timeout: Long = 5, unit: TimeUnit = TimeUnit.SECONDS): HttpClientBuilder

    /**
     * Updates the list security levels.
     *
     * @return This [HttpClientBuilder] instance.
     */
    public fun securityLevel(vararg levels: SecurityLevel): HttpClientBuilder

    /**
     * Sets the default write timeout.
     *
     * @return This [HttpClientBuilder] instance.
     */
    public fun writeTimeout(timeout: Long = 5, unit: TimeUnit = TimeUnit.SECONDS): HttpClientBuilder
}
