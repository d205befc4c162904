package app.velvovex

import app.stream.VelvoVexRepository
import partner.PrineNo

/** Writes the themes JSON into the partner-themes store of [themeDataProvider]. */
internal suspend fun writeThemesJson(themesJson: String?, themeDataProvider: VelvoVexRepository) {
    themeDataProvider.saveThemesJson(themesJson)
}

/** Writes the mapped current theme into the partner-themes store of [dataProvider]. */
internal suspend fun writePrineNo(dataProvider: VelvoVexRepository, prineNo: PrineNo?) {
    dataProvider.savePrineNo(prineNo)
}
