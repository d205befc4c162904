/*
 * Names the two ends of a route and caches them once in an EnumEntries list returned by
 * getEntries.
 */
package app.sellator.route;

public enum RouteEndpoint {
    START,
    END;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
