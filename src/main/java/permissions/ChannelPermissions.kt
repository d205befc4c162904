package permissions

/**
 * Adds the channel text version and the phone, email and sms channel acceptances to the base
 * enabled flag and text version.
 */
class ChannelPermissions(
    isEnabled: Boolean,
    textVersion: String,
    val channelTextVersion: String,
    val phoneChannel: Boolean,
    val emailChannel: Boolean,
    val smsChannel: Boolean,
) : ToggleBase(isEnabled, textVersion)
