package textformat

import androidx.annotation.StringRes
import app.resources.StringResources

/**
 * Formats the texts of the string resources with their arguments, in the current locale (DI
 * key 67).
 */
class ResourceTextFormatter(private val resources: StringResources) {

    fun format(@StringRes resId: Int, vararg args: Any): String = resources.getString(resId, *args)
}
