package navigation

import androidx.activity.OnBackPressedCallback
import androidx.car.app.Screen

/**
 * Back on an Android Auto screen: the screen is popped off the car app's screen stack, so the
 * screen below it shows again (with the result the screen set). [kind] is the variant of the
 * merged back-callback group the car screens use; the station details pass 3.
 */
class ScreenBackCallback(private val screen: Screen, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        screen.screenManager.pop()
    }
}
