/*
 * Stand-in for: nothing of the app; JSON helpers of the stand-in backend (BackendServer). Builds answers as
 * ordered maps/lists that Gson writes, and reads request bodies by the DTOs' JSON names.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {
    private Json() {
    }

    /** An ordered JSON object from name/value pairs; null values are left out (the DTO field then stays null). */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static List<Object> list(Object... items) {
        List<Object> l = new ArrayList<>();
        for (Object o : items) l.add(o);
        return l;
    }

    static JsonElement toTree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Obj) return ((Obj) v).o;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Enum) return new JsonPrimitive(((Enum<?>) v).name());
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (e.getValue() != null) o.add(String.valueOf(e.getKey()), toTree(e.getValue()));
            }
            return o;
        }
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object o : (Collection<?>) v) a.add(toTree(o));
            return a;
        }
        if (v instanceof Object[]) {
            JsonArray a = new JsonArray();
            for (Object o : (Object[]) v) a.add(toTree(o));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** Null-tolerant reader over a JSON object (the data file, request bodies). */
    static final class Obj {
        final JsonObject o;

        Obj(JsonObject o) {
            this.o = o == null ? new JsonObject() : o;
        }

        boolean has(String k) {
            return o.has(k) && !o.get(k).isJsonNull();
        }

        String str(String k) {
            return has(k) ? o.get(k).getAsString() : null;
        }

        String str(String k, String def) {
            String s = str(k);
            return s == null ? def : s;
        }

        Double dbl(String k) {
            return has(k) ? o.get(k).getAsDouble() : null;
        }

        double dbl(String k, double def) {
            return has(k) ? o.get(k).getAsDouble() : def;
        }

        Integer integer(String k) {
            return has(k) ? o.get(k).getAsInt() : null;
        }

        int integer(String k, int def) {
            return has(k) ? o.get(k).getAsInt() : def;
        }

        Long lng(String k) {
            return has(k) ? o.get(k).getAsLong() : null;
        }

        Boolean bool(String k) {
            return has(k) ? o.get(k).getAsBoolean() : null;
        }

        boolean bool(String k, boolean def) {
            return has(k) ? o.get(k).getAsBoolean() : def;
        }

        Obj obj(String k) {
            return new Obj(has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : null);
        }

        List<Obj> objs(String k) {
            List<Obj> out = new ArrayList<>();
            if (has(k) && o.get(k).isJsonArray()) {
                for (JsonElement e : o.getAsJsonArray(k)) if (e.isJsonObject()) out.add(new Obj(e.getAsJsonObject()));
            }
            return out;
        }

        List<String> strs(String k) {
            List<String> out = new ArrayList<>();
            if (has(k) && o.get(k).isJsonArray()) {
                for (JsonElement e : o.getAsJsonArray(k)) if (!e.isJsonNull()) out.add(e.getAsString());
            }
            return out;
        }

        /** The raw element (for passing a nested object of the data file through unchanged). */
        JsonElement raw(String k) {
            return has(k) ? o.get(k) : null;
        }
    }
}
