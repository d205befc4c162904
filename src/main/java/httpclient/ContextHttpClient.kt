package httpclient

import android.content.Context
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * A plain OkHttp client for services outside the Retrofit APIs (the help bot): requests carry the
 * app's package name as User-Agent, time out after [timeoutSeconds], and use [cache] when given.
 */
class ContextHttpClient(context: Context, cache: Cache?, timeoutSeconds: Int) {

    private val userAgent: String = context.packageName

    val client: OkHttpClient = OkHttpClient.Builder()
        .cache(cache)
        .connectTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
        .readTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
        .addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
        }
        .build()
}
