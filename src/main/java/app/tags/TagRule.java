/*
 * Serves as the base for tag rules. It holds the type, action and tag set, and toJsonValue merges
 * a subclass payload with these shared fields into one JSON map.
 */
package app.tags;

import java.util.Set;

import json.JsonEnum;
import json.JsonMap;
import json.JsonMapBuilder;
import json.JsonValue;

public abstract class TagRule implements JsonEnum {
    public final TagAction action;
    public final Set tags;
    public final TagType type;

    public abstract JsonMap buildPayload();

    public TagRule(TagType type2, TagAction action2, Set tags2) {
        this.type = type2;
        this.action = action2;
        this.tags = tags2;
    }

    @Override
    public final JsonValue toJsonValue() {
        JsonMapBuilder jsonMapBuilder = new JsonMapBuilder(0);
        // The subclass payload goes in first, and type, action and tags are then added on top of
        // it.
        jsonMapBuilder.putAll(buildPayload());
        jsonMapBuilder.put("type", this.type);
        jsonMapBuilder.put("action", this.action);
        // The tag set is wrapped as a collection, so it is written as a JSON array of its
        // elements.
        jsonMapBuilder.put("tags", JsonValue.Companion.wrapCollection(this.tags));
        return JsonValue.Companion.wrap(jsonMapBuilder.build());
    }
}
