package app.locationpreview;

import compose.CreditCardEntryRoute;

import kotlin.enums.EnumEntries;

public enum RecommendationType {
    BY_DISTANCE,
    BY_PRICE;
    
    /**
     * Created once from values(), so every getEntries call shares this instance.
     */
    private static final EnumEntries $ENTRIES = CreditCardEntryRoute.entriesOf(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
