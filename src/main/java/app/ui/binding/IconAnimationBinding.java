/*
 * Abstract binding base that holds final references to a back button, a spinner animation view and
 * a hint text view, with one observable slot reserved for a subclass to register into.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;

public abstract class IconAnimationBinding extends ViewDataBinding {

    public final AppCompatImageButton backButton;
    public final LottieAnimationView spinner;
    public final TextView hintText;
    public static final int DEFAULT_STATE = 0;

    public IconAnimationBinding(DataBindingComponent component, View root, AppCompatImageButton backButtonVar,
                                LottieAnimationView spinnerVar, TextView hintTextVar) {
        super(component, root, 1);
        this.backButton = backButtonVar;
        this.spinner = spinnerVar;
        this.hintText = hintTextVar;
    }
}
