/*
 * Provides a default-dispatcher coroutine scope in which one failing child does not cancel the
 * other children.
 */
package app.scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class AppScope {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
