package app.finder;

public final class OpenFavoritesEvent extends FinderEvent {
    /**
     * Stateless event. Use the shared INSTANCE rather than new instances.
     */
    public static final OpenFavoritesEvent INSTANCE = new OpenFavoritesEvent();
}
