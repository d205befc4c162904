/*
 * Turns SharedPreferences change callbacks into values on a producer channel. Each change to
 * watchedKey reads the string stored under key, which can differ from watchedKey, and offers it
 * without suspending.
 */
package app.preferences2

import android.content.SharedPreferences
import app.preferences.SharedPreferencesStore
import kotlinx.coroutines.channels.ProducerScope

internal class StringPreferenceListener(
  private val watchedKey: String,
  private val producer: ProducerScope<String>,
  private val reader: SharedPreferencesStore,
  private val key: String,
  private val defaultValue: String
) : SharedPreferences.OnSharedPreferenceChangeListener {

  override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
    if (watchedKey == key) {
      // A null read is replaced by the default, so the channel never receives null.
      val valueNew = reader.getString(this.key, defaultValue) ?: defaultValue
      producer.trySend(valueNew)
    }
  }
}
