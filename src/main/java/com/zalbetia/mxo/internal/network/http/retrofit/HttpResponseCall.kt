/*
 * Wraps a Retrofit Call so that, on enqueue, every outcome reaches the callback as a successful
 * Response holding an HttpResponse. Transport failures, HTTP errors and conversion problems become
 * HttpResponse variants instead of onFailure calls. Request state, cancellation and timeout pass
 * straight through to the delegate, and clone keeps the same error converter. Only enqueue
 * performs a request; execute returns an UnknownError without touching the delegate.
 */
package com.zalbetia.mxo.internal.network.http.retrofit

import com.zalbetia.mxo.internal.network.http.Headers
import com.zalbetia.mxo.internal.network.http.HttpResponse
import com.zalbetia.mxo.internal.network.http.HttpResponseCode
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import java.io.IOException

internal class HttpResponseCall<T, E>(
    private val delegate: Call<T>,
    private val errorConverter: Converter<ResponseBody, E>
) : Call<HttpResponse<T, E>> {

    /** Converts OkHttp headers, joining multiple values of one header with ";". */
    private fun okhttp3.Headers.toThHeaders(): Headers {
        // For example, values "a" and "b" become "a;b", and a single value is kept as is. Keys
        // come from toMultimap, which OkHttp lowercases.
        return Headers(
            toMultimap().mapValues { (key, values) ->
                buildString {
                    for ((index, value) in values.withIndex()) {
                        append(value)
                        // The separator goes only between values, so no trailing ";" is added.
                        if (index != values.lastIndex) {
                            append(";")
                        }
                    }
                }
            }
        )
    }

    override fun request(): Request = delegate.request()

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun timeout(): Timeout = delegate.timeout()

    override fun cancel() {
        delegate.cancel()
    }

    override fun clone(): Call<HttpResponse<T, E>> {
        // Clones the delegate so the copy can be enqueued on its own, since a Retrofit Call may be
        // executed only once.
        return HttpResponseCall(delegate.clone(), errorConverter)
    }

    // Synchronous execution is not supported; an error result is returned instead.
    override fun execute(): Response<HttpResponse<T, E>> {
        // The error is wrapped in Response.success, matching how enqueue reports failures, so
        // callers read every outcome from the HttpResponse.
        return Response.success(
            HttpResponse.UnknownError(
                UnsupportedOperationException("HttpResponseCall does not support execute.")
            )
        )
    }

    override fun enqueue(callback: Callback<HttpResponse<T, E>>) {
        delegate.enqueue(
            object : Callback<T> {
                override fun onFailure(call: Call<T>, t: Throwable) {
                    // An IOException becomes NetworkError, and any other throwable becomes
                    // UnknownError.
                    val response = when (t) {
                        is IOException -> HttpResponse.NetworkError(t)
                        else -> HttpResponse.UnknownError(t)
                    }

                    // Reported through onResponse with this wrapper as the call, so the outer
                    // callback never receives onFailure.
                    callback.onResponse(
                        this@HttpResponseCall,
                        Response.success(response)
                    )
                }

                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // Any exception thrown while reading the code, headers or bodies turns into
                    // UnknownError instead of propagating.
                    val httpResponse: HttpResponse<T, E> = try {
                        val successBody = response.body()
                        val code = HttpResponseCode[response.code()]
                        val errorBody = response.errorBody()
                        val responseHeaders = response.headers().toThHeaders()

                        // isSuccessful covers 200 to 299. A 204 reply has a null body in Retrofit,
                        // so it lands in SuccessNoBody, while a 404 falls to the error branch.
                        when {
                            response.isSuccessful && successBody != null -> HttpResponse.Success(
                                body = successBody,
                                code = code,
                                headers = responseHeaders
                            )
                            response.isSuccessful -> HttpResponse.SuccessNoBody(
                                code = code,
                                headers = responseHeaders
                            )
                            else -> {
                                val error =
                                    if (errorBody == null || errorBody.contentLength() == 0L) {
                                        null
                                    } else {
                                        try {
                                            // A body that fails to parse is treated like an absent
                                            // one and yields ApiErrorNoBody rather than
                                            // UnknownError.
                                            errorConverter.convert(errorBody)
                                        } catch (exception: Exception) {
                                            null
                                        }
                                    }

                                if (error == null) {
                                    HttpResponse.ApiErrorNoBody(
                                        code = code,
                                        headers = responseHeaders
                                    )
                                } else {
                                    HttpResponse.ApiError(error, code, responseHeaders)
                                }
                            }
                        }

                    } catch (exception: Exception) {
                        HttpResponse.UnknownError(exception)
                    }

                    callback.onResponse(
                        this@HttpResponseCall,
                        Response.success(httpResponse)
                    )
                }
            }
        )
    }
}
