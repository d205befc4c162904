package app.preferences;

import java.util.LinkedHashSet;

public final class SelectionHolder {
    /**
     * LinkedHashSet drops duplicates and iterates in first-insertion order.
     */
    public final LinkedHashSet items = new LinkedHashSet();
}
