/*
 * Caches a list row's radio button, divider and chevron, found once in the row view, so an adapter
 * can rebind rows that lead to children without searching their views again.
 */
package com.zalbetia.mxo.internal.ui.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbetia.mxo.internal.ui.R;
import com.zalbetia.mxo.internal.ui.views.TTFAppCompatRadioButton;
import com.zalbetia.mxo.internal.ui.views.TTFAppCompatTextView;

/**
 * {@link RecyclerView.ViewHolder} for a checkable list item with a divider and a chevron for its children.
 */
public final class ListItemCheckableWithChild extends RecyclerView.ViewHolder {
    public final TTFAppCompatRadioButton checkable;
    public final View divider;
    public final TTFAppCompatTextView chevron;

    public ListItemCheckableWithChild(View itemView) {
        super(itemView);
        this.checkable = itemView.findViewById(R.id.th_view_list_item_checkable_radiobutton);
        this.divider = itemView.findViewById(R.id.th_divider);
        // The chevron is a text view, not an image; it stays null if the layout lacks this id.
        this.chevron = itemView.findViewById(R.id.th_view_expandable_list_icon);
    }
}
