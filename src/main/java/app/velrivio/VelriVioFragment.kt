/*
 * Hosts a web page in a fragment. onCreateView inflates a data-bound layout with an app bar and a
 * WebView, and starts watching profile changes. onViewCreated wires the app bar button and loads a
 * URL that carries an auth token, the installation id, the language and a color scheme. binding is
 * assigned in onCreateView, and onViewCreated and onResume rely on it already being set.
 */
package app.velrivio

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.messages.MessageInbox
import airship.widget.AirshipWidget
import app.connection.LoginSupport
import app.ui.binding.AppBarWebBinding
import com.bravara.ev.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.bridge2.DelegatingAdapter
import theme.ThemeMode
import app.events3.EventBus
import app.settings.theme.ThemeSettingsDelegate
import app.payment2.InstallationIdProvider
import clientconfig.ClientConfig
import java.net.URL
import java.util.Locale

class VelriVioFragment : HiltBaseFragment() {

    @Inject
    lateinit var airshipRepository: MessageInbox

    @Inject
    lateinit var trackingHelper: EventBus

    @Inject
    lateinit var themeModeUseCase: ThemeSettingsDelegate

    @Inject
    lateinit var watchActiveProfile: DelegatingAdapter

    @Inject
    lateinit var getUuid: InstallationIdProvider

    /**
     * lateinit, so any access before onCreateView runs throws.
     */
    lateinit var binding: AppBarWebBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and not attached, because the fragment framework attaches the
        // returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_milage_recording, null, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.appBar.setLifecycleOwner(viewLifecycleOwner)
        binding.setViewModel(AirshipWidget(requireContext(), airshipRepository, lifecycleScope))
        // Collects in the view lifecycle scope, so collection stops when the view is destroyed.
        // Every emitted profile change fires a tracking trigger and finishes the hosting activity,
        // if there still is one.
        viewLifecycleOwner.lifecycleScope.launch {
            watchActiveProfile.observeChanges().collect {
                trackingHelper.trigger()
                activity?.finish()
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Asks for window insets to be dispatched again to the root each time the fragment
        // resumes.
        ViewCompat.requestApplyInsets(binding.root)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        callbacks?.setOnDrawerMenuButton(binding.appBar.getBurgerMenuButton())
        // This button pops the back stack. The safe call skips wiring when getBurgerMenuButton
        // returns null.
        binding.appBar.getBurgerMenuButton()?.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.webView.settings.javaScriptEnabled = true

        // Building the URL suspends to refresh the token. A null result means no page is loaded.
        lifecycleScope.launch {
            val url = buildVelriVioUrl()
            url?.let { binding.webView.loadUrl(it) }
        }
    }

    // Builds the web app URL with the auth token, installation id, language and color scheme.
    private suspend fun buildVelriVioUrl(): String? {
        // Returns null once the fragment is detached, because requireContext would throw there.
        if (!isAdded) return null
        val context = requireContext()
        // A missing token aborts the build, so the page stays blank rather than loading without
        // authorization.
        val authToken = LoginSupport.cache.refreshAuthToken(context) ?: return null
        val urlBuilder =
            ClientConfig.webPageUrl(context, "mileage-recording/").toUri().buildUpon()
                .appendQueryParameter("authorization", authToken)
        urlBuilder.appendQueryParameter(
            "installationIdentifier",
            getUuid.getInstallationId()
        )
        // Any default language starting with "de" maps to "de". Every other language, for example
        // "fr", falls back to "en".
        urlBuilder.appendQueryParameter(
            "lang",
            if (Locale.getDefault().language.startsWith("de")) "de" else "en"
        )
        // Sends the name of the current repository value as the color scheme.
        urlBuilder.appendQueryParameter("colorScheme", themeModeUseCase.repository?.name)
        val velriVioUrl =
            urlBuilder
                .build()
        // The java.net.URL round trip throws MalformedURLException if the built string has no
        // known protocol.
        return URL(velriVioUrl.toString()).toString()
    }

}
