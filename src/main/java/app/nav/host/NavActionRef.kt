package app.nav.host

import app.compose.charging.SerializableHolder
import app.dispatch3.NavController
import app.routes.TargetRoute
import app.screens.SerializerHolder
import app.ui.screens.SepaEntryDestination
import kotlin.jvm.functions.Function0

/** Bound reference on a [NavController]; [action] selects which navigation it performs. */
class NavActionRef(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val action: Int) :
    kotlin.jvm.internal.a_2(arity, flags, owner, receiver, name, signature), Function0<Unit> {
    override fun invoke(): Unit {
        // Codes 0 to 3 navigate to fixed destinations and 4 pops the back stack. Any other code
        // navigates like 1. A ClassCastException is thrown if a is not a NavController.
        when (this.action) {
            0 -> (a as NavController).navigate(SerializerHolder, null)
            1 -> (a as NavController).navigate(SerializableHolder, null)
            2 -> (a as NavController).navigate(SepaEntryDestination, null)
            3 -> (a as NavController).navigate(TargetRoute, null)
            4 -> (a as NavController).popBackStack()
            else -> (a as NavController).navigate(SerializableHolder, null)
        }
    }
}
