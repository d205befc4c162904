/*
 * Stand-in for Airship's com.urbanairship.json.JsonValue (Airship is not served by the registry):
 * a real JSON value (null, string, number, boolean, JsonMap or JsonList) that parses with
 * org.json and writes itself back as JSON text.
 */
package com.urbanairship.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JsonValue implements JsonSerializable {

    public static final JsonValue NULL = new JsonValue(null);

    private final Object value;

    private JsonValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public String getString() {
        return isString() ? (String) value : null;
    }

    public String getString(String defaultValue) {
        String s = getString();
        return s == null ? defaultValue : s;
    }

    public String optString() {
        return getString("");
    }

    public String requireString() throws JsonException {
        String s = getString();
        if (s == null) throw new JsonException("Expected string: " + this);
        return s;
    }

    public int getInt(int defaultValue) {
        return isNumber() ? ((Number) value).intValue() : defaultValue;
    }

    public float getFloat(float defaultValue) {
        return isNumber() ? ((Number) value).floatValue() : defaultValue;
    }

    public double getDouble(double defaultValue) {
        return isNumber() ? ((Number) value).doubleValue() : defaultValue;
    }

    public long getLong(long defaultValue) {
        return isNumber() ? ((Number) value).longValue() : defaultValue;
    }

    public Number getNumber() {
        return isNumber() ? (Number) value : null;
    }

    public boolean getBoolean(boolean defaultValue) {
        return isBoolean() ? (Boolean) value : defaultValue;
    }

    public JsonList getList() {
        return isJsonList() ? (JsonList) value : null;
    }

    public JsonList optList() {
        JsonList list = getList();
        return list == null ? JsonList.EMPTY_LIST : list;
    }

    public JsonList requireList() throws JsonException {
        JsonList list = getList();
        if (list == null) throw new JsonException("Expected list: " + this);
        return list;
    }

    public JsonMap getMap() {
        return isJsonMap() ? (JsonMap) value : null;
    }

    public JsonMap optMap() {
        JsonMap map = getMap();
        return map == null ? JsonMap.EMPTY_MAP : map;
    }

    public JsonMap requireMap() throws JsonException {
        JsonMap map = getMap();
        if (map == null) throw new JsonException("Expected map: " + this);
        return map;
    }

    public boolean isNull() { return value == null; }
    public boolean isString() { return value instanceof String; }
    public boolean isInteger() { return value instanceof Integer; }
    public boolean isLong() { return value instanceof Long; }
    public boolean isDouble() { return value instanceof Double; }
    public boolean isFloat() { return value instanceof Float; }
    public boolean isNumber() { return value instanceof Number; }
    public boolean isBoolean() { return value instanceof Boolean; }
    public boolean isJsonMap() { return value instanceof JsonMap; }
    public boolean isJsonList() { return value instanceof JsonList; }

    @Override
    public JsonValue toJsonValue() {
        return this;
    }

    /** Parses JSON text; an empty or null text gives NULL. */
    public static JsonValue parseString(String json) throws JsonException {
        if (json == null || json.isEmpty()) return NULL;
        try {
            return wrap(new JSONTokener(json).nextValue());
        } catch (JSONException e) {
            throw new JsonException("Unable to parse string", e);
        }
    }

    public static JsonValue wrap(String value) { return wrapOpt(value); }
    public static JsonValue wrap(char value) { return wrapOpt(String.valueOf(value)); }
    public static JsonValue wrap(int value) { return new JsonValue(value); }
    public static JsonValue wrap(long value) { return new JsonValue(value); }
    public static JsonValue wrap(boolean value) { return new JsonValue(value); }

    public static JsonValue wrap(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return NULL;
        return new JsonValue(value);
    }

    public static JsonValue wrap(JsonSerializable value) {
        return value == null ? NULL : value.toJsonValue();
    }

    public static JsonValue wrapOpt(Object object) {
        return wrap(object, NULL);
    }

    public static JsonValue wrap(Object object, JsonValue defaultValue) {
        try {
            return wrap(object);
        } catch (JsonException e) {
            return defaultValue;
        }
    }

    /**
     * Wraps strings, numbers, booleans, JSON values, maps with string keys, collections, arrays and
     * org.json values; anything else throws.
     */
    public static JsonValue wrap(Object object) throws JsonException {
        if (object == null || object == JSONObject.NULL) return NULL;
        if (object instanceof JsonValue) return (JsonValue) object;
        if (object instanceof JsonSerializable) {
            JsonValue v = ((JsonSerializable) object).toJsonValue();
            return v == null ? NULL : v;
        }
        if (object instanceof String || object instanceof Boolean || object instanceof Integer
                || object instanceof Long) {
            return new JsonValue(object);
        }
        if (object instanceof Character) return new JsonValue(object.toString());
        if (object instanceof Short || object instanceof Byte) {
            return new JsonValue(((Number) object).intValue());
        }
        if (object instanceof Number) {
            double d = ((Number) object).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) throw new JsonException("Invalid number: " + d);
            return new JsonValue(object instanceof Float ? (Object) object : (Object) d);
        }
        if (object instanceof JSONArray) {
            JSONArray array = (JSONArray) object;
            List<JsonValue> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(wrap(array.opt(i)));
            return new JsonValue(new JsonList(list));
        }
        if (object instanceof JSONObject) {
            JSONObject json = (JSONObject) object;
            Map<String, JsonValue> map = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, wrap(json.opt(key)));
            }
            return new JsonValue(new JsonMap(map));
        }
        if (object instanceof Collection) {
            List<JsonValue> list = new ArrayList<>();
            for (Object o : (Collection<?>) object) {
                if (o != null) list.add(wrap(o));
            }
            return new JsonValue(new JsonList(list));
        }
        if (object.getClass().isArray()) {
            int length = java.lang.reflect.Array.getLength(object);
            List<JsonValue> list = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                Object o = java.lang.reflect.Array.get(object, i);
                if (o != null) list.add(wrap(o));
            }
            return new JsonValue(new JsonList(list));
        }
        if (object instanceof Map) {
            Map<String, JsonValue> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                if (!(entry.getKey() instanceof String)) throw new JsonException("Only string map keys are accepted.");
                if (entry.getValue() != null) map.put((String) entry.getKey(), wrap(entry.getValue()));
            }
            return new JsonValue(new JsonMap(map));
        }
        throw new JsonException("Illegal object: " + object);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof JsonValue)) return false;
        JsonValue o = (JsonValue) other;
        if (value == null) return o.value == null;
        if (isNumber() && o.isNumber() && (isDouble() || o.isDouble() || isFloat() || o.isFloat())) {
            return Double.compare(getDouble(0), o.getDouble(0)) == 0;
        }
        // In this stub, whole numbers of different boxed types (for example Integer 1 and Long 1)
        // fall through to value.equals and compare unequal, while Airship's JsonValue compares
        // them by their long value.
        return value.equals(o.value);
    }

    @Override
    public int hashCode() {
        return value == null ? 17 : 31 * 17 + value.hashCode();
    }

    /** The value as JSON text. */
    @Override
    public String toString() {
        if (value == null) return "null";
        if (value instanceof String) return JSONObject.quote((String) value);
        if (value instanceof Number) {
            try {
                return JSONObject.numberToString((Number) value);
            } catch (JSONException e) {
                return String.valueOf(value);
            }
        }
        return value.toString();
    }
}
