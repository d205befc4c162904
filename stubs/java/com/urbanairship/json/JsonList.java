/*
 * Stand-in for Airship's com.urbanairship.json.JsonList (Airship is not served by the registry): an
 * unmodifiable list of JSON values; toString() gives JSON text.
 */
package com.urbanairship.json;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JsonList implements Iterable<JsonValue>, JsonSerializable {

    public static final JsonList EMPTY_LIST = new JsonList(null);

    private final List<JsonValue> list;

    public JsonList(List<JsonValue> list) {
        this.list = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public boolean contains(JsonValue value) { return list.contains(value); }
    public JsonValue get(int index) { return list.get(index); }
    public int indexOf(JsonValue value) { return list.indexOf(value); }
    public boolean isEmpty() { return list.isEmpty(); }
    public int size() { return list.size(); }

    public List<JsonValue> getList() {
        return new ArrayList<>(list);
    }

    @Override
    public Iterator<JsonValue> iterator() {
        return getList().iterator();
    }

    @Override
    public JsonValue toJsonValue() {
        return JsonValue.wrapOpt(this);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof JsonList) return list.equals(((JsonList) o).list);
        return false;
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) sb.append(',');
            sb.append(list.get(i));
        }
        return sb.append(']').toString();
    }
}
