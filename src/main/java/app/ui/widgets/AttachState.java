package app.ui.widgets;

public enum AttachState {
    Uninitialized,
    Detached,
    Attached;

    /**
     * Built once, so getEntries returns the same object on every call.
     */
    private static final k50.a_2 $ENTRIES = gu.b_2.I(values());

    public static k50.a_2 getEntries() {
        return $ENTRIES;
    }
}
