/*
 * Stand-in for Airship's com.urbanairship.json.JsonMap (Airship is not served by the registry): an
 * unmodifiable map of JSON values with a builder; toString() gives JSON text.
 */
package com.urbanairship.json;

import org.json.JSONObject;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class JsonMap implements Iterable<Map.Entry<String, JsonValue>>, JsonSerializable {

    public static final JsonMap EMPTY_MAP = new JsonMap(null);

    private final Map<String, JsonValue> map;

    public JsonMap(Map<String, JsonValue> map) {
        this.map = map == null ? new HashMap<>() : new HashMap<>(map);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public boolean containsKey(String key) { return map.containsKey(key); }
    public boolean containsValue(JsonValue value) { return map.containsValue(value); }
    public Set<Map.Entry<String, JsonValue>> entrySet() { return map.entrySet(); }
    public Set<String> keySet() { return map.keySet(); }
    public Collection<JsonValue> values() { return map.values(); }
    public int size() { return map.size(); }
    public boolean isEmpty() { return map.isEmpty(); }

    /** The value for the key, or null when it is absent. */
    public JsonValue get(String key) {
        return map.get(key);
    }

    /** The value for the key, or JsonValue.NULL when it is absent. */
    public JsonValue opt(String key) {
        JsonValue value = get(key);
        return value == null ? JsonValue.NULL : value;
    }

    /** The value for the key; throws when it is absent. */
    public JsonValue require(String key) throws JsonException {
        JsonValue value = get(key);
        if (value == null) throw new JsonException("Expected value for key: " + key);
        return value;
    }

    public Map<String, JsonValue> getMap() {
        return new HashMap<>(map);
    }

    @Override
    public Iterator<Map.Entry<String, JsonValue>> iterator() {
        return entrySet().iterator();
    }

    @Override
    public JsonValue toJsonValue() {
        return JsonValue.wrapOpt(this);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof JsonMap) return map.equals(((JsonMap) o).map);
        if (o instanceof JsonValue) return map.equals(((JsonValue) o).optMap().map);
        return false;
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        boolean first = true;
        for (Map.Entry<String, JsonValue> entry : map.entrySet()) {
            if (!first) sb.append(',');
            first = false;
            sb.append(JSONObject.quote(entry.getKey())).append(':').append(entry.getValue());
        }
        return sb.append('}').toString();
    }

    public static class Builder {
        private final Map<String, JsonValue> map = new HashMap<>();

        private Builder() {
        }

        public Builder putAll(JsonMap other) {
            for (Map.Entry<String, JsonValue> entry : other.entrySet()) put(entry.getKey(), entry.getValue());
            return this;
        }

        /** A null or JSON-null value removes the key. */
        public Builder put(String key, JsonSerializable value) {
            if (value == null || value.toJsonValue() == null || value.toJsonValue().isNull()) {
                map.remove(key);
            } else {
                map.put(key, value.toJsonValue());
            }
            return this;
        }

        public Builder putOpt(String key, Object value) {
            return put(key, JsonValue.wrapOpt(value));
        }

        public Builder put(String key, String value) {
            if (value == null) {
                map.remove(key);
                return this;
            }
            return put(key, JsonValue.wrap(value));
        }

        public Builder put(String key, boolean value) { return put(key, JsonValue.wrap(value)); }
        public Builder put(String key, int value) { return put(key, JsonValue.wrap(value)); }
        public Builder put(String key, long value) { return put(key, JsonValue.wrap(value)); }
        public Builder put(String key, double value) { return put(key, JsonValue.wrap(value)); }
        public Builder put(String key, char value) { return put(key, JsonValue.wrap(value)); }

        public JsonMap build() {
            return new JsonMap(map);
        }
    }
}
