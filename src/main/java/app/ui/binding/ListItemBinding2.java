/*
 * Abstract binding base for a list row with a TabStateHolder variable. It stores an image view, a
 * root RelativeLayout, title and subtitle views and a divider, and leaves setViewModel and
 * rebinding to a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.map.TabStateHolder;

public abstract class ListItemBinding2 extends androidx.databinding.ViewDataBinding {
    public TabStateHolder viewModel;
    public final AppCompatImageView flapThumb;
    public final View divider;
    public final RelativeLayout rootLayout;
    public final TextView titleView;
    public final TextView subtitleView;

    public ListItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatImageView icon, RelativeLayout container, TextView titleView, TextView subtitleView, View divider) {
        // Reserves seven observable slots; the icon and container arguments are stored in
        // flapThumb and rootLayout.
        super(bindingComponent, root, 7);
        this.flapThumb = icon;
        this.rootLayout = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.divider = divider;
    }

    public abstract void setViewModel(TabStateHolder vm);
}
