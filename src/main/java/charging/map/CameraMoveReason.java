package charging.map;

public enum CameraMoveReason {
    USER_GESTURE,
    PROGRAMMATIC;

    /**
     * Built once from values(), so the entries keep declaration order.
     */
    private static final k50.a_2 $ENTRIES = gu.b_2.I(values());

    public static k50.a_2 getEntries() {
        return $ENTRIES;
    }
}
