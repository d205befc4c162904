/*
 * Names the three origins a schedule can come from, each serialized through toJsonValue to a fixed
 * hyphenated JSON string such as "app-defined". The entries list is built once from values() at
 * class load.
 */
package automation.display;

import json.JsonEnum;
import json.JsonValue;

public enum ScheduleSource implements JsonEnum {
    REMOTE_DATA("remote-data"),
    APP_DEFINED("app-defined"),
    LEGACY_PUSH("legacy-push");

    private static final k50.a_2 entries = gu.b_2.I(values());
    public static final ScheduleSourceCompanion Companion = new ScheduleSourceCompanion();
    private final String json;

    ScheduleSource(String json) {
        this.json = json;
    }

    public static k50.a_2 getEntries() {
        return entries;
    }

    public final String getJson() {
        return this.json;
    }

    @Override
    public JsonValue toJsonValue() {
        return JsonValue.Companion.wrap(this.json);
    }
}
