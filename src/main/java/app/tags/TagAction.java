/*
 * Lists the actions a tag rule can carry, each mapped to the lowercase string it is written as in
 * JSON.
 */
package app.tags;

import compose.CreditCardEntryRoute;

import json.JsonEnum;
import json.JsonValue;

public enum TagAction implements JsonEnum {
    ADD("add"),
    REMOVE("remove");
    
    /**
     * The entries list is built once from values() and shared by every call to getEntries.
     */
    private static final enums.EnumEntries<TagAction> ENTRIES = CreditCardEntryRoute.enumEntries(values());
    public static final TagActionCompanion Companion = new TagActionCompanion();
    private final String jsonValue;

    private TagAction(String jsonValue2) {
        this.jsonValue = jsonValue2;
    }

    public static enums.EnumEntries<TagAction> getEntries() {
        return ENTRIES;
    }

    public final String getJsonValue() {
        return this.jsonValue;
    }

    @Override
    public JsonValue toJsonValue() {
        // Serializes as the stored string, such as add, instead of the constant name ADD.
        return JsonValue.Companion.wrap(this.jsonValue);
    }
}
