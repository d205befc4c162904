/*
 * Abstract binding base that holds final references to a compose view, an overlay layout and a
 * fragment container for a subclass to bind. The 1 passed to the superclass reserves one
 * observable slot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeHostBinding extends ViewDataBinding {

    public final ComposeView composeView;
    public final RelativeLayout overlayLayout;
    public final FrameLayout fragmentContainer;
    public static final int DEFAULT_MODE = 0;

    public ComposeHostBinding(DataBindingComponent component, View root, ComposeView composeViewVar,
                              RelativeLayout overlayLayoutVar, FrameLayout fragmentContainerVar) {
        super(component, root, 1);
        this.composeView = composeViewVar;
        this.overlayLayout = overlayLayoutVar;
        this.fragmentContainer = fragmentContainerVar;
    }
}
