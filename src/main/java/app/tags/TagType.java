/*
 * Lists the kinds of tag rule, channel or contact, each with the string used for the type key in a
 * rule's JSON.
 */
package app.tags;

import compose.CreditCardEntryRoute;

import json.JsonEnum;
import json.JsonValue;

public enum TagType implements JsonEnum {
    CHANNEL("channel"),
    CONTACT("contact");
    
    /**
     * The entries list is built once from values() and shared by every call to getEntries.
     */
    private static final enums.EnumEntries<TagType> ENTRIES = CreditCardEntryRoute.enumEntries(values());
    public static final TagTypeCompanion Companion = new TagTypeCompanion();
    private final String jsonValue;

    private TagType(String jsonValue2) {
        this.jsonValue = jsonValue2;
    }

    public static enums.EnumEntries<TagType> getEntries() {
        return ENTRIES;
    }

    public final String getJsonValue() {
        return this.jsonValue;
    }

    @Override
    public JsonValue toJsonValue() {
        // Emits the stored string, so CONTACT is written as contact.
        return JsonValue.Companion.wrap(this.jsonValue);
    }
}
