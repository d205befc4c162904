/*
 * An Android ViewModel that only stores the ThemeSyncTask and SettingsAccessor passed to its
 * constructor, in two public final fields. It has no methods of its own.
 */
package com.bravara.lib.mobile_ui.settings.presentation.theme;

import androidx.lifecycle.ViewModel;

import app.settings.SettingsAccessor;
import app.settings.ThemeSyncTask;

public final class SettingsThemeViewModel extends ViewModel {
    public final ThemeSyncTask themeRepository;

    public final SettingsAccessor themeSetter;

    public SettingsThemeViewModel(ThemeSyncTask themeSyncTask, SettingsAccessor themeSetter) {
        this.themeRepository = themeSyncTask;
        this.themeSetter = themeSetter;
    }

}
