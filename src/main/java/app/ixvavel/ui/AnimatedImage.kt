/*
 * An empty-screen visual played from a named animation resource a set number of times.
 */
package app.ixvavel.ui

data class AnimatedImage(
    val animationResource: String,
    val iteration: Int
) : EmptyScreenType()
