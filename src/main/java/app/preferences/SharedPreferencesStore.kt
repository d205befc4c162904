package app.preferences

import android.content.Context
import android.content.SharedPreferences
import app.preferences2.BooleanPreferenceListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn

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
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

    fun getString(key: String, defaultValue: String?): String? = sharedPreferences.getString(key, defaultValue)

    fun putString(key: String, value: String?) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = sharedPreferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    /** Keeps the observed flags alive while the store lives (the stores are singletons). */
    private val observeScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * The flag under [key] as a state flow: its value is the stored one (or [defaultValue]), and
     * it follows later writes while someone collects it.
     */
    fun observeBoolean(key: String, defaultValue: Boolean): StateFlow<Boolean> =
        callbackFlow {
            val listener = BooleanPreferenceListener(key, this, this@SharedPreferencesStore, key, defaultValue)
            sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
            // A new collector gets the value stored now, not the one from when the flow was made.
            trySend(getBoolean(key, defaultValue))
            awaitClose { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }.stateIn(observeScope, SharingStarted.WhileSubscribed(), getBoolean(key, defaultValue))

    /**
     * The string under [key] as a state flow, like [observeBoolean]: the stored value (or
     * [defaultValue]) first, then every later write under [key] while someone collects it.
     */
    fun observeString(key: String, defaultValue: String?): StateFlow<String?> =
        callbackFlow {
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
                if (changedKey == key) trySend(getString(key, defaultValue))
            }
            sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
            trySend(getString(key, defaultValue))
            awaitClose { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }.stateIn(observeScope, SharingStarted.WhileSubscribed(), getString(key, defaultValue))
}
