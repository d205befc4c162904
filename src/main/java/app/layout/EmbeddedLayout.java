/*
 * Holds an embedded presentation's layout, items and label in final fields, and passes EMBEDDED to
 * the superclass so it is tagged with that element type.
 */
package app.layout;

import java.util.ArrayList;
import java.util.List;

import app.pager.t1_2;
import app.pager.x_2;

public final class EmbeddedLayout extends m1.a_2 {
    public final x_2 layout;
    public final List items;
    public final String label;

    public EmbeddedLayout(x_2 layout, ArrayList items, String label) {
        super(t1_2.EMBEDDED);
        this.layout = layout;
        this.items = items;
        this.label = label;
    }
}
