package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.bravara.lib.mobile_ui.views.HinterView;
import com.bravara.lib.mobile_ui.views.MobButton;

import actions.ProfileOverviewLogoutItem;

/**
 * Base for the hinter layout: two MobButtons, an image, a title, a HinterView, a Lottie animation
 * and the root layout. mModel is never assigned here.
 */
public abstract class AbstractHinterBinding extends androidx.databinding.ViewDataBinding {
   public static final int LAYOUT_VERSION = 0;
   public ProfileOverviewLogoutItem mModel;
   public final MobButton primaryButton;
   public final AppCompatImageView imageView;
   public final MobButton secondaryButton;
   public final TextView titleView;
   public final HinterView hinterView;
   public final LottieAnimationView lottieAnimationView;
   public final RelativeLayout rootLayout;

   public AbstractHinterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, MobButton primaryButton, AppCompatImageView imageView, MobButton secondaryButton, TextView titleView, HinterView hinterView, LottieAnimationView lottieAnimationView, RelativeLayout rootLayout) {
      super(bindingComponent, root, 5);
      this.primaryButton = primaryButton;
      this.imageView = imageView;
      this.secondaryButton = secondaryButton;
      this.titleView = titleView;
      this.hinterView = hinterView;
      this.lottieAnimationView = lottieAnimationView;
      this.rootLayout = rootLayout;
   }

   /**
    * Subclasses decide how a new ProfileOverviewLogoutItem is stored and applied to the views.
    */
   public abstract void setModel(ProfileOverviewLogoutItem model);
}
