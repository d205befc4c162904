/*
 * Abstract binding that holds an action button, a Lottie animation view, two text views and a
 * content view, with a nullable AuthRequiredViewModel slot that subclasses fill through
 * bindAnimation.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.airbnb.lottie.LottieAnimationView;

import authmodel.AuthRequiredViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LottieButtonBinding extends ViewDataBinding
{

    public static final int NONE;

    @Nullable
    public AuthRequiredViewModel description;

    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView      descriptionView;
    @NonNull
    public final TextView      titleView;
    @NonNull
    public final View          contentView;

    static
    {
        NONE = 0;
    }

    public LottieButtonBinding( @Nullable final DataBindingComponent bindingComponent, @NonNull final View root, AppCompatButton actionButton, LottieAnimationView animationView,
                                TextView titleView, TextView subtitleView, View overlayView )
    {
        // Tells the base class to track seven observed fields.
        super(bindingComponent, root, 7);
        this.actionButton = actionButton;
        this.animationView = animationView;
        // Arguments map crosswise: titleView is stored as descriptionView and subtitleView as
        // titleView, so callers must pass them in this order.
        this.descriptionView = titleView;
        this.titleView = subtitleView;
        this.contentView = overlayView;
    }

    /**
     * Subclasses decide how an AuthRequiredViewModel is applied to these views.
     */
    public abstract void bindAnimation( AuthRequiredViewModel description );
}
