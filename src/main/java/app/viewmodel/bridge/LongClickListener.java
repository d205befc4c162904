/*
 * Forwards a long click to the owner's onLongClick function with the bound ListItem, returning its
 * Boolean result as the Android consumed flag.
 */
package app.viewmodel.bridge;

import android.view.View;

import app.version5.ListItem;

public final class LongClickListener implements View.OnLongClickListener {
    public final ListItem item;
    public final FilterClickAction owner;

    public LongClickListener(FilterClickAction owner, ListItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(final View view) {
        return ((Boolean) this.owner.onLongClick.invoke(this.item)).booleanValue();
    }
}
