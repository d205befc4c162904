/*
 * Supplies partner themes and partner logos from a local store, a bundled asset and a remote blob
 * download, with a hard-coded default theme as the last resort. observeSessions hands out the
 * local source's flow. loadSessions maps the default theme. syncSessions builds the logo list.
 * loadSessionsPage picks one theme by partner key, trying the bundled asset first, then the
 * download, then the default. Each path ends in writeThemesJson and/or writePrineNo on the IO
 * dispatcher, so the local data source is the only state they share.
 */
package app.velvovex

import app.charging.data.SessionRepository
import app.prineno.VelvoVexDownloader
import app.stream.VelvoVexRepository
import com.bravara.lib.data.velvovex.model.PartnerImageDto
import com.bravara.lib.data.velvovex.model.PrineNoDto
import com.bravara.lib.data.velvovex.model.VelvoVexDto
import com.bravara.lib.data.velvovex.model.colors.ColorDto
import com.bravara.lib.data.velvovex.model.colors.componentcolors.BackgroundDto
import com.bravara.lib.data.velvovex.model.colors.componentcolors.BadgeDto
import com.bravara.lib.data.velvovex.model.colors.componentcolors.BordersDto
import com.bravara.lib.data.velvovex.model.colors.componentcolors.ButtonsDto
import com.bravara.lib.data.velvovex.model.colors.componentcolors.ComponentColorsDto
import com.bravara.lib.data.velvovex.model.colors.componentcolors.IconsDto
import com.bravara.lib.data.velvovex.model.colors.componentcolors.OsDto
import com.bravara.lib.data.velvovex.model.colors.componentcolors.SurfaceDto
import com.bravara.lib.data.velvovex.model.colors.componentcolors.TextDto
import com.bravara.lib.data.velvovex.model.images.ImagesDto
import com.bravara.lib.data.velvovex.model.images.LogoUrlDto
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import partner.PartnerImage
import partner.PrineNo
import lorvomex.ThemeAndPermissionMapper
import prineno.PrineNoReader
import theme.ThemeMode

/**
 * The blob storage URL is used both as the download location and as the base for the default
 * theme's logo URLs.
 */
class VelvoVexRepositoryImpl internal constructor(
    private val velvoVexBlobStorageUrl: String,
    private val velvoVexLocalDataSource: VelvoVexRepository,
    private val velvoVexRemoteDataSource: VelvoVexDownloader,
    private val assetReader: PrineNoReader,
    private val gson: Gson,
) : SessionRepository {

    /**
     * Read once at construction, so every call to observeSessions returns this same flow instance.
     */
    private val themesFlow = velvoVexLocalDataSource.themesFlow

    override fun observeSessions(): Flow<PrineNo?> {
        return themesFlow
    }

    override suspend fun loadSessions(themeMode: ThemeMode): PrineNo? {
        // Builds a fresh default theme on every call and maps it for the given mode, so no theme
        // is held in memory.
        return ThemeAndPermissionMapper(themeMode).mapTheme(createDefaultTheme())
    }

    override suspend fun syncSessions(themeMode: ThemeMode): List<PartnerImage> {

        val themeAndPermissionMapper = ThemeAndPermissionMapper(themeMode)

        val partnerImages = mutableListOf<PartnerImageDto>()

        val images = velvoVexLocalDataSource.getPartnerImages()
        // Partner images already stored locally win, and only a null or empty result triggers the
        // network download.
        if (!images.isNullOrEmpty()) {
            partnerImages.addAll(images)
        } else {
            // A failed download yields null here, which leaves the list empty, but the default
            // entry is still added below.
            val themes = velvoVexRemoteDataSource.downloadVelvoVex(velvoVexBlobStorageUrl)?.partners
            themes?.let {
                partnerImages.addAll(
                    it.map { (key, value) ->
                        PartnerImageDto(key, value.images?.logo)
                    },
                )
            }
            // The partner map is wrapped in VelvoVexDto before serialising; if the download gave
            // no partners, null is what gets passed to toJson.
            val myJsonPaths = gson.toJson(themes?.let { themes -> VelvoVexDto(themes) })
            withContext(Dispatchers.IO) {
                writeThemesJson(
                    themesJson = myJsonPaths,
                    themeDataProvider = velvoVexLocalDataSource,
                )
            }
        }

        // The default entry is always appended last, on either branch; for example, two stored
        // images give a three-element result.
        partnerImages.add(PartnerImageDto("ENBW", createDefaultTheme().images?.logo))
        // Images without a logo DTO map to a null logoUrl rather than being dropped.
        return partnerImages.map { partnerImage ->
            PartnerImage(
                partnerKey = partnerImage.partnerKey,
                logoUrl = partnerImage.logoUrlDto?.let {
                    ThemeAndPermissionMapper.logoUrlFor(
                        dto = it,
                        themeMode = themeMode,
                    )
                },
            )
        }
    }

    override suspend fun loadSessionsPage(key: String, themeMode: ThemeMode) {
        withContext(Dispatchers.IO) {
            // A blank key, or a key whose lowercase form equals the default key (any casing),
            // resets to the default theme instead of looking up a partner.
            if (key.isBlank() || key.lowercase() == "enbw") {
                refreshVelvoVex(themeMode)
            } else {
                findPrineNo(key, themeMode)
            }
        }
    }

    private fun createDefaultTheme(): PrineNoDto {
        // Strips one trailing slash so the paths below do not produce a double slash; for example
        // "base/" becomes "base".
        val blobUrl = velvoVexBlobStorageUrl.removeSuffix("/")

        return PrineNoDto(
            ComponentColorsDto(
                BordersDto(
                    ColorDto("#fe8f11", "#ff8f0f"),
                    ColorDto("#000099", "#1195eb"),
                ),
                ButtonsDto(
                    ColorDto("#000099", "#1195eb"),
                    ColorDto("#00185d", "#00185d"),
                    ColorDto("#ffffff", "#f0f0f0"),
                    ColorDto("#000099", "#1195eb"),
                ),
                TextDto(
                    ColorDto("#ffffff", "#f2f2f2"),
                    ColorDto("#fe8f11", "#fe8f11"),
                    ColorDto("#000099", "#1195eb"),
                    ColorDto("#00185d", "#00185d"),
                    ColorDto("#ffffff", "#909090"),
                ),
                IconsDto(
                    ColorDto("#ffffff", "#f2f2f2"),
                    ColorDto("#fe8f11", "#fe8f11"),
                    ColorDto("#000099", "#1195eb"),
                ),
                SurfaceDto(
                    ColorDto("#ffffff", "#f0f0f0"),
                    ColorDto("#000099", "#1c1c1c"),
                    ColorDto("#000099", "#1195EB"),
                    ColorDto("#fe8f11", "#fe8f11"),
                ),
                BackgroundDto(
                    ColorDto("#000099", "#1C1C1C"),
                    ColorDto("#FE8F11", "#FE8F11"),
                ),
                BadgeDto(
                    ColorDto("#FE8F11", "#FE8F11"),
                ),
                OsDto(
                    ColorDto("#FFFFFF", "#FFFFFF"),
                ),
            ),
            ImagesDto(
                false,
                LogoUrlDto(
                    "$blobUrl/enma/logo-light.png",
                    "$blobUrl/enma/logo-dark.png",
                ),
            ),
        )
    }

    /** Looks up the theme for [partnerId] in the bundled themes and falls back to [fetchPrineNo] when it is missing. */
    private suspend fun findPrineNo(partnerId: String, themeMode: ThemeMode) {
        val bundledThemes = getVelvoVex()
        if (bundledThemes == null) {
            fetchPrineNo(partnerId, themeMode)
            return
        }
        // Exact key lookup, so a partner ID differing only in case falls through to the remote
        // fetch.
        val bundledTheme = bundledThemes[partnerId]
        if (bundledTheme == null) {
            fetchPrineNo(partnerId, themeMode)
        } else {
            // The whole bundled map is cached before the single partner theme is written.
            cacheThemes(bundledThemes)
            cacheTheme(bundledTheme, themeMode)
        }
    }

    /**
     * Reads the bundled partner themes JSON file and returns a [HashMap] of partner-keyed theme DTOs.
     * Returns `null` if the JSON resource is missing or cannot be parsed.
     */
    private suspend fun getVelvoVex(): HashMap<String, PrineNoDto>? = try {
        // A null asset skips parsing via let, so the function returns null.
        val themesJson = assetReader.readThemesJson()
        themesJson?.let {
            val type = object : TypeToken<HashMap<String, PrineNoDto>>() {}.type
            // Any parse exception is caught below, so a malformed asset is treated the same as a
            // missing one.
            Gson().fromJson<HashMap<String, PrineNoDto>?>(it, type)
        }
    } catch (error: Exception) {
        null
    }

    /** Downloads the partner themes from the remote blob storage and caches the theme for [partnerId]. Falls back to [refreshVelvoVex] when nothing or no theme for [partnerId] is returned. */
    private suspend fun fetchPrineNo(partnerId: String, themeMode: ThemeMode) {
        val remoteThemes = velvoVexRemoteDataSource
            .downloadVelvoVex(velvoVexBlobStorageUrl)?.partners
        // A failed or empty download drops straight to the default theme rather than retrying.
        if (remoteThemes == null) {
            refreshVelvoVex(themeMode)
            return
        }

        val bundledTheme = remoteThemes[partnerId]
        if (bundledTheme == null) {
            refreshVelvoVex(themeMode)
        } else {
            // The downloaded map replaces the cached themes JSON only when it contains the
            // requested partner.
            cacheThemes(remoteThemes)
            cacheTheme(bundledTheme, themeMode)
        }
    }

    /**
     * Caches the bundled themes and resets the cached theme to the default theme.
     */
    private suspend fun refreshVelvoVex(themeMode: ThemeMode) {
        val bundledThemes = getVelvoVex()
        // Caches the bundled map even when it is null, because getVelvoVex reports every failure
        // that way.
        cacheThemes(bundledThemes)
        // Reuses loadSessions so the default theme goes through the same mode-specific mapping as
        // partner themes.
        val mappedTheme = loadSessions(themeMode)
        withContext(Dispatchers.IO) {
            writePrineNo(
                dataProvider = velvoVexLocalDataSource,
                prineNo = mappedTheme,
            )
        }
    }

    private suspend fun cacheTheme(
        theme: PrineNoDto?,
        themeMode: ThemeMode,
    ) {
        // A null theme skips mapping and passes null on to writePrineNo.
        val mappedTheme = theme?.let { ThemeAndPermissionMapper(themeMode).mapTheme(it) }
        withContext(Dispatchers.IO) {
            writePrineNo(
                dataProvider = velvoVexLocalDataSource,
                prineNo = mappedTheme,
            )
        }
    }

    private suspend fun cacheThemes(themes: HashMap<String, PrineNoDto>?) {
        // Wraps the map in VelvoVexDto so the stored JSON has the same shape as the one written by
        // syncSessions.
        val themesJson = gson.toJson(themes?.let { VelvoVexDto(it) })
        withContext(Dispatchers.IO) {
            writeThemesJson(themesJson, velvoVexLocalDataSource)
        }
    }
}
