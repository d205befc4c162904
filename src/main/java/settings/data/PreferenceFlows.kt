package settings.data

import android.content.SharedPreferences
import app.preferences.SharedPreferencesStore
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * A stored preference as a flow: the current value first, then the value again each time the key
 * is written. The listener is registered while the flow is collected.
 */
private fun <T> SharedPreferencesStore.preferenceFlow(key: String, read: (SharedPreferences) -> T): Flow<T> =
    callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, changedKey ->
            if (changedKey == key) {
                trySend(read(preferences))
            }
        }
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        send(read(sharedPreferences))
        awaitClose { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

internal fun SharedPreferencesStore.stringPreferenceFlow(key: String, defaultValue: String?): Flow<String?> =
    preferenceFlow(key) { it.getString(key, defaultValue) }

internal fun SharedPreferencesStore.booleanPreferenceFlow(key: String, defaultValue: Boolean): Flow<Boolean> =
    preferenceFlow(key) { it.getBoolean(key, defaultValue) }
