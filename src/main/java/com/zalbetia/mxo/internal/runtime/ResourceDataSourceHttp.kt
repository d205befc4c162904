/*
 * Fetches resource streams over HTTP by bridging OkHttp's asynchronous callback API into a
 * suspending call. retrieve passes the key's URI to fetch, which enqueues a GET on the
 * OkHttpClient taken from the injected HttpClient and resumes the coroutine with the body stream
 * or an exception. retrieve wraps the stream in Success, or logs the error and converts it into
 * Failure. retrieveAll only logs and returns a METHOD_NOT_SUPPORTED failure.
 */
package com.zalbetia.mxo.internal.runtime

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.MXOResult.Failure
import com.zalbetia.mxo.internal.MXOResult.Success
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.network.http.HttpClient
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.toMxoException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.io.InputStream
import java.net.URI
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Implementation of [ResourceDataSource] that retrieves [InputStream]s via HTTP.
 *
 * [retrieveAll] is not supported.
 */
internal class ResourceDataSourceHttp(
  httpClient: HttpClient,
  private val logger: Logger
) : ResourceDataSource {

  /**
   * Null when the HttpClient supplies no OkHttp instance; fetch then cancels rather than sending a
   * request.
   */
  private val okClient: OkHttpClient? = httpClient.getInstance(OkHttpClient::class.java)

  private suspend fun fetch(uri: URI): InputStream? = suspendCancellableCoroutine {
    val callback = object : Callback {
      override fun onFailure(call: Call, e: IOException) = it.resumeWithException(e)
      // Resumes with the body stream, or null without a body; the stream is left open for the
      // reader. An unsuccessful status resumes with an IOException instead.
      override fun onResponse(call: Call, response: Response) {
        if (!response.isSuccessful) {
          // No body is handed on for a failed status, so the response is closed here.
          response.close()
          it.resumeWithException(IOException("HTTP ${response.code}"))
        } else {
          it.resume(response.body?.byteStream())
        }
      }
    }
    // If okClient is null, no call is made and the continuation is cancelled with a
    // NullPointerException instead.
    Request.Builder()
      .url(uri.toURL())
      .get()
      .build().let { request ->
        okClient?.newCall(request)?.enqueue(callback)
          ?: it.cancel(NullPointerException("OkHttpClient"))
      }
  }

  /**
   * Network errors, error statuses and cancellation from fetch all reach the catch, are logged and
   * mapped through toMxoException.
   */
  override suspend fun retrieve(key: ResourceKey): MXOResult<InputStream?, MXOException> =
    try {
      Success(fetch(key.uri))
    } catch (t: Throwable) {
      logger.error(t)
      Failure(t.toMxoException())
    }

  override suspend fun retrieveAll(key: ResourceKey): MXOResult<List<InputStream>, MXOException> = SystemCodeCommon.METHOD_NOT_SUPPORTED.run {
    logger.log(this, null, ResourceDataSourceHttp::class.simpleName, "retrieveAll")
    Failure(MXOException(null, this, ResourceDataSourceHttp::class.simpleName, "retrieveAll"))
  }
}
