package menu

/**
 * The profile header of the side menu: the profile's title and subtitle lines, the active car's
 * thumbnail, and whether the header offers to log in.
 */
data class ProfileState(
    val title: String,
    val subtitle: String?,
    val thumbnailUrl: String?,
    val showLogin: Boolean,
)
