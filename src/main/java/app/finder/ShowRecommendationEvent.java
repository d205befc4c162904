package app.finder;

public final class ShowRecommendationEvent extends FinderEvent {
    /**
     * Stateless event. Use the shared INSTANCE rather than new instances.
     */
    public static final ShowRecommendationEvent INSTANCE = new ShowRecommendationEvent();
}
