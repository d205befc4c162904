/*
 * Empty final settings view model that adds nothing to its q0_2 superclass.
 */
package com.bravara.lib.ui.settings;

import androidx.lifecycle.q0_2;

public final class SettingsViewModel extends q0_2 {
}
