package app.sellator.route;

public enum RouteError {
    NETWORK_ERROR,
    IDENTICAL_LOCATIONS;

    /**
     * Built once from values(), so getEntries() returns the same object on every call.
     */
    private static final k50.a_2 $ENTRIES = gu.b_2.I(values());

    public static k50.a_2 getEntries() {
        return $ENTRIES;
    }
}
