package apiclient

import android.content.Context
import app.startup.StartupSync
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit service for one API interface on [endpoint]. [commonRepository] holds the
 * installation's identifiers that the services share.
 */
class ApiClient<T>(
    val context: Context,
    val apiClass: Class<T>,
    val endpoint: EndpointConfig,
    val commonRepository: StartupSync,
) {
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(endpoint.baseUrl)
        .client(OkHttpClient.Builder().build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /** The settings the app hands the client at run time (the push messaging token). */
    val config = Config()

    class Config {
        @Volatile
        var messagingToken: String? = null
    }

    /** The service, created once per client. */
    val service: T by lazy { retrofit.create(apiClass) }
}
