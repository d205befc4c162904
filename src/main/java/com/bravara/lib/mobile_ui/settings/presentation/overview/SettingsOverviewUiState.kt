package com.bravara.lib.mobile_ui.settings.presentation.overview

/**
 * What the settings overview shows: whether searches are kept in the history, whether the app
 * starts automatically (autostart) and whether tracking events may be sent. All off until the
 * settings have been read.
 */
data class SettingsOverviewUiState(
    val isSearchHistoryEnabled: Boolean = false,
    val isAutostartEnabled: Boolean = false,
    val isTrackingEventsEnabled: Boolean = false,
)
