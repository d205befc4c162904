package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;

import c7.e_2;
import c7.r_2;

/**
 * Holds a compose view, an overlay layout and a fragment container. All three are final and set
 * only in the constructor.
 */
public abstract class ComposeHostBinding extends r_2 {

    public final ComposeView composeView;
    public final RelativeLayout overlayLayout;
    public final FrameLayout fragmentContainer;
    public static final int DEFAULT_MODE = 0;

    public ComposeHostBinding(e_2 component, View root, ComposeView composeViewVar,
                              RelativeLayout overlayLayoutVar, FrameLayout fragmentContainerVar) {
        super(1, root, component);
        this.composeView = composeViewVar;
        this.overlayLayout = overlayLayoutVar;
        this.fragmentContainer = fragmentContainerVar;
    }
}
