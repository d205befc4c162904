/*
 * Resolves a partner's colour-and-image theme by key and stores the converted result as the
 * current theme, trying the cached JSON, then the bundled asset, then a remote download, and
 * finally a hard-coded default. applyTheme drives this chain on the IO dispatcher. loadTheme and
 * loadRemoteTheme each fall through to the next source when their source yields nothing or lacks
 * the key. Whenever a source supplies the key, its whole theme map is written back to the local
 * JSON cache before the single theme is converted and saved, so later calls can be answered from
 * the cache. Each conversion goes through a PrineNoConverter built from the device's current
 * language and the caller's source type.
 */
package com.bravara.lib.data.velvovex.repository

import com.bravara.lib.data.velvovex.datasource.local.VelvoVexLocalDataSource
import com.bravara.lib.data.velvovex.datasource.remote.VelvoVexRemoteDataSource
import com.bravara.lib.data.velvovex.model.PrineNoDto
import com.bravara.lib.data.velvovex.model.VelvoVexDto
import com.bravara.lib.data.velvovex.model.colors.ColorDto
import com.bravara.lib.data.velvovex.model.colors.componentcolors.BordersDto
import com.bravara.lib.data.velvovex.model.colors.componentcolors.ButtonsDto
import com.bravara.lib.data.velvovex.model.colors.componentcolors.ComponentColorsDto
import com.bravara.lib.data.velvovex.model.colors.componentcolors.IconsDto
import com.bravara.lib.data.velvovex.model.colors.componentcolors.SurfaceDto
import com.bravara.lib.data.velvovex.model.colors.componentcolors.TextDto
import com.bravara.lib.data.velvovex.model.images.ImagesDto
import com.bravara.lib.data.velvovex.model.images.LogoUrlDto
import com.bravara.lib.data.velvovex.model.images.TariffWelcomeImageDto
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import db.PartnerImage
import eb.PrineNoConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import le.SourceType
import pd.CurrentPrineNo
import sd.VelvoVexRepository
import t9.AssetReader
import java.util.Locale

/**
 * Depends on the local data source for the JSON cache, the partner images and the current theme;
 * the remote source and blob URL are used only when neither the cache nor the bundled asset
 * contains the requested key.
 */
class VelvoVexRepositoryImpl(
    private val velvoVexBlobStorageUrl: String,
    private val velvoVexLocalDataSource: VelvoVexLocalDataSource,
    private val velvoVexRemoteDataSource: VelvoVexRemoteDataSource,
    private val assetReader: AssetReader,
    private val gson: Gson,
) : VelvoVexRepository {

    /**
     * Exposes the local data source's theme flow directly; this class never emits into it itself
     * and only writes themes through saveCurrentTheme.
     */
    override val themes: Flow<CurrentPrineNo> = velvoVexLocalDataSource.themeFlow

    /**
     * Last resort of the chain, reached only from loadRemoteTheme: it still re-caches whatever the
     * bundled asset holds, then stores the hard-coded default theme instead of the requested one.
     */
    private suspend fun refreshThemes(sourceType: SourceType) {
        val velvoVex = readBundledThemes()
        saveThemesJson(velvoVex)
        val defaultTheme = getDefaultTheme(sourceType)
        velvoVexLocalDataSource.saveCurrentTheme(defaultTheme)
    }

    /**
     * Parses the cached map and picks the entry for partnerKey; malformed JSON or any other
     * exception gives null, which applyTheme treats like a missing key by falling back to
     * loadTheme.
     */
    private fun findPrineNoInJson(json: String, partnerKey: String): PrineNoDto? {
        return try {
            val result = object : TypeToken<VelvoVexDto>() {}
            val type = result.type
            val ucsJson = Gson().fromJson<VelvoVexDto>(json, type)
            ucsJson.value[partnerKey]
        } catch (e: Exception) {
            null
        }
    }

    // Reads the themes bundled with the app; any read or parse failure yields null.
    private suspend fun readBundledThemes(): VelvoVexDto? {
        // The asset is read and parsed on the calling thread before resuming, so the coroutine
        // does not actually suspend; in this class its callers run inside applyTheme's
        // Dispatchers.IO block.
        return suspendCancellableCoroutine { continuation ->
            val themes: VelvoVexDto? = try {
                assetReader.readText("velvovex.json")
                    ?.let { Gson().fromJson(it, object : TypeToken<VelvoVexDto>() {}.type) }
            } catch (_: Exception) {
                null
            }
            continuation.resume(themes) { cause -> continuation.cancel(cause) }
        }
    }

    /**
     * Second step of the chain: a missing or unreadable asset and an asset without the key both
     * fall through to the remote download.
     */
    private suspend fun loadTheme(key: String, sourceType: SourceType) {
        val themes = readBundledThemes()
        if (themes == null) {
            loadRemoteTheme(key, sourceType)
            return
        }

        val dto = themes.value[key]
        if (dto == null) {
            loadRemoteTheme(key, sourceType)
            return
        }

        // Writes the bundled map to the cache before saving, so the next applyTheme for any key
        // the asset contains is answered by findPrineNoInJson.
        saveThemesJson(themes)
        saveTheme(dto, sourceType)
    }

    /**
     * Third step: downloads the full map from the blob URL; a failed download (null) or a map
     * lacking the key ends in refreshThemes and so in the default theme.
     */
    private suspend fun loadRemoteTheme(key: String, sourceType: SourceType) {
        val themes = velvoVexRemoteDataSource.loadThemes(velvoVexBlobStorageUrl)
        if (themes == null) {
            refreshThemes(sourceType)
            return
        }

        val dto = themes.value[key]
        if (dto == null) {
            refreshThemes(sourceType)
            return
        }

        // Example: the cache and the asset both lack key "A" but the remote map has it; the remote
        // map becomes the cache and "A" is stored, so a repeated applyTheme("A") stops at the
        // cache.
        saveThemesJson(themes)
        saveTheme(dto, sourceType)
    }

    /**
     * The language is read at save time, so the stored result reflects the locale that was active
     * when the theme was applied.
     */
    private suspend fun saveTheme(dto: PrineNoDto, sourceType: SourceType) {
        val prineNoConverter = PrineNoConverter(getCurrentLanguage(), sourceType)
        val converterTheme = prineNoConverter.convertTheme(dto)
        velvoVexLocalDataSource.saveCurrentTheme(converterTheme)
    }

    /**
     * Stores the whole theme map as JSON, not just the selected entry, using the injected gson.
     */
    private suspend fun saveThemesJson(themes: VelvoVexDto?) {
        val json = gson.toJson(themes)
        velvoVexLocalDataSource.saveUcs(json)
    }

    /**
     * Returns the stored partner images followed by the default partner image, each converted; a
     * null store yields a one-element list. Example: two stored images give three results, with
     * the default last.
     */
    override suspend fun getAllThemes(sourceType: SourceType): List<CurrentPrineNo> {
        val prineNoConverter = PrineNoConverter(getCurrentLanguage(), sourceType)
        return mutableListOf<PartnerImage>().apply {
            addAll(velvoVexLocalDataSource.getPartnerImages().orEmpty())
            add(defaultPartnerImage)
        }.map { prineNoConverter.convertImage(it) }
    }

    /**
     * First step of the chain: tries the cached JSON, and a missing cache or one without the key
     * moves on to loadTheme. The whole chain, including the asset read and any network download,
     * runs on Dispatchers.IO.
     */
    override suspend fun applyTheme(key: String, sourceType: SourceType) {
        withContext(Dispatchers.IO) {
            val json = velvoVexLocalDataSource.getTheme(VelvoVexLocalDataSource.UCS_KEY)

            if (json != null) {
                val themeDto = findPrineNoInJson(json, key)
                if (themeDto != null) {
                    saveTheme(themeDto, sourceType)
                }
                else {
                    loadTheme(key, sourceType)
                }
            }
            else {
                loadTheme(key, sourceType)
            }
        }
    }

    /**
     * Only the language code is used, e.g. "de" for a German locale; the country and variant are
     * dropped.
     */
    private fun getCurrentLanguage(): String {
        val currentLocale: Locale = Locale.getDefault()

        return currentLocale.language
    }

    /**
     * Converts the companion constant afresh on each call and does not persist it; within this
     * class only refreshThemes saves it as the current theme.
     */
    override suspend fun getDefaultTheme(sourceType: SourceType): CurrentPrineNo {
        val prineNoConverter = PrineNoConverter(getCurrentLanguage(), sourceType)
        return prineNoConverter.convertTheme(defaultTheme)
    }

    companion object {
        /**
         * Built-in fallback theme: each colour is a light/dark hex pair, and its logo and welcome
         * images point at fixed remote URLs.
         */
        private val defaultTheme = PrineNoDto(
            componentColors = ComponentColorsDto(
                BordersDto(
                    active = ColorDto(
                        light = "#ff8f0f",
                        dark = "#ff8f0f",
                    ),
                    brandActive = ColorDto(
                        light = "#000099",
                        dark = "#1195eb",
                    ),
                ),
                ButtonsDto(
                    activeSelectedButton = ColorDto(
                        light = "#000099",
                        dark = "#1195eb",
                    ),
                    disabledButton = ColorDto(
                        light = "#00185d",
                        dark = "#00185d",
                    ),
                    selectedLabel = ColorDto(
                        light = "#ffffff",
                        dark = "#f0f0f0",
                    ),
                    unselectedLabel = ColorDto(
                        light = "#000099",
                        dark = "#1195eb",
                    ),
                ),
                TextDto(
                    labelOnThemeColor = ColorDto(
                        light = "#ffffff",
                        dark = "#f0f0f0",
                    ),
                    labelOnBackground = ColorDto(
                        light = "#ff8f0f",
                        dark = "#ff8f0f",
                    ),
                    linkText = ColorDto(
                        light = "#000099",
                        dark = "#1195eb",
                    ),
                    disabledText = ColorDto(
                        light = "#00185d",
                        dark = "#00185d",
                    ),
                ),
                IconsDto(
                    aboveBrand = ColorDto(
                        light = "#ffffff",
                        dark = "#f0f0f0",
                    ),
                    decorative = ColorDto(
                        light = "#ff8f0f",
                        dark = "#ff8f0f",
                    ),
                    functional = ColorDto(
                        light = "#000099",
                        dark = "#1195eb",
                    ),
                ),
                SurfaceDto(
                    white = ColorDto(
                        light = "#ffffff",
                        dark = "#f0f0f0",
                    ),
                    background = ColorDto(
                        light = "#000099",
                        dark = "#1c1c1c",
                    ),
                    ColorDto(
                        light = "#ff8f0f",
                        dark = "#ff8f0f",
                    ),
                ),
            ),
            images = ImagesDto(
                loginLogoIsDark = false,
                logo = LogoUrlDto(
                    light = "https://storage.example/unified-colour-scheme/8.7/enma/logo.png",
                    dark = "https://storage.example/unified-colour-scheme/8.7/enma/logo.png",
                ),
                tariffWelcomeImages = TariffWelcomeImageDto(
                    german = LogoUrlDto(
                        light = "https://storage.example/unified-colour-scheme/8.7/enma/tariffWelcome-de.png",
                        dark = "https://storage.example/unified-colour-scheme/8.7/enma/tariffWelcome-de.png",
                    ),
                    english = LogoUrlDto(
                        light = "https://storage.example/unified-colour-scheme/8.7/enma/tariffWelcome-en.png",
                        dark = "https://storage.example/unified-colour-scheme/8.7/enma/tariffWelcome-en.png",
                    ),
                ),
            ),
        )

        /**
         * Appended by getAllThemes so that the default is always offered; it reuses the default
         * theme's logo, which is set above, so brandImages is not null here.
         */
        private val defaultPartnerImage = PartnerImage(
            partnerKey = "ENBW",
            brandImages = defaultTheme.images?.logo,
        )
    }
}
