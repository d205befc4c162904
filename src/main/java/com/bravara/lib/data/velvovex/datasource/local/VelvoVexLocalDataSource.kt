/*
 * Keeps partner theme data in a Preferences DataStore as JSON strings. saveCurrentTheme writes the
 * current theme, and themeFlow decodes it on every store change, emitting only when the result
 * differs from the previous emission. saveUcs stores a raw "ucs" JSON string, which
 * getPartnerImages parses on demand into partner id and logo pairs.
 */
package com.bravara.lib.data.velvovex.datasource.local

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.bravara.lib.data.velvovex.model.VelvoVexDto
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import datastore.dataStore
import db.PartnerImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import partner.PrineNo

class VelvoVexLocalDataSource(
    private val context: Context,
    private val gson: Gson
) {
    companion object {
        val ucsKey = stringPreferencesKey("ucs")

        val currentThemeKey = stringPreferencesKey("partner_theme_current")
    }

    /**
     * Emits null while no theme is stored.
     */
    val themeFlow: Flow<PrineNo?> = context.dataStore
        .data
        .map {
            it[currentThemeKey]
                ?.let { item ->
                    Gson().fromJson<PrineNo>(item, object : TypeToken<PrineNo>() {}.type)
                }
        }
        .distinctUntilChanged()

    /**
     * Reads one snapshot and returns null when the key is absent or the parsed map is null.
     * Otherwise it yields one PartnerImage per entry, with a null logo when that entry has no
     * images.
     */
    suspend fun getPartnerImages(): List<PartnerImage>? {
        return context.dataStore
            .data
            .first()[ucsKey]
            ?.let { item ->
                Gson().fromJson<VelvoVexDto>(item, object : TypeToken<VelvoVexDto>() {}.type)
            }
            ?.value
            ?.map { (key, theme) ->
                PartnerImage(
                    partnerId = key,
                    logoUrl = theme.images?.logo
                )
            }
    }

    /**
     * Looks up any key in the current snapshot and returns null when it is unset.
     */
    suspend fun <T> getTheme(key: Preferences.Key<T>): T? {
        return context.dataStore
            .data
            .first()[key]
    }

    suspend fun saveCurrentTheme(theme: PrineNo) =
        withContext(Dispatchers.IO) {
            context.dataStore
                .edit { it[currentThemeKey] = gson.toJson(theme) }
        }

    /**
     * When ucs is null, any previously stored value is kept rather than cleared.
     */
    suspend fun saveUcs(ucs: String?) = withContext(Dispatchers.IO) {
        if (ucs != null) {
            context.dataStore.edit {
                it[ucsKey] = ucs
            }
        } else {
            // Nothing is stored when no value is given.
            null
        }
    }
}
