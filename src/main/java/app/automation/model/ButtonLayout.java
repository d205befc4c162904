/*
 * Maps each button layout constant to a fixed lowercase JSON string, returned by the getter and
 * wrapped into a JsonValue by toJsonValue. The static block builds the entries list once from
 * values(), after all three constants exist.
 */
package app.automation.model;

import enums.EnumEntries;
import enumsupport.EntriesMappings;
import json.JsonEnum;
import json.JsonValue;

public enum ButtonLayout implements JsonEnum {
    STACKED("stacked"),
    JOINED("joined"),
    SEPARATE("separate");
    
    private static final EnumEntries entries;
    public static final ButtonLayoutCompanion Companion = new ButtonLayoutCompanion();
    private final String json;

    static {
        ButtonLayout[] values = values();
        entries = EntriesMappings.entries(values);
    }

    private ButtonLayout(String str) {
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
