package app.feature.permissions

/**
 * The outcome of saving the permission settings, sent once to the settings screen: on success it
 * goes back (or runs its callback), on failure it shows the save-failed message.
 */
sealed interface SaveSettingsResult

object SaveSettingsSucceeded : SaveSettingsResult

object SaveSettingsFailed : SaveSettingsResult
