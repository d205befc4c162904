/*
 * Holds one fragment registration: its class, a name and an optional arguments bundle.
 */
package app.fragment

import android.os.Bundle
import kotlin.reflect.KClass

data class Registrant(
    val fragmentClass: KClass<*>,
    val fragmentName: String,
    val withBundle: Bundle? = null,
)
