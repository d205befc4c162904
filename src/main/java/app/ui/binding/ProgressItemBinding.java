/*
 * Abstract base that stores the spinner view of a progress layout; passing 0 to the base class
 * means it observes no fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressItemBinding extends ViewDataBinding
{
    public static final int NONE;

    @NonNull
    public final View spinnerView;

    static
    {
        NONE = 0;
    }

    public ProgressItemBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final View spinnerView)
    {
        super(bindingComponent, root, 0);
        this.spinnerView = spinnerView;
    }
}
