/*
 * Abstract data-binding base holding a content layout, a frame container and a hinter view as
 * final fields, with one observable slot reserved; its constructor takes the root view first and
 * the binding component fourth, unlike the other bindings here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bravara.lib.mobile_ui.views.HinterView;

public abstract class HinterBinding extends androidx.databinding.ViewDataBinding {
    public static final int NONE;
    public final RelativeLayout contentLayout;
    public final FrameLayout frameContainer;
    public final HinterView hinterView;

    static {
        NONE = 0;
    }

    public HinterBinding(final View view, final FrameLayout frameContainer, final RelativeLayout contentLayout, final androidx.databinding.DataBindingComponent component, final HinterView hinterView) {
        super(component, view, 1);
        this.contentLayout = contentLayout;
        this.frameContainer = frameContainer;
        this.hinterView = hinterView;
    }
}
