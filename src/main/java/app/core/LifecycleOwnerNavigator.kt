package app.core

import androidx.navigation.NavController

/**
 * The activity's navigator for its compose screens. While a screen is composed its NavController
 * is bound here (shared.NavigatorHost.bind) together with the action that closes the screen;
 * navigateUp and navigateBack go through that controller and close the screen when it has nothing
 * left to pop.
 */
class LifecycleOwnerNavigator {

    var navController: NavController? = null
        private set

    private var onClose: (() -> Unit)? = null

    fun bind(navController: NavController, onClose: () -> Unit) {
        this.navController = navController
        this.onClose = onClose
    }

    /**
     * Only the controller that is bound now is released, so a newer binding stays.
     */
    fun unbind(navController: NavController) {
        if (this.navController === navController) {
            this.navController = null
            this.onClose = null
        }
    }

    fun navigateUp() {
        val controller = navController
        if (controller == null || !controller.navigateUp()) {
            onClose?.invoke()
        }
    }

    fun navigateBack() {
        val controller = navController
        if (controller == null || !controller.popBackStack()) {
            onClose?.invoke()
        }
    }
}
