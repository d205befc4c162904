/*
 * Stand-in for: the phone's web browser (Custom Tab) in the Auth0 sign-in, under Robolectric, where there is no
 * browser. WebAuthProvider.login/logout (Auth0 SDK 2.10.2) first asks the package manager for a browser
 * (CustomTabsOptions.hasCompatibleBrowser, else "a0.browser_not_available"), then starts the SDK's
 * AuthenticationActivity with the authorize (or logout) URL in the extra com.auth0.android.EXTRA_AUTHORIZE_URI;
 * that activity opens the URL in the browser; the tenant's page redirects to
 * <scheme>://<domain>/android/<package>/callback?code=..&state=..; the system hands that link to the SDK's
 * RedirectActivity (the manifest's intent filter), which brings AuthenticationActivity back with the link, and
 * AuthenticationActivity gives it to WebAuthProvider.resume(intent), which exchanges the code for tokens.
 *
 * This class plays the browser and the system in that chain: install() registers a browser package with
 * Robolectric's package manager; handle(intent) takes the AuthenticationActivity intent the app started, opens
 * its URL on the stand-in tenant (SignInServer) over HTTPS, fills the login page with the user the setting or the
 * test names, follows the redirect, and delivers the callback link as the system would: resolved through the
 * package manager to RedirectActivity, run, and its AuthenticationActivity intent run with the SDK's own "already
 * launched" state, so that AuthenticationActivity.onResume calls WebAuthProvider.resume. When the manifest
 * declares no RedirectActivity for the link, the link goes to WebAuthProvider.resume directly (said on stdout).
 * The SDK's token exchange then runs on its background thread and answers on the main looper: idleUntil { ... }.
 */
package signinstub

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import com.auth0.android.provider.AuthenticationActivity
import com.auth0.android.provider.RedirectActivity
import com.auth0.android.provider.WebAuthProvider
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

class SignInBrowser @JvmOverloads constructor(
    val server: SignInServer,
    val context: Context = RuntimeEnvironment.getApplication(),
) {

    /** The browser's cookies (the tenant's session cookie), as a browser profile keeps them. */
    private val cookies = mutableMapOf<String, Cookie>()

    private val client: OkHttpClient = Tls.trustManager().let { trust ->
        OkHttpClient.Builder()
            .sslSocketFactory(Tls.clientContext(trust).socketFactory, trust)
            .followRedirects(false)
            .followSslRedirects(false)
            .cookieJar(object : CookieJar {
                override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                    synchronized(this@SignInBrowser.cookies) {
                        for (cookie in cookies) {
                            if (cookie.expiresAt < System.currentTimeMillis()) this@SignInBrowser.cookies.remove(cookie.name)
                            else this@SignInBrowser.cookies[cookie.name] = cookie
                        }
                    }
                }

                override fun loadForRequest(url: HttpUrl): List<Cookie> = synchronized(this@SignInBrowser.cookies) {
                    this@SignInBrowser.cookies.values.filter { it.matches(url) }
                }
            })
            .build()
    }

    /** The last page the browser stayed on (e.g. the login page with "Wrong email or password."). */
    var lastPage: String? = null
        private set

    /** Every URL the browser opened, oldest first. */
    val visited: MutableList<String> = mutableListOf()

    init {
        install(context)
    }

    /**
     * Takes started activities off Robolectric's queue up to the SDK's AuthenticationActivity intent and handles
     * it (see handle). Returns false when the app started no sign-in or sign-out.
     */
    @JvmOverloads
    fun completePending(email: String? = null, password: String? = null): Boolean {
        val intent = takeSignInIntent() ?: return false
        return handle(intent, email, password)
    }

    /**
     * Plays the browser for one AuthenticationActivity intent: signs in with the given user (default: the first
     * user of -Dsignin.user or added to the server) or signs out, and delivers the redirect to the SDK. Returns
     * false when the intent is no sign-in intent or the browser stayed on the login page (see lastPage).
     */
    @JvmOverloads
    fun handle(intent: Intent, email: String? = null, password: String? = null): Boolean {
        val uri = authorizeUri(intent) ?: return false
        val callback = if (uri.path?.trimEnd('/') == "/v2/logout") visitLogout(uri) else visitAuthorize(uri, email, password)
        if (callback == null) return false
        deliver(Intent(Intent.ACTION_VIEW, Uri.parse(callback)).addCategory(Intent.CATEGORY_BROWSABLE))
        return true
    }

    /** The user closes the browser without signing in: the SDK reports a0.authentication_canceled. */
    fun closeBrowser(intent: Intent? = null) {
        val start = intent ?: takeSignInIntent() ?: error("no sign-in was started")
        val back = Intent(start).setData(null)
        if (declares(AuthenticationActivity::class.java)) {
            runAuthenticationActivity(back)
        } else {
            println("sign-in stand-in: the manifest declares no AuthenticationActivity; WebAuthProvider.resume(no link)")
            WebAuthProvider.resume(back)
        }
    }

    /** The user opens the password change mail's link and sets a new password. */
    fun followPasswordChangeMail(email: String, newPassword: String): Boolean {
        val mail = server.mails().lastOrNull { it.to.equals(email, ignoreCase = true) && it.kind == "change_password" }
            ?: return false
        if (get(mail.link).status != 200) return false
        val (code, body) = post(server.baseUrl() + "lo/reset", mapOf("ticket" to mail.ticket, "password" to newPassword))
        lastPage = body
        return code == 200
    }

    /** Forgets the browser's cookies (a fresh browser profile: the next sign-in shows the login page). */
    fun clearCookies() = synchronized(cookies) { cookies.clear() }

    // ---------------------------------------------------------------- the browser's pages

    private fun visitAuthorize(uri: Uri, email: String?, password: String?): String? {
        val (code, body, location) = get(uri.toString())
        if (code == 302 && location != null) return location
        if (code != 200) {
            lastPage = body
            return null
        }
        val action = Regex("<form method=\"post\" action=\"([^\"]+)\"").find(body)?.groupValues?.get(1)
            ?: error("sign-in stand-in: no login form on ${uri}: $body")
        val transaction = Regex("name=\"state\" value=\"([^\"]*)\"").find(body)?.groupValues?.get(1) ?: ""
        val user = email ?: server.defaultUser()?.email
            ?: error("sign-in stand-in: no user to sign in (set -D${SignInServer.USER_PROPERTY}=email:password or addUser)")
        val secret = password ?: server.state().user(user)?.password()
            ?: error("sign-in stand-in: no password for $user")
        val target = uri.buildUpon().encodedPath(null).encodedQuery(null).build().toString().trimEnd('/') + unescape(action)
        val (postCode, postBody, postLocation) =
            post(target, mapOf("state" to unescape(transaction), "username" to user, "password" to secret))
        if (postCode == 302 && postLocation != null) return postLocation
        lastPage = postBody
        return null
    }

    private fun visitLogout(uri: Uri): String? {
        val (code, body, location) = get(uri.toString())
        if (code == 302 && location != null) return location
        lastPage = body
        return null
    }

    private data class Page(val status: Int, val body: String, val location: String?)

    private fun get(url: String): Page = send(Request.Builder().url(url).get().build())

    private fun post(url: String, form: Map<String, String>): Page {
        val body = FormBody.Builder().apply { form.forEach { (k, v) -> add(k, v) } }.build()
        return send(Request.Builder().url(url).post(body).build())
    }

    private fun send(request: Request): Page {
        visited += "${request.method} ${request.url}"
        client.newCall(request).execute().use { response ->
            return Page(response.code, response.body?.string() ?: "", response.header("Location"))
        }
    }

    private fun unescape(s: String) =
        s.replace("&quot;", "\"").replace("&gt;", ">").replace("&lt;", "<").replace("&amp;", "&")

    // ---------------------------------------------------------------- the system's part

    private fun takeSignInIntent(): Intent? {
        val app = shadowOf(context.applicationContext as Application)
        while (true) {
            val next = app.nextStartedActivity ?: return null
            if (isSignInIntent(next)) return next
        }
    }

    /** Hands the callback link to the app as the system would after the browser's redirect. */
    private fun deliver(link: Intent) {
        val resolved = context.packageManager.resolveActivity(link, 0)?.activityInfo
        if (resolved?.name != RedirectActivity::class.java.name || !declares(AuthenticationActivity::class.java)) {
            println("sign-in stand-in: the manifest declares no RedirectActivity for ${link.data?.scheme}://" +
                "${link.data?.authority}${link.data?.path}; WebAuthProvider.resume(link)")
            WebAuthProvider.resume(link)
            return
        }
        link.component = ComponentName(resolved.packageName, resolved.name)
        val redirect = Robolectric.buildActivity(RedirectActivity::class.java, link).create()
        val back = shadowOf(redirect.get() as Activity).nextStartedActivity
            ?: shadowOf(context.applicationContext as Application).nextStartedActivity
            ?: error("sign-in stand-in: RedirectActivity started nothing")
        redirect.destroy()
        runAuthenticationActivity(back)
    }

    /** Runs AuthenticationActivity as it comes back from the browser: already launched, with or without link. */
    private fun runAuthenticationActivity(intent: Intent) {
        val launched = Bundle().apply { putBoolean(EXTRA_INTENT_LAUNCHED, true) }
        val controller = Robolectric.buildActivity(AuthenticationActivity::class.java, intent)
            .create(launched).start().resume()
        controller.pause().stop().destroy()
    }

    private fun declares(activity: Class<*>): Boolean = runCatching {
        context.packageManager.getActivityInfo(ComponentName(context.packageName, activity.name), 0)
    }.isSuccess

    companion object {
        const val AUTHENTICATION_ACTIVITY = "com.auth0.android.provider.AuthenticationActivity"
        const val EXTRA_AUTHORIZE_URI = "com.auth0.android.EXTRA_AUTHORIZE_URI"
        const val EXTRA_INTENT_LAUNCHED = "com.auth0.android.EXTRA_INTENT_LAUNCHED"
        /** The package of the stand-in browser in Robolectric's package manager. */
        const val BROWSER_PACKAGE = "signinstub.browser"

        /** Registers a web browser with Robolectric's package manager, so that the SDK finds one. */
        @JvmStatic
        fun install(context: Context) {
            val packages = shadowOf(context.packageManager)
            val browser = ComponentName(BROWSER_PACKAGE, "$BROWSER_PACKAGE.BrowserActivity")
            packages.addActivityIfNotPresent(browser)
            packages.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addCategory(Intent.CATEGORY_BROWSABLE)
                addDataScheme("http")
                addDataScheme("https")
            })
        }

        /** True for the intent the SDK starts to open the browser (AuthenticationActivity with a URL). */
        @JvmStatic
        fun isSignInIntent(intent: Intent?): Boolean =
            intent?.component?.className == AUTHENTICATION_ACTIVITY && intent.extras?.containsKey(EXTRA_AUTHORIZE_URI) == true

        @Suppress("DEPRECATION")
        private fun authorizeUri(intent: Intent): Uri? =
            if (isSignInIntent(intent)) intent.extras?.getParcelable<Uri>(EXTRA_AUTHORIZE_URI) else null

        /** Lets the main looper run until done() holds (the SDK answers there), or the time is up. */
        @JvmStatic
        @JvmOverloads
        fun idleUntil(timeoutMillis: Long = 15_000, done: () -> Boolean): Boolean {
            val end = System.currentTimeMillis() + timeoutMillis
            while (!done()) {
                if (System.currentTimeMillis() > end) return false
                ShadowLooper.idleMainLooper()
                Thread.sleep(5)
            }
            return true
        }
    }
}
