/*
 * Gives any Context access to one shared preferences DataStore file.
 */
package app.stream

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

internal val Context.dataStore by preferencesDataStore(name = "ds_partner_themes")
