/*
 * Holds the immutable state for a permissions settings screen: a loading flag and an optional
 * fetch error. Profiling, commercial data sharing, offers and new eco provider each carry an
 * enabled flag, title, text and text version. Phone, email and SMS channel flags share one channel
 * text.
 */
package app.permissions5

/**
 * As a data class, changes are made through copy(), and equality compares every property.
 */
data class PermissionsSettingsUiModel(
    val isLoading: Boolean,
    val fetchError: FetchError?,
    val profilingEnabled: Boolean,
    val profilingTitle: String,
    val profilingText: String,
    val profilingTextVersion: String,
    val commercialDataSharingEnabled: Boolean,
    val commercialDataSharingTitle: String,
    val commercialDataSharingText: String,
    val commercialDataSharingTextVersion: String,
    val offersEnabled: Boolean,
    val offersTitle: String,
    val offersText: String,
    val offersTextVersion: String,
    val channelText: String,
    val channelTextVersion: String,
    val isPhoneChannelEnabled: Boolean,
    val isEmailChannelEnabled: Boolean,
    val isSmsChannelEnabled: Boolean,
    val newEcoProviderEnabled: Boolean,
    val newEcoProviderTitle: String,
    val newEcoProviderText: String,
    val newEcoProviderTextVersion: String,
)
