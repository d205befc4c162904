package app.auto.screens

import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.CarIcon
import androidx.car.app.model.OnClickDelegateImpl
import androidx.car.app.model.c1_2
import androidx.car.app.model.x_2
import androidx.core.graphics.drawable.IconCompat
import app.stations.LocationAwareScreen
import com.bravara.ev.R
import h1.d_2
import profile.createBrandCarColor

/**
 * Screen shown when a list has no content.
 */
class EmptyScreen(
    carContext: CarContext,
    val previousScreenTitle: String
) : LocationAwareScreen(carContext, 15000, 500.0f) {

    /**
     * Computed once at construction, not per template.
     */
    val carColor = carContext.createBrandCarColor()
    /**
     * Always true, so shouldRequestPermission always returns true.
     */
    val hasBackButton = true

    init {
        // Same string ScreenClickListener writes into d for type 0.
        e = "EmptyScreen"
    }

    /**
     * Built fresh on every call, so strings follow the current carContext configuration.
     */
    override fun onGetTemplate(): c1_2 {
        val carContext = carContext
        val x_ = x_2(carContext.getString(R.string.android_auto_error_empty_list_message))
        x_.c(Action.BACK)
        val iconCompat = IconCompat.c(R.drawable.icon_empty_list, carContext)
        d_2.b.a(iconCompat)
        val carIconWithTint = CarIcon(iconCompat, null, 1)
        x_.d(carIconWithTint)
        x_.e(previousScreenTitle)

        val builder = androidx.car.app.model.a_2()
        builder.c(carContext.getString(R.string.android_auto_error_empty_list_button_title))
        builder.b(carColor)
        // Type 0 makes the listener cast this screen to EmptyScreen, which holds here.
        builder.c = OnClickDelegateImpl.create(ScreenClickListener(this, 0))

        x_.a(builder.a())

        return x_.b()
    }

    override fun shouldRequestPermission(): Boolean {
        return hasBackButton
    }
}
