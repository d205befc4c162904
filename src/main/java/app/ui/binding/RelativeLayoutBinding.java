/*
 * Abstract binding that only stores its RelativeLayout root. It observes no fields, as the 0
 * passed to the superclass shows.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

public abstract class RelativeLayoutBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final RelativeLayout root;

    public RelativeLayoutBinding(androidx.databinding.DataBindingComponent component, View view, RelativeLayout root) {
        super(component, view, 0);
        this.root = root;
    }
}
