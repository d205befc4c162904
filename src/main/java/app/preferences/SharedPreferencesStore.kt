package app.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * Base of the app's small preference stores (installation id, account and information
 * preferences, price limits, theme, operator and settings stores). Every store reads and writes
 * the app's default preference file, "<packageName>_preferences", the file PreferencesStore and
 * PreferenceStore use too, so a value written through one store (e.g. the price limits that
 * ProfileSyncManager saves) is read through another (the filter's price store).
 *
 * [variant] is the store kind the graph passes (5 for all of them); it does not select a file.
 */
open class SharedPreferencesStore(context: Context, @JvmField val variant: Int) {

    /** The preference file; callers read and edit it directly. */
    @JvmField
    val b: SharedPreferences =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

    fun getString(key: String, defaultValue: String?): String? = b.getString(key, defaultValue)

    fun putString(key: String, value: String?) {
        b.edit().putString(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = b.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        b.edit().putBoolean(key, value).apply()
    }
}
