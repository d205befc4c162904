/*
 * Enum of pager orientations with the single constant HORIZONTAL, which serialises itself as a
 * lowercase JSON string.
 */
package app.pager;

import compose.CreditCardEntryRoute;
import enums.EnumEntries;
import json.JsonEnum;
import json.JsonValue;

public enum Orientation implements JsonEnum {
    HORIZONTAL("horizontal");

    /**
     * Initialised after the constants, so values() already holds HORIZONTAL when this runs.
     */
    private static final EnumEntries<Orientation> entries = CreditCardEntryRoute.entriesOf(values());
    public static final OrientationCompanion Companion = new OrientationCompanion();
    private final String json;

    private Orientation(String json) {
        this.json = json;
    }

    public static EnumEntries<Orientation> getEntries() {
        return entries;
    }

    @Override
    public JsonValue toJsonValue() {
        // Emits the json text, "horizontal", not the constant name.
        return JsonValue.Companion.string(this.json);
    }

    public final String getJson() {
        return this.json;
    }
}
