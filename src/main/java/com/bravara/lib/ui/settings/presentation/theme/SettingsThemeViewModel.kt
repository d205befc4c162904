/*
 * Reads and stores the theme choice for the theme settings screen. When no value is stored,
 * getTheme reports THEME_SYSTEM_SETTING, so the screen always has a selection.
 */
package com.bravara.lib.ui.settings.presentation.theme

import androidx.lifecycle.ViewModel
import theme.ThemeSetting
import preferences.GetThemeSettingsUseCase
import preferences.StoreThemeSettingsUseCase
import usecase.StoreRequest
import usecase.executeOnce

internal class SettingsThemeViewModel(
    private val storeThemeSettingsUseCase: StoreThemeSettingsUseCase,
    private val getThemeSettingsUseCase: GetThemeSettingsUseCase,
) : ViewModel() {

    fun getTheme(): ThemeSetting =
        getThemeSettingsUseCase.executeOnce().data ?: ThemeSetting.THEME_SYSTEM_SETTING

    fun setTheme(themeType: ThemeSetting) {
        storeThemeSettingsUseCase.execute(StoreRequest(themeType))
    }
}
