/*
 * Two reasons a camera update can carry; getEntries returns the entry list built once from
 * values() at class load.
 */
package charging.map;

public enum CameraMoveReason {
    USER_GESTURE,
    PROGRAMMATIC;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
