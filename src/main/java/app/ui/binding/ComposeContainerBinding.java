package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a ComposeView and its RelativeLayout container.
 */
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
        // One observable field slot is reserved for subclasses.
        super(bindingComponent, root, 1);
        this.composeView = composeView;
        this.containerLayout = containerLayout;
    }

    public static ComposeContainerBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.bravara.ev.R.layout.activity_auto_charge_activation, null, false);
    }
}
