/*
 * Maps the two dismiss behaviors to fixed lowercase JSON strings, returned by the getter and
 * wrapped into a JsonValue by toJsonValue. The static block builds the entries list once from
 * values(), after both constants have been constructed.
 */
package app.automation.model;

import enums.EnumEntries;
import enumsupport.EntriesMappings;
import json.JsonEnum;
import json.JsonValue;

public enum DismissBehavior implements JsonEnum {
    DISMISS("dismiss"),
    CANCEL("cancel");
    
    private static final EnumEntries entries;
    public static final DismissBehaviorCompanion Companion = new DismissBehaviorCompanion();
    private final String json;

    static {
        DismissBehavior[] values = values();
        entries = EntriesMappings.entries(values);
    }

    private DismissBehavior(String str) {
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
