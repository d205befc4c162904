/*
 * Ties each join-code error to a numeric id and offers a map from id back to the constant. ENTRIES
 * is declared above the static block, so it is already set when getEntries runs there; moving it
 * below would leave the loop iterating null.
 */
package joincode2;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import java.util.LinkedHashMap;
import java.util.Map;

public enum JoinCodeError {

    JOIN_CODE_INVALID(80011),
    JOIN_CODE_ALREADY_USED(80012),
    JOIN_CODE_EXPIRED(80014);

    private final int errorId;

    public final int getErrorId() {
        return this.errorId;
    }

    private JoinCodeError(int errorId) {
        this.errorId = errorId;
    }

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    public static final Map<Integer, JoinCodeError> map;

    // Lookup of the constants by their error id
    static {
        Iterable<?> entries = getEntries();
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10));
        // Any capacity from mapCapacity below 16 is raised to 16. map.get(80014) yields
        // JOIN_CODE_EXPIRED, and an unknown id yields null.
        Map<Integer, JoinCodeError> byErrorId = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Object entry : entries) {
            JoinCodeError error = (JoinCodeError) entry;
            byErrorId.put(error.errorId, error);
        }
        map = byErrorId;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }
}
