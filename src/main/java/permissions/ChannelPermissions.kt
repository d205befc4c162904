package permissions

/**
 * Adds the channel text version and display rules to the base enabled flag and text version.
 */
internal class ChannelPermissions(
    isEnabled: Boolean,
    textVersion: String,
    val channelTextVersion: String,
    val isVisible: Boolean,
    val isEditable: Boolean,
    val isMandatory: Boolean,
) : ToggleBase(isEnabled, textVersion)
