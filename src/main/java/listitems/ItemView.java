/*
 * Bundles a context, handed to ContextHolder, with the values one list item shows: a model, a
 * count alongside minCount and maxCount, selection and enabled flags, and a label. Every field is
 * final, so a changed item needs a new instance.
 */
package listitems;

import android.content.Context;

import app.base.ContextHolder;

import app.debug.DialogDismissAction;

public final class ItemView extends ContextHolder {

    public final DialogDismissAction model;
    public final int count;
    public final boolean selected;
    public final int maxCount;
    public final int minCount;
    public final boolean enabled;
    public final String label;

    public ItemView(Context context, DialogDismissAction model, int count, boolean selected, int maxCount, int minCount, boolean enabled, String label) {
        super(context);
        this.model = model;
        this.count = count;
        this.selected = selected;
        this.maxCount = maxCount;
        this.minCount = minCount;
        this.enabled = enabled;
        this.label = label;
    }
}
