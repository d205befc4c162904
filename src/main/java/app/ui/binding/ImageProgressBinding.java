/*
 * Abstract binding base for a layout made of an icon, a progress bar and a message text. It only
 * stores the three views and reserves no observable fields, so it has nothing to watch.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public abstract class ImageProgressBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final AppCompatImageView iconView;
    public final ProgressBar progressBar;
    public final TextView messageView;

    static {
        DEFAULT_FLAGS = 0;
    }

    public ImageProgressBinding(androidx.databinding.DataBindingComponent component, View view,
                                AppCompatImageView iconView,
                                ProgressBar progressBar,
                                TextView messageView) {
        // With zero observable fields, ProgressItemBinding2 never registers a flow or observable.
        super(component, view, 0);
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.messageView = messageView;
    }
}
