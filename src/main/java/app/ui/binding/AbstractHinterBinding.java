/*
 * Declares the hinter layout's views as public final fields for a data binding base. It leaves
 * storing the model, observing it and pushing its values to the views to concrete subclasses
 * through setModel.
 */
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
 * and the root layout. model is never assigned here.
 */
public abstract class AbstractHinterBinding extends androidx.databinding.ViewDataBinding {
   public static final int LAYOUT_VERSION = 0;
   public ProfileOverviewLogoutItem model;
   public final MobButton logoutButton;
   public final AppCompatImageView closeButton;
   public final MobButton cancelButton;
   public final TextView bodyText;
   public final HinterView hinterView;
   public final LottieAnimationView animationView;
   public final RelativeLayout rootLayout;

   public AbstractHinterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, MobButton logoutButton, AppCompatImageView closeButton, MobButton cancelButton, TextView bodyText, HinterView hinterView, LottieAnimationView animationView, RelativeLayout rootLayout) {
      // Reserves five observed-field slots, so a subclass can register up to five observables
      // under local ids 0 to 4 and react to them in onFieldChange.
      super(bindingComponent, root, 5);
      this.logoutButton = logoutButton;
      this.closeButton = closeButton;
      this.cancelButton = cancelButton;
      this.bodyText = bodyText;
      this.hinterView = hinterView;
      this.animationView = animationView;
      this.rootLayout = rootLayout;
   }

   /**
    * Abstract, so each concrete binding decides how the model reaches the views. This base keeps
    * no dirty flags and never calls requestRebind itself.
    */
   public abstract void setModel(ProfileOverviewLogoutItem model);
}
