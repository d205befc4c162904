package app.locationpreview;

import compose.CreditCardEntryRoute;

import kotlin.enums.EnumEntries;

public enum LocationError {
    GENERIC_ERROR,
    NO_RECOMMENDED_LOCATIONS;
    
    /**
     * Built once from values(), so getEntries always returns this same object.
     */
    private static final EnumEntries $ENTRIES = CreditCardEntryRoute.entriesOf(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
