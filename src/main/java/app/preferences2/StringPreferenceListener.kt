package app.preferences2

import android.content.SharedPreferences
import androidx.appcompat.view.menu.d_2
import kotlinx.coroutines.channels.ProducerScope

internal class StringPreferenceListener(
  private val watchedKey: String,
  private val producer: ProducerScope<String>,
  private val reader: d_2,
  private val key: String,
  private val defaultValue: String
) : SharedPreferences.OnSharedPreferenceChangeListener {

  override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
    if (watchedKey == key) {
      // Reads under key, which can differ from watchedKey. A null key never matches, so nothing is
      // emitted.
      val valueNew = reader.s(this.key, defaultValue)
      // trySend does not suspend. A value the channel rejects is dropped without notice.
      producer.trySend(valueNew)
    }
  }
}
