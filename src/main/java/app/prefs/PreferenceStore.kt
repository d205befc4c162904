/*
 * Exposes one private SharedPreferences file, named after the package with a "_preferences"
 * suffix.
 */
package app.prefs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

class PreferenceStore(application: Application) {

    val prefs: SharedPreferences =
        application.getSharedPreferences("${application.packageName}_preferences", Context.MODE_PRIVATE)
}
