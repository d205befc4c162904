/*
 * Abstract binding holding a close button, confirm and cancel MobButtons, left and right
 * RelativeLayout containers and a message TextView. It only stores these references, and any
 * binding logic belongs to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.bravara.lib.mobile_ui.views.MobButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MobButtonsBinding extends ViewDataBinding
{
    public static final int NONE;

    @NonNull
    public final AppCompatButton       closeButton;
    @NonNull
    public final MobButton             confirmButton;
    @NonNull
    public final MobButton             cancelButton;
    @NonNull
    public final RelativeLayout        leftContainer;
    @NonNull
    public final RelativeLayout        rightContainer;
    @NonNull
    public final TextView              messageView;

    static
    {
        NONE = 0;
    }

    public MobButtonsBinding( @Nullable final DataBindingComponent bindingComponent, @NonNull final View root,
                              final AppCompatButton closeButton, final MobButton confirmButton, final MobButton cancelButton,
                              final RelativeLayout leftContainer, final RelativeLayout rightContainer, final TextView messageView )
    {
        // The base class is told to track two observed fields.
        super(bindingComponent, root, 2);
        // Each reference is assigned by position; confirmButton and cancelButton share a type, as
        // do the two containers, so swapped arguments compile without error.
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.messageView = messageView;
    }
}
