/*
 * Builds the charge-at-home page URL with the auth token, installation identifier, language and
 * color scheme, and publishes it in webUrlState. loadUrl runs once at construction. It runs again
 * on each emission of watchActiveProfile and whenever the chrome client sees the charging-history
 * page. Each call launches its own coroutine in the given scope.
 */
package app.ui.fragment2

import android.net.Uri

import android.content.Context
import airship.widget.AirshipWidget
import app.base.ContextHolder
import app.bridge2.DelegatingAdapter
import app.connection.LoginSupport
import app.startup.StartupSync
import app.messages.MessageInbox
import androidx.databinding.ObservableField
import theme.ThemeMode
import app.session.SessionSource
import clientconfig.ClientConfig

import androidx.lifecycle.LifecycleCoroutineScope

import kotlinx.coroutines.launch

import java.net.URL
import java.util.Locale

class ChargeAtHomeViewModel(
    context: Context,
    val getUuid: StartupSync,
    val getThemeMode: SessionSource,
    val watchActiveProfile: DelegatingAdapter,
    private val scope: LifecycleCoroutineScope
) : ContextHolder<Context>(context) {
    @JvmField val authManager = AirshipWidget(context, MessageInbox(), scope)
    /**
     * Starts as an empty string, then holds the built URL, or null when no token was obtained.
     */
    @JvmField val webUrlState = ObservableField("")

    init {
        loadUrl()
        // The collection runs until the scope is cancelled, reloading on every profile change.
        scope.launch {
            watchActiveProfile
                .observeChanges()
                .collect {
                    loadUrl()
                }
        }
    }

    fun loadUrl() { scope.launch {
        // Suspends in the lifecycle scope until the token refresh returns.
        val authToken: String? = LoginSupport.cache.refreshAuthToken(context)
        if (authToken != null) {
            val uuid = getUuid.accessToken
            val theme: ThemeMode? = getThemeMode.getRepository()
            val locale = Locale.getDefault()
            val uri = Uri.parse(ClientConfig.webPageUrl(context, "charge-at-home/"))
                .buildUpon()
                .appendQueryParameter("authorization", authToken)
                .appendQueryParameter("installationIdentifier", uuid)
                .appendQueryParameter("lang", if (locale.language.startsWith("de")) "de" else "en")
                .appendQueryParameter("colorScheme", theme?.name)
                .build()
            // Passing the string through java.net.URL throws MalformedURLException for an unknown
            // protocol before the state is changed.
            webUrlState.set(URL(uri.toString()).toString())
        } else {
            webUrlState.set(null)
        }
        }
    }
}
