/*
 * Tells Retrofit to convert response bodies to successType and wraps each resulting Call in
 * HttpResponseCall, using the error converter chosen by HttpResponseCallAdapterFactory.
 */
package com.zalbetia.mxo.internal.network.http.retrofit

import com.zalbetia.mxo.internal.network.http.HttpResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import java.lang.reflect.Type

internal class HttpResponseCallAdapter<T, E : Any>(
    private val successType: Type,
    private val errorBodyConverter: Converter<ResponseBody, E>
) : CallAdapter<T, Call<HttpResponse<T, E>>> {

    override fun responseType(): Type {
        return successType
    }

    override fun adapt(call: Call<T>): Call<HttpResponse<T, E>> {
        return HttpResponseCall(call, errorBodyConverter)
    }
}
