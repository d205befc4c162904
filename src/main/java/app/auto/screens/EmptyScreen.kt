/*
 * Builds the screen shown for an empty list: a message template titled with the previous screen's
 * title, a back header action, an icon and a single brand-coloured action button. Clicking that
 * button goes to ScreenClickListener with type 0, which sets the result string "EmptyScreen" and
 * pops this screen.
 */
package app.auto.screens

import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.CarIcon
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import androidx.car.app.model.constraints.CarIconConstraints
import androidx.core.graphics.drawable.IconCompat
import app.stations.LocationAwareScreen
import com.bravara.ev.R
import profile.createBrandCarColor

/**
 * Screen shown when a list has no content.
 */
class EmptyScreen(
    carContext: CarContext,
    val previousScreenTitle: String
) : LocationAwareScreen(carContext, 15000, 500.0f) {

    /**
     * Computed once at construction and reused as the button's background on every template
     * rebuild.
     */
    val carColor = carContext.createBrandCarColor()
    val hasBackButton = true

    init {
        marker = "EmptyScreen"
    }

    override fun onGetTemplate(): Template {
        val carContext = carContext
        val templateBuilder = MessageTemplate.Builder(carContext.getString(R.string.android_auto_error_empty_list_message))
        templateBuilder.setHeaderAction(Action.BACK)
        val iconCompat = IconCompat.createWithResource(carContext, R.drawable.icon_empty_list)
        // Throws if the icon does not meet the default car icon constraints.
        CarIconConstraints.DEFAULT.checkSupportedIcon(iconCompat)
        val carIconWithTint = CarIcon.Builder(iconCompat).build()
        templateBuilder.setIcon(carIconWithTint)
        templateBuilder.setTitle(previousScreenTitle)

        val builder = Action.Builder()
        builder.setTitle(carContext.getString(R.string.android_auto_error_empty_list_button_title))
        builder.setBackgroundColor(carColor)
        // Type 0 makes the listener cast the screen to EmptyScreen, so the type and the screen
        // class must match.
        builder.setOnClickListener(ScreenClickListener(this, 0))

        templateBuilder.addAction(builder.build())

        return templateBuilder.build()
    }

    override fun shouldRequestPermission(): Boolean {
        return hasBackButton
    }
}
