package app.finder;

public final class RefreshStationsEvent extends FinderEvent {
    /**
     * Stateless event. Use the shared INSTANCE rather than new instances.
     */
    public static final RefreshStationsEvent INSTANCE = new RefreshStationsEvent();
}
