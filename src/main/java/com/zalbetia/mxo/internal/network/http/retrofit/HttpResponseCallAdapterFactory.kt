/*
 * Claims service methods returning Call<HttpResponse<S, E>> and reads S and E from the generic
 * signature. It then builds an HttpResponseCallAdapter that parses S as the body type and E with
 * the next body converter Retrofit offers. Other return types get null, so later factories can
 * handle them.
 */
package com.zalbetia.mxo.internal.network.http.retrofit

import com.zalbetia.mxo.internal.network.http.HttpResponse
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

internal object HttpResponseCallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) {
            return null
        }

        require(returnType is ParameterizedType) {
            "Call return type must be parameterized as Call<Type> or Call<T : Type>"
        }

        // Wildcards such as Call<? extends X> resolve to X here, and the same holds for the two
        // HttpResponse arguments below.
        val responseType: Type = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != HttpResponse::class.java) {
            return null
        }

        require(responseType is ParameterizedType) {
            "HttpResponse type must be parameterized as HttpResponse<Type, Error>"
        }

        val successType: Type = getParameterUpperBound(0, responseType)
        val errorType: Type = getParameterUpperBound(1, responseType)

        // Passing null as the skipped factory searches every registered converter for one that
        // handles type E, and Retrofit throws if none can.
        val errorBodyConverter = retrofit.nextResponseBodyConverter<Any>(
            null,
            errorType,
            annotations
        )

        return HttpResponseCallAdapter<Any, Any>(successType, errorBodyConverter)
    }
}
