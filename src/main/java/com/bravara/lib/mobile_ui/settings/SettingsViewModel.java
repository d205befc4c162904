/*
 * An empty Android ViewModel with no state and no methods of its own.
 */
package com.bravara.lib.mobile_ui.settings;

import androidx.lifecycle.ViewModel;

public final class SettingsViewModel extends ViewModel {
}
