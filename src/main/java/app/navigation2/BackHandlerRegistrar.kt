/*
 * Registers and removes a holder's back callback on whichever dispatcher was given. Both methods
 * try navigationDispatcher first, so removal undoes the same path that registration took.
 */
package app.navigation2

import androidx.appcompat.view.menu.d_2
import app.activity.a0_2
import app.activity.b0_2
import app.activity.v_2
import app.activity.w_2
import app.activity.x_2
import i8.c_2

class BackHandlerRegistrar(
    val navigationDispatcher: c_2?,
    val onBackPressedDispatcher: a0_2?
) {
    init {
        // Construction fails with IllegalArgumentException when both dispatchers are null, which
        // leaves the error calls below unreachable.
        require((navigationDispatcher ?: onBackPressedDispatcher) != null) {
            "At least one dispatcher (NavigationEventDispatcher or OnBackPressedDispatcher) " +
                    "must be non-null."
        }
    }

    fun addCallback(holder: d_2) {
        navigationDispatcher?.let {
            c_2.a(
                it,
                holder.b as BackCallbackHandler
            )
            return
        }
        onBackPressedDispatcher?.let {
            // The holder's a_3 must be a b0_2 or the cast throws; it is wrapped in an event
            // handler, which is added through the dispatcher's b.
            val callback: w_2 = holder.a_3 as b0_2
            val onBackPressedNavigationHandler: v_2 =
                callback.createNavigationEventHandler(x_2(null, callback))
            c_2.a(
                it.b,
                onBackPressedNavigationHandler
            )
            return
        }
        error("Unreachable")
    }

    fun removeCallback(holder: d_2) {
        navigationDispatcher?.let {
            val navigationCallback = holder.b as BackCallbackHandler
            navigationCallback.e()
            return
        }
        onBackPressedDispatcher?.let {
            (holder.a_3 as b0_2).remove()
            return
        }
        error("Unreachable")
    }


}
