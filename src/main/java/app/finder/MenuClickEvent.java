package app.finder;

public final class MenuClickEvent extends FinderEvent {
    /**
     * Stateless event. Use the shared INSTANCE rather than new instances.
     */
    public static final MenuClickEvent INSTANCE = new MenuClickEvent();
}
