/*
 * Connects the WebView page to ChargeAtHomeFragment. It reloads the portal URL when the
 * charging-history page begins loading. It routes camera permission requests from the page through
 * the fragment's runtime permission request. It opens a chooser that offers the camera or an image
 * picker for file inputs. All state lives in fragment fields, which the fragment's result
 * callbacks read later.
 */
package app.ui.fragment2

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.core.content.FileProvider

import androidx.core.content.ContextCompat
import clientconfig.ClientConfig
import timber.log.Timber

import java.io.File
import java.io.IOException

class ChargeAtHomeWebChromeClient(
    val fragment: ChargeAtHomeFragment,
) : WebChromeClient() {
    /**
     * Example for progress 10, 60, 100: at 10 loadFinished is true, so the URL check runs and the
     * flag turns false; at 60 nothing happens; at 100 the flag is set true again for the next
     * load.
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        if (fragment.loadFinished) {
            // A match rebuilds the portal URL, so the view model fetches a fresh token.
            if (view?.url == ClientConfig.webPageUrl(fragment.requireContext(), "charge-at-home/charging-history")) fragment.viewModel?.loadUrl()
            fragment.loadFinished = false
        }
        if (newProgress == 100) fragment.loadFinished = true
        super.onProgressChanged(view, newProgress)
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        // Only the portal origin may use the camera; the request is kept so the fragment's
        // permission result can grant or deny it (WebChromeClient's own answer would deny it at once).
        val portal = Uri.parse(ClientConfig.webPageUrl(fragment.requireContext(), "charge-at-home/"))
        if (request?.origin?.toString() == "${portal.scheme}://${portal.authority}/") {
            fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), CHARGE_AT_HOME_CAMERA_PERMISSION_REQUEST_CODE)
            fragment.pendingPermissionRequest = request
        } else {
            request?.deny()
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        // Without camera permission this asks for it and returns false, which tells the WebView
        // this callback will not be invoked.
        val permission = ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA)

        if (permission != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(
                arrayOf(Manifest.permission.CAMERA),
                CHARGE_AT_HOME_CAMERA_PERMISSION_REQUEST_CODE
            )
            return false
        }
        // A chooser still waiting is cancelled with null before the new callback replaces it.
        if (fragment.filePathCallback != null) {
            fragment.filePathCallback!!.onReceiveValue(null)
        }
        fragment.filePathCallback = filePathCallback
        val intentCamera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var photoFile: File? = null
        try {
            // If the file cannot be created, the camera is still offered but without EXTRA_OUTPUT.
            photoFile = ChargeAtHomeFragment.createImageFile(fragment)
        } catch (ex: IOException) {
            Timber.d(ex)
        }
        if (photoFile != null && intentCamera.resolveActivity(fragment.requireContext().packageManager) != null) {
            // The camera app gets a content URI with the authority "<package>.provider", while
            // fileUri keeps the file: form of the same file.
            val photoURIMain = FileProvider.getUriForFile(
                fragment.requireContext(),
                fragment.activity?.applicationContext?.packageName + ".provider",
                photoFile
            )
            Timber.i(photoURIMain.path)
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoURIMain)
        }
        // The camera intent is added as an initial intent beside the image picker in one system
        // chooser.
        val intentArray: Array<Intent> = arrayOf(intentCamera)
        var chooserIntent = Intent(Intent.ACTION_GET_CONTENT)
        chooserIntent.addCategory(Intent.CATEGORY_OPENABLE)
        chooserIntent.type = "image/*"
        chooserIntent = Intent(Intent.ACTION_CHOOSER).apply {
            putExtra(
                Intent.EXTRA_INTENT, chooserIntent
            )
            putExtra(
                Intent.EXTRA_TITLE, "Image Chooser"
            )
            putExtra(
                Intent.EXTRA_INITIAL_INTENTS, intentArray
            )
        }
        // Returning true promises the WebView that the fragment's onActivityResult will answer the
        // callback.
        fragment.startActivityForResult(chooserIntent, FILE_CHOOSER_INTENT_RETURN_CODE)
        return true
    }
}
