/*
 * Maps four media kinds to lowercase strings that only the getter exposes. Unlike the neighbouring
 * enums it implements no JsonEnum, so it has no toJsonValue. Entries are built once in the static
 * block.
 */
package app.automation.model;

import enums.EnumEntries;
import enumsupport.EntriesMappings;

public enum MediaType {
    YOUTUBE("youtube"),
    VIMEO("vimeo"),
    VIDEO("video"),
    IMAGE("image");
    
    private static final EnumEntries entries;
    public static final MediaTypeCompanion Companion = new MediaTypeCompanion();
    private final String json;

    static {
        MediaType[] values = values();
        entries = EntriesMappings.entries(values);
    }

    private MediaType(String str) {
        this.json = str;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getJson$urbanairship_automation() {
        return this.json;
    }
}
