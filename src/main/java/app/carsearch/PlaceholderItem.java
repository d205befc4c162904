package app.carsearch;

public final class PlaceholderItem implements SearchState {
    /**
     * This type has no state, so one shared instance serves everywhere.
     */
    public static final PlaceholderItem INSTANCE = new PlaceholderItem();
}
