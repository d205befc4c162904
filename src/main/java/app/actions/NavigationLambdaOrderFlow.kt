package app.actions

import androidx.navigation.NavController
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavigator

/**
 * The cases of the R8-merged navigation group (app/actions/NavigationLambda.kt) that the app
 * reaches, from the order flow's screens: leaving the flow (6, 7) and going back (11 to 15, 19 to
 * 24). Every kind returns Unit.
 */
class NavigationLambda(val navigator: NavController, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            6, 7 -> OrderFlowNavigator.finish(navigator)
            11, 12, 13, 14, 15 -> navigator.navigateUp()
            19, 20, 21, 22, 23, 24 -> navigator.navigateUp()
        }
        return Unit
    }
}
