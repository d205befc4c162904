/*
 * Caches a list row's radio button and divider, found once in the row view, so an adapter can
 * rebind the row without searching its views again.
 */
package com.zalbetia.mxo.internal.ui.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbetia.mxo.internal.ui.R;
import com.zalbetia.mxo.internal.ui.views.TTFAppCompatRadioButton;

/**
 * {@link RecyclerView.ViewHolder} for a checkable list item with a divider.
 */
public final class ListItemCheckable extends RecyclerView.ViewHolder {
    public final TTFAppCompatRadioButton checkable;
    public final View divider;

    public ListItemCheckable(View itemView) {
        super(itemView);
        // A layout lacking either id leaves that field null.
        this.checkable = itemView.findViewById(R.id.th_view_list_item_checkable_radiobutton);
        this.divider = itemView.findViewById(R.id.th_divider);
    }
}
