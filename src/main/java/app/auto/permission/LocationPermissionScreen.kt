/*
 * Shows an Android Auto screen that asks for location access and closes itself once fine or coarse
 * location is granted. onGetTemplate builds a message with a single button. The first tap requests
 * both location permissions and sets permissionRequested, and every later tap opens the app's
 * system settings page. The permission callback is ignored. onResume checks the grant instead,
 * then sets APPROVED_FINE_OR_COARSE as the screen result and pops the screen.
 */
package app.auto.permission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

import androidx.car.app.AppManager
import androidx.car.app.CarContext
import androidx.car.app.CarToast
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarIcon
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.bravara.ev.R

import androidx.core.content.ContextCompat

import profile.createBrandCarColor

class LocationPermissionScreen(carContext: CarContext) : Screen(carContext), DefaultLifecycleObserver {
    /**
     * Starts false and is only ever set to true, so just the first tap of this instance requests
     * permissions. A recreated screen starts over at false.
     */
    var permissionRequested = false

    override fun onGetTemplate(): Template {
        val permissions = listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        val title = carContext.getString(R.string.android_auto_permissions_title)
        val subtitle = carContext.getString(R.string.android_auto_permissions_subtitle)
        return MessageTemplate.Builder(subtitle)
            .setHeaderAction(Action.APP_ICON)
            .setTitle(title)
            .setIcon(CarIcon.APP_ICON)
            .addAction(
                Action.Builder()
                    .setTitle(carContext.getString(R.string.android_auto_permissions_button_title))
                    .setBackgroundColor(carContext.createBrandCarColor())
                    .setOnClickListener {
                        when {
                            permissionRequested -> openAppSettings()
                            else -> {
                                // The granted and rejected lists are ignored; the outcome is read
                                // from the permission state in onResume instead.
                                carContext.requestPermissions(permissions) { _, _ -> }
                                permissionRequested = true
                            }
                        }
                    }
                    .build(),
            )
            .build()
    }

    /**
     * Sends the user to the system page for this app, where location can be granted by hand.
     */
    fun openAppSettings() {
        try {
            carContext.startActivity(
                Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // A CarContext is not an Activity, so starting an activity from it needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // The "package" scheme plus this app's package name points the settings page
                    // at this app rather than a general list.
                    data = Uri.fromParts("package", carContext.packageName, null)
                },
            )
            // The denied toast is shown whether or not the settings activity could be started, so
            // the user always gets feedback.
            showDeniedToast()
        } catch (_: Exception) {
            showDeniedToast()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        when {
            // Either permission is enough, since the result value covers fine or coarse alike.
            ContextCompat.checkSelfPermission(carContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(carContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED -> {
                setResult(PermissionService.PermissionServiceResult.APPROVED_FINE_OR_COARSE)
                // Popping returns to the previous screen, which receives the result set just
                // above.
                screenManager.pop()
            }
            else -> Unit
        }
    }

    fun showDeniedToast() {
        val message = carContext.getString(R.string.android_auto_permissions_denied_title)
        carContext.getCarService(AppManager::class.java).showToast(message, CarToast.LENGTH_LONG)
    }
}
