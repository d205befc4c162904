package carlocation

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.car.app.model.Action
import androidx.car.app.model.CarIcon
import androidx.car.app.model.c1_2
import androidx.car.app.model.x_2
import androidx.car.app.q_2
import androidx.car.app.z_2
import androidx.lifecycle.d0_2
import androidx.lifecycle.j
import app.permissions.fragments.FragmentCallbackLambda
import com.bravara.ev.R
import com.squareup.picasso.l_2

/**
 * Car screen telling the user that location is missing; listens for location provider changes while started.
 */
internal class LocationMissingScreen(carContext: q_2) : z_2(carContext), j {

    /**
     * The system sends this broadcast when a location provider is enabled or disabled.
     */
    private val locationFilter: IntentFilter = IntentFilter("android.location.PROVIDERS_CHANGED")

    private val locationReceiver = l_2(
        FragmentCallbackLambda(this, 8),
        2,
    )

    init {
        b.a(this)
    }

    override fun f(): c1_2 {
        val title = a.getString(R.string.android_auto_location_missing_title)
        val message = a.getString(R.string.android_auto_location_missing_message)
        val messageTemplate = x_2(message).run {
            c(Action.APP_ICON)
            e(title)
            d(CarIcon.APP_ICON)
            b()
        }
        return messageTemplate
    }

    override fun onStart(owner: d0_2) {
        // The flag overload exists only from API 33. RECEIVER_NOT_EXPORTED limits delivery to the
        // system and this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            a.registerReceiver(
                locationReceiver,
                locationFilter,
                Context.RECEIVER_NOT_EXPORTED,
            )
        } else {
            a.registerReceiver(locationReceiver, locationFilter)
        }
    }

    override fun onStop(owner: d0_2) {
        // Must pair with the registration in onStart. Unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        a.unregisterReceiver(locationReceiver)
    }
}
