package app.ui.menu2;

import android.content.Context;

import androidx.appcompat.view.menu.d_2;

public final class ToolbarMenuView extends d_2 {
    public ToolbarMenuView(Context context, int i) {
        // Passes both arguments unchanged to the superclass and adds no behaviour.
        super(context, i);
    }

}
