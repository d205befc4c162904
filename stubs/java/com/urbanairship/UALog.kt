/* Stand-in for Airship's com.urbanairship.UALog (Airship is not served by the registry): logs through android.util.Log under the tag "Airship". */
package com.urbanairship

import android.util.Log

object UALog {

    private const val TAG = "Airship"

    /** Messages below this android.util.Log priority are dropped. */
    @JvmStatic
    var logLevel: Int = Log.INFO

    private fun log(priority: Int, throwable: Throwable?, message: () -> String) {
        if (priority < logLevel) return
        val text = message()
        if (throwable != null) Log.println(priority, TAG, text + "\n" + Log.getStackTraceString(throwable))
        else Log.println(priority, TAG, text)
    }

    private fun format(message: String, args: Array<out Any?>): String =
        if (args.isEmpty()) message else String.format(message, *args)

    @JvmStatic @JvmOverloads fun v(throwable: Throwable? = null, message: () -> String) = log(Log.VERBOSE, throwable, message)
    @JvmStatic @JvmOverloads fun d(throwable: Throwable? = null, message: () -> String) = log(Log.DEBUG, throwable, message)
    @JvmStatic @JvmOverloads fun i(throwable: Throwable? = null, message: () -> String) = log(Log.INFO, throwable, message)
    @JvmStatic @JvmOverloads fun w(throwable: Throwable? = null, message: () -> String) = log(Log.WARN, throwable, message)
    @JvmStatic @JvmOverloads fun e(throwable: Throwable? = null, message: () -> String) = log(Log.ERROR, throwable, message)

    @JvmStatic fun v(message: String, vararg args: Any?) = log(Log.VERBOSE, null) { format(message, args) }
    @JvmStatic fun d(message: String, vararg args: Any?) = log(Log.DEBUG, null) { format(message, args) }
    @JvmStatic fun i(message: String, vararg args: Any?) = log(Log.INFO, null) { format(message, args) }
    @JvmStatic fun w(message: String, vararg args: Any?) = log(Log.WARN, null) { format(message, args) }
    @JvmStatic fun e(message: String, vararg args: Any?) = log(Log.ERROR, null) { format(message, args) }

    @JvmStatic fun v(throwable: Throwable, message: String, vararg args: Any?) = log(Log.VERBOSE, throwable) { format(message, args) }
    @JvmStatic fun d(throwable: Throwable, message: String, vararg args: Any?) = log(Log.DEBUG, throwable) { format(message, args) }
    @JvmStatic fun i(throwable: Throwable, message: String, vararg args: Any?) = log(Log.INFO, throwable) { format(message, args) }
    @JvmStatic fun w(throwable: Throwable, message: String, vararg args: Any?) = log(Log.WARN, throwable) { format(message, args) }
    @JvmStatic fun e(throwable: Throwable, message: String, vararg args: Any?) = log(Log.ERROR, throwable) { format(message, args) }
}
