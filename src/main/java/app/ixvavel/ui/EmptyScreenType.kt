package app.ixvavel.ui

/**
 * The picture an empty screen shows: an animation (AnimatedImage) or a drawable (StaticImage).
 */
sealed class EmptyScreenType
