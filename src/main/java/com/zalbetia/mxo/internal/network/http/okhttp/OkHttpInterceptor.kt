/*
 * Bridges a library HttpInterceptor into OkHttp's interceptor chain by exposing the chain through
 * OkApi.
 */
package com.zalbetia.mxo.internal.network.http.okhttp

import com.zalbetia.mxo.internal.network.http.HttpInterceptor
import okhttp3.Interceptor
import okhttp3.Response

internal class OkHttpInterceptor(private val thInterceptor: HttpInterceptor) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val api = OkApi(chain = chain)
        // The interceptor works on the OkApi wrapper before okProceed produces the response
        // returned to OkHttp.
        thInterceptor.invoke(api)
        return api.okProceed()
    }
}
