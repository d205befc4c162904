/*
 * Holds a mutable LinkedHashMap that keeps entries in insertion order.
 */
package app.store2;

import java.util.LinkedHashMap;

public final class MapHolder {
    public final LinkedHashMap map = new LinkedHashMap();

    public MapHolder() {
    }
}
