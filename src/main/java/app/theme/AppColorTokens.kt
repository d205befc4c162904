package app.theme

/**
 * The colour token set that AppThemeContent provides through LocalAppColorTokens; the screens read
 * their colours from LocalThemeColors.
 */
class AppColorTokens
