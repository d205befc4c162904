/*
 * Shows a message template with the previous screen's title, a back action, an icon and one button
 * that invokes the given NavigationAppsHandler.
 */
package app.auto.screen

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarIcon
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import androidx.core.graphics.drawable.IconCompat
import app.util.createBrandCarColor
import com.bravara.ev.R
import navigation.NavigationAppsHandler

class NavigationAppsErrorScreen(
    carContext: CarContext,
    private val previousScreenTitle: String,
    private val navigationApps: NavigationAppsHandler?,
) :
    Screen(carContext) {
    init {
        // The marker names this screen in the screen stack, so other code can find it by this
        // string, for example when popping back to it.
        marker = "NoNavigationAppScreen"
    }

    override fun onGetTemplate(): Template =
        MessageTemplate.Builder(
            carContext.getString(R.string.android_auto_navigation_apps_error_title),
        ).apply {
            // Navigation action strip - back button
            setHeaderAction(Action.BACK)

            // icon
            IconCompat.c(
                R.drawable.icon_empty_list,
                carContext,
            ).run { CarIcon.Builder(this).build() }
                .run { setIcon(this) }

            // The header shows the caller's title, while the message body is the fixed error
            // string.
            setTitle(previousScreenTitle)

            // action
            val negativeAction = Action.Builder()
                .setTitle(carContext.getString(R.string.android_auto_dialog_positive_button))
                .setBackgroundColor(carContext.createBrandCarColor())
                .setOnClickListener {
                    // With a null handler the button does nothing. The screen is not finished
                    // here, so it stays on the stack after the click.
                    navigationApps?.invoke()
                }
                .build()

            addAction(negativeAction)
        }.build()
}
