package app.finder;

public final class OpenDrawerEvent extends FinderEvent {
    /**
     * Stateless event. Use the shared INSTANCE rather than new instances.
     */
    public static final OpenDrawerEvent INSTANCE = new OpenDrawerEvent();
}
