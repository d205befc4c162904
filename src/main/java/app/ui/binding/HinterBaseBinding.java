/*
 * Abstract binding base for a layout with a HinterView, a FrameLayout container and a root
 * RelativeLayout. It stores the three views and reserves one observable local field, which
 * HinterContainerBinding2 fills with the theme flow.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bravara.lib.mobile_ui.views.HinterView;

public abstract class HinterBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final FrameLayout frameContainer;
    public final HinterView hinterView;
    public final RelativeLayout rootLayout;

    static {
        DEFAULT_FLAGS = 0;
    }

    public HinterBaseBinding(View view,
                             FrameLayout frameContainer,
                             RelativeLayout rootLayout,
                             androidx.databinding.DataBindingComponent component,
                             HinterView hinterView) {
        super(component, view, 1);
        this.frameContainer = frameContainer;
        this.hinterView = hinterView;
        this.rootLayout = rootLayout;
    }
}
