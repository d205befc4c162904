/*
 * Shows a message while location providers are off and pops itself once a broadcast reports them
 * enabled. The screen observes its own lifecycle, registering the receiver on start and
 * unregistering it on stop, so broadcasts are handled only while the screen is started.
 */
package com.bravara.lib.ui.features.androidauto.gps

import android.content.Context
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Build
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarIcon
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ff.R
import qi.GpsStateReceiver

/**
 * Screen for informing the user that the gps is disabled. Once gps is enabled again, the screen is left.
 */
class DisabledGpsScreen(carContext: CarContext) : Screen(carContext), DefaultLifecycleObserver {

    private val intentFilter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
    /**
     * Only a true report pops the screen. A false report leaves the message shown.
     */
    private val gpsReceiver = GpsStateReceiver { isEnabled ->
        if (isEnabled) {
            screenManager.pop()
        }
    }

    init {
        lifecycle.addObserver(this)
    }
    override fun onGetTemplate(): Template {
        val title = carContext.getString(R.string.gps_disabled_title)
        val message = carContext.getString(R.string.gps_disabled_message)
        return MessageTemplate.Builder(message)
            .setHeaderAction(Action.APP_ICON)
            .setTitle(title)
            .setIcon(CarIcon.APP_ICON)
            .build()
    }

    override fun onStart(owner: LifecycleOwner) {
        // From Android 13, registration takes an export flag. RECEIVER_NOT_EXPORTED blocks other
        // apps' broadcasts, while system broadcasts such as providers-changed still arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            carContext.registerReceiver(gpsReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            carContext.registerReceiver(gpsReceiver, intentFilter)
        }
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        // This must stay balanced with the registration in onStart, because unregistering a
        // receiver that is not registered throws.
        carContext.unregisterReceiver(gpsReceiver)
        super.onStop(owner)
    }
}
