/*
 * Two execution modes, each serialized as its own JSON string; STANDARD writes "default", not its
 * constant name. The entries list is built once from values() when the enum loads.
 */
package automation.display;

import json.JsonEnum;
import json.JsonValue;

public enum ExecutionMode implements JsonEnum {
    IMMEDIATE("immediate"),
    STANDARD("default");

    private static final k50.a_2 entries = gu.b_2.I(values());
    public static final ExecutionModeCompanion Companion = new ExecutionModeCompanion();
    private final String json;

    ExecutionMode(String json) {
        this.json = json;
    }

    public static k50.a_2 getEntries() {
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
