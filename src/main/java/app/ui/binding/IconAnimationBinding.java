package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import c7.e_2;
import c7.r_2;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the back button, spinner animation and hint text of its layout. It declares no bindable
 * variable.
 */
public abstract class IconAnimationBinding extends r_2 {

    public final AppCompatImageButton backButton;
    public final LottieAnimationView spinner;
    public final TextView hintText;
    public static final int DEFAULT_STATE = 0;

    public IconAnimationBinding(e_2 component, View root, AppCompatImageButton backButtonVar,
                                LottieAnimationView spinnerVar, TextView hintTextVar) {
        super(1, root, component);
        this.backButton = backButtonVar;
        this.spinner = spinnerVar;
        this.hintText = hintTextVar;
    }
}
