/*
 * Persists partner theme data in the shared preferences DataStore as Gson JSON strings. One key
 * holds the partner themes payload, which is read back as partner logo entries. Another key holds
 * the current PrineNo, which is observed through themesFlow. Writes go through DataStore edit, and
 * a null value removes the key.
 */
package app.stream

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.bravara.lib.data.velvovex.model.PartnerImageDto
import com.bravara.lib.data.velvovex.model.VelvoVexDto
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import partner.PrineNo

class VelvoVexRepository(
	private val context: Context, private val gson: Gson
) {
    companion object {
        private val ucsKey = stringPreferencesKey("ucs_v2")

        private val prineNoKey = stringPreferencesKey("partner_theme_current")

    }

    /**
     * Emits null while the key is absent; distinctUntilChanged drops emissions whose decoded
     * PrineNo equals the previous one, such as when only unrelated keys change.
     */
    val themesFlow: Flow<PrineNo?> = context.dataStore.data
        .map { it[prineNoKey]?.let { json -> gson.fromJson(json, PrineNo::class.java) } }
        .distinctUntilChanged()

    /**
     * Reads one snapshot and returns null when the key is absent or the JSON decodes to null.
     * Otherwise it returns one entry per partner, and that entry's logo may be null.
     */
    suspend fun getPartnerImages(): List<PartnerImageDto>? {
        return context.dataStore.data.first()[ucsKey]?.let {
            val type = object : TypeToken<VelvoVexDto>() {}.type
            Gson().fromJson<VelvoVexDto?>(it, type)?.partners?.map { (partner, value) ->
                PartnerImageDto(partner, value.images?.logo)
            }
        }
    }

    suspend fun readPreference(key: Preferences.Key<String>): String? =
        context.dataStore.data.first()[key]

    /** Stores the themes JSON as given; Gson's "null" for a missing set is stored too. */
    suspend fun saveThemesJson(themesJson: String?) {
        context.dataStore.edit { preferences ->
            if (themesJson != null) preferences[ucsKey] = themesJson else preferences.remove(ucsKey)
        }
    }

    /** Stores the current partner theme that themesFlow emits; null removes it. */
    suspend fun savePrineNo(prineNo: PrineNo?) {
        context.dataStore.edit { preferences ->
            if (prineNo != null) preferences[prineNoKey] = gson.toJson(prineNo) else preferences.remove(prineNoKey)
        }
    }
}
