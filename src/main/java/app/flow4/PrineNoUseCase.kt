/*
 * Holds a DelegatingDataSource and a ThemeSettingsDelegate on top of AppUtils, with no behaviour
 * of its own.
 */
package app.flow4

import app.repository.DelegatingDataSource
import app.settings.theme.ThemeSettingsDelegate
import app.ui.screens2.AppUtils

class PrineNoUseCase(
    val velvoVexService: DelegatingDataSource,
    val themeModeService: ThemeSettingsDelegate,
) : AppUtils()
