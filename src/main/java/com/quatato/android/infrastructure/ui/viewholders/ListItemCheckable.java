/*
 * View holder for a checkable list row that, on construction, lines up its divider and radio
 * button with the button's right-hand drawable. The drawable's width is passed as the first
 * margin/padding value for the divider, and the button's left padding is set to 15% of it.
 */
package com.quatato.android.infrastructure.ui.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quatato.R;
import com.quatato.android.infrastructure.ui.ViewUtils;
import com.quatato.android.infrastructure.ui.views.FontIconPosition;
import com.quatato.android.infrastructure.ui.views.TTFAppCompatRadioButton;

public final class ListItemCheckable extends RecyclerView.ViewHolder {
    public final TTFAppCompatRadioButton checkable;
    public final View divider;

    private static final float LEFT_PADDING_OFFSET_PERCENTAGE = 0.15f;

    public ListItemCheckable(View itemView) {
        super(itemView);
        checkable = (TTFAppCompatRadioButton)itemView.findViewById(R.Id.th_view_list_item_checkable_radiobutton);
        divider = itemView.findViewById(R.Id.th_divider);
        final int marginRight = checkable.getDrawableWidth(FontIconPosition.RIGHT);
        ViewUtils.setMarginPadding(divider, marginRight, divider.getPaddingTop(), divider.getPaddingRight(), divider.getPaddingBottom());
        // The int cast truncates: a drawable width of 40 gives left padding 6, and a width of 25
        // gives 3.75, which becomes 3.
        checkable.setPadding((int)(marginRight * LEFT_PADDING_OFFSET_PERCENTAGE), checkable.getPaddingTop(), checkable.getPaddingRight(), checkable.getPaddingBottom());
    }
}
