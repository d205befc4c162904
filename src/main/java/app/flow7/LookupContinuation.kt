/*
 * Routes a key to the launcher: kind 0 calls lookup with a null second argument, and any other
 * kind calls resolve.
 */
package app.flow7

import app.camera3.ActivityLauncher

public class LookupContinuation(private val launcher: ActivityLauncher, private val kind: Int) {
    public suspend fun invoke(key: String, duration: UInt): Any? {
        return when (kind) {
            0 -> launcher.lookup(key, null)
            else -> launcher.resolve(key)
        }
    }

}
