package app.finder;

public final class LocateUserEvent extends FinderEvent {
    /**
     * Stateless event. Use the shared INSTANCE rather than new instances.
     */
    public static final LocateUserEvent INSTANCE = new LocateUserEvent();
}
