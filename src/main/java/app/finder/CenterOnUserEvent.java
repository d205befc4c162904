package app.finder;

public final class CenterOnUserEvent extends FinderEvent {
    /**
     * Stateless event. Use the shared INSTANCE rather than new instances.
     */
    public static final CenterOnUserEvent INSTANCE = new CenterOnUserEvent();
}
