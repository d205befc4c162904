package app.finder

/**
 * Stateless event. Use the shared INSTANCE rather than new instances.
 */
object FavoritesClicked : FinderEvent()
