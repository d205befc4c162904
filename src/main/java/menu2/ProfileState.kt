package menu2

/**
 * The profile header of the menu drawer: its title and subtitle lines, the active car's picture
 * (null without a car or picture) and whether the header offers the login (not logged in, or the
 * login is not linked yet).
 */
data class ProfileState(
    val title: String,
    val subtitle: String?,
    val imageUrl: String?,
    val showLogin: Boolean,
)
