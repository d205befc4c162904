/*
 * Turns SharedPreferences change callbacks into values on a producer channel. Each change to
 * watchedKey reads the boolean stored under key, which can differ from watchedKey, with a default.
 * It offers that boolean without suspending.
 */
package app.preferences2

import android.content.SharedPreferences
import app.preferences.SharedPreferencesStore
import kotlinx.coroutines.channels.ProducerScope

internal class BooleanPreferenceListener(
  private val watchedKey: String,
  private val producer: ProducerScope<Boolean>,
  private val reader: SharedPreferencesStore,
  private val key: String,
  private val defaultValue: Boolean
) : SharedPreferences.OnSharedPreferenceChangeListener {

  override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
    // A null key never equals the non-null watched key, so such callbacks are ignored.
    if (watchedKey == key) {
      val valueNew = reader.getBoolean(this.key, defaultValue)
      producer.trySend(valueNew)
    }
  }
}
