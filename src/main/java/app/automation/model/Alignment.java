/*
 * Maps each alignment constant to a fixed lowercase JSON string and serializes a constant by
 * wrapping that string in a JsonValue. The static block builds the entries list once from
 * values(), after every constant has been constructed.
 */
package app.automation.model;

import enums.EnumEntries;
import enumsupport.EntriesMappings;
import json.JsonEnum;
import json.JsonValue;

public enum Alignment implements JsonEnum {
    LEFT("left"),
    CENTER("center"),
    RIGHT("right");
    
    private static final EnumEntries entries;
    public static final AlignmentCompanion Companion = new AlignmentCompanion();
    private final String json;

    static {
        Alignment[] values = values();
        entries = EntriesMappings.entries(values);
    }

    private Alignment(String str) {
        this.json = str;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getJson$urbanairship_automation() {
        return this.json;
    }

    @Override
    public JsonValue toJsonValue() {
        return JsonValue.Companion.wrap(this.json);
    }
}
