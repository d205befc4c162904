package clientconfig

import android.content.Context
import apiclient.EndpointConfig
import app.preferences.PreferencesStore

/**
 * The backend hosts of the API services. Every endpoint starts from one base URL: the value stored
 * under [KEY_BASE_URL] in the app's preferences, else the system property [URL_PROPERTY] (the start
 * and the tests set it to the stand-in backend they run), else [DEFAULT_BASE_URL] on this machine.
 */
class ClientConfig(private val preferencesStore: PreferencesStore) {

    fun baseUrl(): String =
        preferencesStore.getPreferences().getString(KEY_BASE_URL, null)
            ?: System.getProperty(URL_PROPERTY)
            ?: DEFAULT_BASE_URL

    fun defaultEndpoint(): EndpointConfig = EndpointConfig(baseUrl())

    val routeEndpoint: Lazy<EndpointConfig> = lazy { defaultEndpoint() }
    val googlePlacesEndpoint: Lazy<EndpointConfig> = lazy { defaultEndpoint() }
    val b2bEndpoint: Lazy<EndpointConfig> = lazy { defaultEndpoint() }
    val chargingLocationEndpoint: Lazy<EndpointConfig> = lazy { defaultEndpoint() }
    val accountEndpoint: Lazy<EndpointConfig> = lazy { defaultEndpoint() }
    val addressCheckEndpoint: Lazy<EndpointConfig> = lazy { defaultEndpoint() }
    val aldeViaEndpoint: Lazy<EndpointConfig> = lazy { defaultEndpoint() }

    companion object {
        const val KEY_BASE_URL = "k_backend_base_url"
        const val URL_PROPERTY = "bravara.backend.url"
        const val DEFAULT_BASE_URL = "http://localhost:8080/"

        /** The address of a web page the app embeds (charge at home, mileage recording), below the base URL. */
        fun webPageUrl(context: Context, path: String): String =
            ClientConfig(PreferencesStore(context.applicationContext)).baseUrl() + path
    }
}
