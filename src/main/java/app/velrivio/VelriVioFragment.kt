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
import airship.data.MessageRepository
import airship.ui.AirshipViewModel
import app.connection.LoginSupport
import app.ui.binding.AppBarWebBinding
import com.bravara.ev.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import profile.ActiveProfileRepository
import theme.ThemeMode
import tracking.TrackingHelper
import usecase.UseCase
import usecase.blocking.invoke
import java.net.URL
import java.util.Locale

class VelriVioFragment : HiltBaseFragment() {

    @Inject
    lateinit var airshipRepository: MessageRepository

    @Inject
    lateinit var trackingHelper: TrackingHelper

    @Inject
    lateinit var themeModeUseCase: UseCase<ThemeMode>

    @Inject
    lateinit var watchActiveProfile: ActiveProfileRepository

    @Inject
    lateinit var getUuid: UseCase<String>

    lateinit var binding: AppBarWebBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and attachToRoot false, because the fragment host attaches the
        // returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_milage_recording, null, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.appBar.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = AirshipViewModel(requireContext(), airshipRepository, lifecycleScope)
        // Any emission of a profile change counts as a logout: it is tracked, then the hosting
        // activity finishes.
        lifecycleScope.launch {
            watchActiveProfile.observeChanges().collect {
                trackingHelper.trackLogoutEvent()
                activity?.finish()
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Asks for insets again whenever the fragment resumes.
        ViewCompat.requestApplyInsets(binding.root)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        callbacks?.setOnDrawerMenuButton(binding.appBar.burgerMenuButton)
        // Set after the button is handed to callbacks, so this back navigation replaces any click
        // listener set there.
        binding.appBar.burgerMenuButton?.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.webView.settings.javaScriptEnabled = true

        lifecycleScope.launch {
            val url = buildVelriVioUrl()
            url?.let { binding.webView.loadUrl(it) }
        }
    }

    // Builds the web app URL with the auth token, installation id, language and color scheme.
    private suspend fun buildVelriVioUrl(): String? {
        // Without a host, requireContext would throw. Returning null means no page is loaded.
        if (!isAdded) return null
        val context = requireContext()
        // If no auth token is available, nothing is loaded.
        val authToken = LoginSupport.cache.refreshAuthToken(context) ?: return null
        val urlBuilder =
            "https://mileage-recording.example/".toUri().buildUpon()
                .appendQueryParameter("authorization", authToken)
        urlBuilder.appendQueryParameter(
            "installationIdentifier",
            getUuid().value
        )
        urlBuilder.appendQueryParameter(
            "lang",
            if (Locale.getDefault().language.startsWith("de")) "de" else "en"
        )
        urlBuilder.appendQueryParameter("colorScheme", themeModeUseCase().value?.name)
        val velriVioUrl =
            urlBuilder
                .build()
        // java.net.URL throws MalformedURLException if the built string cannot be parsed.
        return URL(velriVioUrl.toString()).toString()
    }

}
