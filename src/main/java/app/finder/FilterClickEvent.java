package app.finder;

public final class FilterClickEvent extends FinderEvent {
    /**
     * Stateless event. Use the shared INSTANCE rather than new instances.
     */
    public static final FilterClickEvent INSTANCE = new FilterClickEvent();
}
