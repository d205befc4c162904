/*
 * Abstract binding base for a list item with two icons, a title, a progress bar, an overlay view
 * and two layout containers. The constructor only stores the views it receives and reserves one
 * observable local field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ListItemBinding3 extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    /**
     * PulseButtonBinding tints this container with the theme's muted input color.
     */
    public final LinearLayout containerLayout;
    public final RelativeLayout rootLayout;
    public final ProgressBar progressBar;
    public final ImageView primaryIcon;
    public final ImageView secondaryIcon;
    public final View overlayView;
    public final TextView titleView;

    static {
        DEFAULT_FLAGS = 0;
    }

    public ListItemBinding3(androidx.databinding.DataBindingComponent component, View view,
                            ImageView primaryIcon,
                            ImageView secondaryIcon,
                            TextView titleView,
                            LinearLayout containerLayout,
                            ProgressBar progressBar,
                            RelativeLayout rootLayout,
                            View overlayView) {
        // The single observable slot is field 0, which PulseButtonBinding registers with
        // ThemeStore.themeFlow.
        super(component, view, 1);
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.titleView = titleView;
        this.containerLayout = containerLayout;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.overlayView = overlayView;
    }
}
