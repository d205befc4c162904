/*
 * Abstract data-binding base that exposes the views of an auth-required layout as final fields.
 * These include the AuthRequiredView, an action button, two side panels, an animation view, two
 * progress views, a retry view, a scroll view, two text views and a web view. The constructor only
 * stores the references it is given, and each concrete binding supplies setAuthModel for the
 * DialogViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.airbnb.lottie.LottieAnimationView;
import com.bravara.lib.mobile_ui.views.HinterView;
import com.bravara.lib.mobile_ui.views.MobProgress;
import com.bravara.lib.mobile_ui.views.RetryView;
import com.bravara.lib.mobile_ui.views.authrequired.AuthRequiredView;

import app.dialog.DialogViewModel;

public abstract class AuthRequiredBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Fixed at zero by the static initializer below.
     */
    public static final int NONE;
    public final AuthRequiredView authRequiredView;
    public final AppCompatButton actionButton;
    public final FrameLayout frameLayout;
    public final HinterView hinterView;
    public final ImageView imageView;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final LottieAnimationView animationView;
    public final MobProgress progressView;
    public final MobProgress secondaryProgress;
    public final RetryView retryView;
    public final ScrollView scrollView;
    public final TextView titleView;
    public final TextView messageView;
    public final WebView webView;
    /**
     * The only mutable field; the constructor never assigns it, so it stays null until other code
     * sets it.
     */
    public DialogViewModel mAuthModel;

    static {
        NONE = 0;
    }

    public AuthRequiredBinding(final androidx.databinding.DataBindingComponent component, final View view, final AuthRequiredView authRequiredView,
            final AppCompatButton actionButton, final FrameLayout frameLayout, final HinterView hinterView,
            final ImageView imageView, final LinearLayout leftPanel, final LinearLayout rightPanel, final LottieAnimationView animationView,
            final MobProgress progressView,
            final MobProgress secondaryProgress, final RetryView retryView, final ScrollView scrollView, final TextView titleView, final TextView messageView,
            final WebView webView) {
        // The third argument tells ViewDataBinding how many observable local fields a subclass may
        // register, here 18 slots.
        super(component, view, 18);
        this.authRequiredView = authRequiredView;
        this.actionButton = actionButton;
        this.frameLayout = frameLayout;
        this.hinterView = hinterView;
        this.imageView = imageView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.animationView = animationView;
        this.progressView = progressView;
        this.secondaryProgress = secondaryProgress;
        this.retryView = retryView;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.messageView = messageView;
        this.webView = webView;
    }

    /**
     * Each concrete binding decides how the model is stored and which views it refreshes.
     */
    public abstract void setAuthModel(final DialogViewModel p0);
}
