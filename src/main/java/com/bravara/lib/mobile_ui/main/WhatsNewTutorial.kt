package com.bravara.lib.mobile_ui.main

import app.config.SharedAppConfig
import app.preferences.PreferencesStore
import listitems.TutorialItem

/**
 * The "what's new" pages of this app version. MainActivity shows them once, while items is not
 * empty and the version stored under "k_whats_new_ver" in [settings] is below the app's version
 * code. This version brings no pages, so the dialog stays hidden; the debug menu shows the same
 * list.
 */
class WhatsNewTutorial(
    val settings: PreferencesStore,
    val appConfig: SharedAppConfig,
) {
    val items: List<TutorialItem> = emptyList()

    val whatsNewItems: List<TutorialItem>
        get() = items
}
