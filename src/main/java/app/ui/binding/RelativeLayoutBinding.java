package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Abstract base class that holds only the root RelativeLayout.
 */
public abstract class RelativeLayoutBinding extends c7.r_2 {
    // views
    public final RelativeLayout root;

    public RelativeLayoutBinding(c7.e_2 component, View view, RelativeLayout root) {
        super(0, view, component);
        this.root = root;
    }
}
