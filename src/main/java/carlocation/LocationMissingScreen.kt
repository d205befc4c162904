/*
 * Shows a message template and pops itself off the screen stack once the GPS provider is enabled.
 * The screen observes its own lifecycle: onStart registers a broadcast receiver for
 * provider-change broadcasts, and onStop unregisters it, so the receiver only hears broadcasts
 * between those two calls. Each broadcast rechecks GPS through the system LocationManager.
 */
package carlocation

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.car.app.model.Action
import androidx.car.app.model.CarIcon
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import android.location.LocationManager
import app.stations.ProvidersChangedReceiver
import com.bravara.ev.R

/**
 * Car screen telling the user that location is missing; listens for location provider changes while started.
 */
internal class LocationMissingScreen(carContext: CarContext) : Screen(carContext), DefaultLifecycleObserver {

    private val locationFilter: IntentFilter = IntentFilter("android.location.PROVIDERS_CHANGED")

    private val locationReceiver = ProvidersChangedReceiver {
        // Once GPS is back on, this screen has nothing more to say.
        val locationManager = carContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Any provider change triggers this, so GPS is checked directly, and other providers
        // turning on leave the screen open.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            finish()
        }
    }

    init {
        // Without this registration, onStart and onStop would never run and the receiver would
        // never be registered.
        lifecycle.addObserver(this)
    }

    override fun onGetTemplate(): Template {
        val title = carContext.getString(R.string.android_auto_location_missing_title)
        val message = carContext.getString(R.string.android_auto_location_missing_message)
        val messageTemplate = MessageTemplate.Builder(message).run {
            setHeaderAction(Action.APP_ICON)
            setTitle(title)
            setIcon(CarIcon.APP_ICON)
            build()
        }
        return messageTemplate
    }

    override fun onStart(owner: LifecycleOwner) {
        // From API 33, RECEIVER_NOT_EXPORTED is passed so that other apps cannot send to this
        // receiver; older releases use the overload without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            carContext.registerReceiver(
                locationReceiver,
                locationFilter,
                Context.RECEIVER_NOT_EXPORTED,
            )
        } else {
            carContext.registerReceiver(locationReceiver, locationFilter)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Unregistering a receiver that is not registered throws, so this must stay paired with
        // the registration in onStart.
        carContext.unregisterReceiver(locationReceiver)
    }
}
