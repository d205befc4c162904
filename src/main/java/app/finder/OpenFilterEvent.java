package app.finder;

public final class OpenFilterEvent extends FinderEvent {
    /**
     * Stateless event. Use the shared INSTANCE rather than new instances.
     */
    public static final OpenFilterEvent INSTANCE = new OpenFilterEvent();
}
