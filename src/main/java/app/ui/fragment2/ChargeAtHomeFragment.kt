/*
 * Shows the charge-at-home web page in a WebView, takes its URL from ChargeAtHomeViewModel, and
 * lets the page take photos or pick images. ChargeAtHomeWebChromeClient stores the page's camera
 * PermissionRequest and file chooser callback in this fragment's public fields.
 * onRequestPermissionsResult and onActivityResult later answer them. createImageFile prepares the
 * camera output file and records its file: URI in fileUri, which is handed back when the result
 * carries no data URI. The view model is built in onCreateView, so the injected fields must be set
 * before then.
 */
package app.ui.fragment2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.ServiceWorkerController
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings

import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope

import app.bridge2.DelegatingAdapter
import app.events3.EventBus
import app.feedback.send.ClickHandler
import app.session.SessionSource
import app.startup.StartupSync
import app.ui.binding.ChargeAtHomeBinding

import androidx.databinding.DataBindingUtil

import com.bravara.ev.R

import timber.log.Timber

import java.io.File

import javax.inject.Inject

/**
 * Used by the web chrome client's requestPermissions calls; only results with this code touch
 * pendingPermissionRequest.
 */
const val CHARGE_AT_HOME_CAMERA_PERMISSION_REQUEST_CODE = 1111
/**
 * Code of the chooser started by ChargeAtHomeWebChromeClient.onShowFileChooser; onActivityResult
 * cancels any waiting callback for every other code.
 */
const val FILE_CHOOSER_INTENT_RETURN_CODE = 1

@SuppressLint("SetJavaScriptEnabled")
class ChargeAtHomeFragment : BaseHiltFragment<ChargeAtHomeViewModel>() {

    /**
     * Stays null until onCreateView, so the web chrome client reaches loadUrl through a safe call.
     */
    var viewModel: ChargeAtHomeViewModel? = null
    lateinit var binding: ChargeAtHomeBinding
    /**
     * The page's camera request, kept from onPermissionRequest until the runtime permission result
     * arrives.
     */
    var pendingPermissionRequest: PermissionRequest? = null
    /**
     * The WebView's callback for the open file chooser; each branch of onActivityResult that
     * answers it also sets it to null.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    var fileUri: String? = null
    /**
     * Set true by the chrome client when progress reaches 100 and false on the first progress call
     * of the next load, so its URL check runs once per load.
     */
    var loadFinished = true

    /** Opens the navigation drawer (the burger menu button's click, ClickHandler kind 18). */
    @Inject
    lateinit var drawerController: EventBus

    /**
     * Handed to the view model, which reads its accessToken as the installation identifier.
     */
    @Inject
    lateinit var getUuid: StartupSync

    /**
     * Handed to the view model, which calls loadUrl again whenever observeChanges emits.
     */
    @Inject
    lateinit var watchActiveProfile: DelegatingAdapter

    /**
     * Handed to the view model, whose getRepository result sets the colorScheme parameter.
     */
    @Inject
    lateinit var getThemeMode: SessionSource

    /**
     * Only the chooser result is answered here: on RESULT_OK with a data URI the picked image goes
     * to the page, otherwise the camera file from fileUri is sent; a cancel or another request
     * code sends null.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == FILE_CHOOSER_INTENT_RETURN_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // No chooser is waiting, so the result is just passed to the superclass.
                if (filePathCallback == null) {
                    super.onActivityResult(requestCode, resultCode, data)
                    return
                }
                if (data != null && data.data != null) {
                    filePathCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
                } else {
                    // Camera capture: the picture was written to the prepared file
                    fileUri?.let {
                        filePathCallback?.onReceiveValue(arrayOf(Uri.parse(it)))
                    }
                }
                // Cleared so the next onShowFileChooser does not cancel a callback that was
                // already answered.
                filePathCallback = null
            } else {
                super.onActivityResult(requestCode, resultCode, data)
                // A null value tells the WebView the choice was cancelled, so the page can open
                // the chooser again.
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Without an attached context no view is created.
        val context = this.context ?: return null
        // The view model's init block starts loading at once in viewLifecycleOwner's scope, so its
        // coroutines end with this view.
        viewModel = ChargeAtHomeViewModel(context, getUuid, getThemeMode, watchActiveProfile, viewLifecycleOwner.lifecycleScope)
        binding = (DataBindingUtil.inflate(layoutInflater, R.layout.fragment_charge_at_home, null, false) as ChargeAtHomeBinding).apply {
            lifecycleOwner = viewLifecycleOwner
            appBar.setLifecycleOwner(viewLifecycleOwner)
            // LOAD_NO_CACHE together with clearCache(true), which also removes disk files, makes
            // each load fetch the page from the network.
            this.webviewChargeAtHome.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            this.webviewChargeAtHome.clearCache(true)
            webviewChargeAtHome.requestFocus(View.FOCUS_DOWN)
            // ServiceWorkerController is a process-wide instance, so this setting applies to
            // service workers of every WebView in the app.
            ServiceWorkerController.getInstance().serviceWorkerWebSettings.allowContentAccess = true
            this.webviewChargeAtHome.settings.javaScriptEnabled = true
            this.webviewChargeAtHome.settings.domStorageEnabled = true
            this.webviewChargeAtHome.webChromeClient = ChargeAtHomeWebChromeClient(this@ChargeAtHomeFragment)
        }
        binding.setViewModel(viewModel)
        return binding.container
    }

    /**
     * Only the first grant result is checked, since CAMERA is the single permission requested; an
     * empty array, as from an interrupted dialog, denies the web request.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CHARGE_AT_HOME_CAMERA_PERMISSION_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Grants exactly the resources the page asked for.
                pendingPermissionRequest?.grant(pendingPermissionRequest?.resources)
            } else {
                pendingPermissionRequest?.deny()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ViewCompat.requestApplyInsets(binding.container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        callbacks?.setOnDrawerMenuButton(binding.appBar.getBurgerMenuButton())
        binding.appBar.getBurgerMenuButton()?.setOnClickListener(ClickHandler(this,18))
    }

    companion object {
        /**
         * Makes an empty, uniquely named file such as JPEG_<millis>_<random>.jpg in the app's
         * external Pictures directory. If that directory is null, createTempFile uses the system
         * temp directory. It throws IOException on failure, which the chrome client catches.
         */
        fun createImageFile(fragment: ChargeAtHomeFragment): File {
            val imageFileName = "JPEG_" + System.currentTimeMillis().toString() + "_"
            val storageDir = fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val imageFile = File.createTempFile(
                imageFileName, ".jpg", storageDir
            )
            // Stored in file: form, which onActivityResult returns when the camera result has no
            // data URI.
            fragment.fileUri = "file:" + imageFile.absolutePath
            Timber.i(imageFile.absolutePath)
            return imageFile
        }
    }
}
