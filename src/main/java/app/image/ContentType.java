package app.image;

import compose.CreditCardEntryRoute;

import kotlin.enums.EnumEntries;

public enum ContentType {
    WEB_PAGE,
    IMAGE,
    VIDEO;
    /**
     * Built once from values(). getEntries returns this same instance on every call.
     */
    private static final EnumEntries $ENTRIES = CreditCardEntryRoute.entriesOf(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
