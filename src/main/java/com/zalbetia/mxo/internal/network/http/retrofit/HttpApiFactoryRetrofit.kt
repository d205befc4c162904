/*
 * Builds one Retrofit instance against the given base URL and creates service interfaces from it
 * for the HttpApiFactory contract. JSON bodies go through the supplied kotlinx Json format, and
 * Call<HttpResponse<...>> return types are wrapped by HttpResponseCallAdapterFactory.
 */
package com.zalbetia.mxo.internal.network.http.retrofit

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.network.http.HttpApiFactory
import com.zalbetia.mxo.internal.systemcodes.SystemCodeRetrofit
import kotlinx.serialization.json.Json
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.net.URL

internal class HttpApiFactoryRetrofit(
    baseUrl: URL,
    client: OkHttpClient?,
    jsonFormat: Json
) : HttpApiFactory {

    internal val retrofit: Retrofit =
        Retrofit.Builder().apply {
            baseUrl(baseUrl)
            // A null client leaves Retrofit to build its own default OkHttpClient.
            client?.let { client(it) }
            addCallAdapterFactory(HttpResponseCallAdapterFactory)
            addConverterFactory(
                jsonFormat.asConverterFactory("application/json".toMediaType())
            )
        }.build()

    override fun <T> create(service: Class<T>): T {
        // Any throwable from Retrofit, such as one for a service that is not an interface, is
        // rethrown as MXOException with ERROR_CREATING_SERVICE.
        return runCatching {
            retrofit.create(service)
        }.getOrElse { throwable ->
            throw MXOException(throwable, SystemCodeRetrofit.ERROR_CREATING_SERVICE)
        }
    }
}
