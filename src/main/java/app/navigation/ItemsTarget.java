/*
 * NavigationTarget carrying a list of items; it is always dismissable.
 */
package app.navigation;

import java.util.List;

public final class ItemsTarget extends NavigationTarget {
    public final List items;

    public ItemsTarget(List list) {
        super(true);
        this.items = list;
    }
}
