package navigation

/**
 * A command that a screen posts to its navigator (app.core.MixedComponent); the host that shows
 * the screen collects the commands and carries them out
 * (app.navigation.compose.NavigationEffects).
 */
interface NavigationCommand
