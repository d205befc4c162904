package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Base for a layout with an image, a progress bar and a message. It has no bound values of its
 * own.
 */
public abstract class ImageProgressBinding extends c7.r_2 {
    public static final int DEFAULT_FLAGS;
    public final AppCompatImageView iconView;
    public final ProgressBar progressBar;
    public final TextView messageView;

    static {
        DEFAULT_FLAGS = 0;
    }

    public ImageProgressBinding(c7.e_2 component, View view,
                                AppCompatImageView iconView,
                                ProgressBar progressBar,
                                TextView messageView) {
        super(0, view, component);
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.messageView = messageView;
    }
}
