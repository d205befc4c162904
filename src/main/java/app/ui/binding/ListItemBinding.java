/*
 * Abstract binding base that holds final references to the views of a list item: two buttons, a
 * divider, a content layout, a loading animation and two text views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;

public abstract class ListItemBinding extends ViewDataBinding {

    public final AppCompatButton actionButton;
    public final View divider;
    public final AppCompatImageButton closeButton;
    public final LinearLayout contentLayout;
    public final LottieAnimationView loadingAnimation;
    public final TextView titleText;
    public final TextView subtitleText;
    public static final int DEFAULT_FLAGS = 0;

    public ListItemBinding(DataBindingComponent component, View root, AppCompatButton actionButtonVar, View dividerVar,
                           AppCompatImageButton closeButtonVar, LinearLayout contentLayoutVar, LottieAnimationView loadingAnimationVar,
                           TextView titleTextVar, TextView subtitleTextVar) {
        // The 2 reserves observable slots 0 and 1 for a subclass to use with updateRegistration.
        super(component, root, 2);
        this.actionButton = actionButtonVar;
        this.divider = dividerVar;
        this.closeButton = closeButtonVar;
        this.contentLayout = contentLayoutVar;
        this.loadingAnimation = loadingAnimationVar;
        this.titleText = titleTextVar;
        this.subtitleText = subtitleTextVar;
    }
}
