/*
 * Tints a TabLayout tab's background drawable with one colour when the tab becomes selected and
 * another when it is deselected, using ComposeUiHelpers.tintDrawable.
 */
package ui.tabs;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import app.ui11.ComposeUiHelpers;

public final class TabTintListener implements TabLayout.OnTabSelectedListener {

    /**
     * Applied only in onTabSelected. Reselecting a tab does nothing, so the tint already set stays
     * in place.
     */
    public final int selectedColor;
    public final int unselectedColor;

    public TabTintListener(int selectedColor, int unselectedColor) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
    }

    public final void onTabReselected(TabLayout.Tab tab) {
    }

    public final void onTabSelected(TabLayout.Tab tab) {
        View view;
        Drawable drawable;
        // A null tab, tab view or background skips tinting and leaves the drawable unchanged.
        if (tab != null && (view = tab.view) != null && (drawable = view.getBackground()) != null) {
            ComposeUiHelpers.tintDrawable(drawable, this.selectedColor);
        }
    }

    public final void onTabUnselected(TabLayout.Tab tab) {
        View view;
        Drawable drawable;
        // This mirrors onTabSelected with the unselected colour and the same null checks.
        if (tab != null && (view = tab.view) != null && (drawable = view.getBackground()) != null) {
            ComposeUiHelpers.tintDrawable(drawable, this.unselectedColor);
        }
    }
}
