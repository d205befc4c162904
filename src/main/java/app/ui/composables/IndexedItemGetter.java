/*
 * Looks up an item by index in the held list and always returns null, whatever the class id.
 */
package app.ui.composables;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedItemGetter implements Function1 {
    public final int classId;
    /**
     * Stored by reference, so later changes to the caller's list show up in lookups.
     */
    public final List items;

    public IndexedItemGetter(List list, int classId) {
        this.classId = classId;
        this.items = list;
    }

    @Override
    public final Object invoke(final Object index) {
        // All branches, including default, perform the same lookup, so the class id does not
        // change the result.
        switch (this.classId) {
            case 0:
                items.get(((Number) index).intValue());
                return null;
            case 1:
                items.get(((Number) index).intValue());
                return null;
            case 2:
                items.get(((Number) index).intValue());
                return null;
            case 3:
                items.get(((Number) index).intValue());
                return null;
            case 4:
                items.get(((Number) index).intValue());
                return null;
            case 5:
                items.get(((Number) index).intValue());
                return null;
            case 6:
                items.get(((Number) index).intValue());
                return null;
            case 7:
                items.get(((Number) index).intValue());
                return null;
            default:
                items.get(((Number) index).intValue());
                return null;
        }
    }
}
