/*
 * Abstract binding that holds a ComposeView and its RelativeLayout container and offers a static
 * inflate for the layout it is tied to; it stores references only.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.bravara.ev.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeContainerBinding extends ViewDataBinding
{
    public static final int NONE;

    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final RelativeLayout containerLayout;

    static
    {
        NONE = 0;
    }

    public ComposeContainerBinding( @Nullable final DataBindingComponent bindingComponent,
                                    @NonNull final View root, ComposeView composeView, RelativeLayout containerLayout )
    {
        // Tells the base class to track one observed field for a subclass to register.
        super(bindingComponent, root, 1);
        this.composeView = composeView;
        this.containerLayout = containerLayout;
    }

    /** Inflates the auto-charge activation layout, which this binding belongs to. */
    @NonNull
    public static ComposeContainerBinding inflate(@NonNull final LayoutInflater inflater)
    {
        // With a null parent and attachToParent false, the caller must add the returned root to a
        // hierarchy itself; the result casts to this type only if the layout's binding class
        // extends it.
        return DataBindingUtil.inflate(inflater, R.layout.activity_auto_charge_activation, null, false);
    }
}
