package app.nav.host

import app.compose.charging.SerializableHolder
import androidx.navigation.NavController
import app.screens.SerializerHolder
import app.ui.screens.SepaEntryDestination
import kotlin.jvm.functions.Function0

/**
 * Bound reference on a [NavController]; [action] selects which navigation it performs. The arity,
 * owner, name, signature and flags describe the referenced navigation function as the compiler
 * recorded it; only the bound receiver is read.
 */
class NavActionRef(arity: Int, private val boundReceiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val action: Int) :
    Function0<Unit> {
    override fun invoke(): Unit {
        // Codes 0 to 3 navigate to fixed destinations and 4 pops the back stack. Any other code
        // navigates like 1. A ClassCastException is thrown if the bound receiver is not a NavController.
        when (this.action) {
            0 -> (boundReceiver as NavController).navigate(SerializerHolder.INSTANCE, null)
            1 -> (boundReceiver as NavController).navigate(SerializableHolder.INSTANCE, null)
            2 -> (boundReceiver as NavController).navigate(SepaEntryDestination, null)
            3 -> (boundReceiver as NavController).navigate(compose.SerializableHolder.INSTANCE, null)
            4 -> (boundReceiver as NavController).popBackStack()
            else -> (boundReceiver as NavController).navigate(SerializableHolder.INSTANCE, null)
        }
    }
}
