package app.scope

import android.content.Context

/**
 * A date pattern that may differ per locale, read from the resources on each call.
 */
interface DateFormatProvider {
    fun getFormat(context: Context): String
}
