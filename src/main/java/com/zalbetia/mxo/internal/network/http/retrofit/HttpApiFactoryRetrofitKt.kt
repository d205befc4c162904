/*
 * Constructs an HttpApiFactoryRetrofit from the OkHttpClient that the shared HttpClient hands out,
 * and lets no Exception escape. MXOException details go to logger.log, any other Exception goes to
 * logger.error, and in both cases the caller gets null.
 */
@file:JvmName("HttpApiFactoryRetrofitKt")

package com.zalbetia.mxo.internal.network.http.retrofit

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.network.http.HttpApiFactory
import com.zalbetia.mxo.internal.network.http.HttpClient
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import java.net.URL

internal fun httpApiFactoryRetrofit(
    baseUrl: URL,
    httpClient: HttpClient,
    jsonFormat: Json,
    logger: Logger
): HttpApiFactory? {
    // Stays null unless the constructor returns, so each caught failure yields a null result.
    var httpApiFactoryRetrofit: HttpApiFactoryRetrofit? = null

    try {
        httpApiFactoryRetrofit = HttpApiFactoryRetrofit(
            baseUrl = baseUrl,
            client = httpClient.getInstance(OkHttpClient::class.java),
            jsonFormat = jsonFormat
        )
    } catch (exception: MXOException) {
        // Logs the exception's system code, its cause rather than the MXOException itself, and its
        // message arguments.
        logger.log(
            systemCode = exception.systemCode,
            throwable = exception.cause,
            exception.messageArgs
        )
    } catch (exception: Exception) {
        logger.error(exception)
    }

    return httpApiFactoryRetrofit
}
