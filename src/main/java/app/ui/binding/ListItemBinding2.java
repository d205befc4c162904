package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.map.TabStateHolder;

/**
 * Holds the item views passed in by the caller. How setViewModel applies a TabStateHolder is left
 * to each subclass.
 */
public abstract class ListItemBinding2 extends c7.r_2 {
    public TabStateHolder mViewModel;
    public final AppCompatImageView icon;
    public final View divider;
    public final RelativeLayout container;
    public final TextView titleView;
    public final TextView subtitleView;

    public ListItemBinding2(c7.e_2 bindingComponent, View root, AppCompatImageView icon, RelativeLayout container, TextView titleView, TextView subtitleView, View divider) {
        super(7, root, bindingComponent);
        this.icon = icon;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.divider = divider;
    }

    public abstract void setViewModel(TabStateHolder vm);
}
