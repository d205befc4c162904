/*
 * A navigation destination that carries its street selection arguments as one string.
 */
package app.navigation.streetselection

data class NavigateToStreetSelection(
    val streetSelectionArgs: String
) : NavDestination
