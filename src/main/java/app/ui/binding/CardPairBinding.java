/*
 * Abstract base for a layout with two cards, an icon for each, a divider and a trailing icon. It
 * only keeps the view references passed in by a subclass and declares no bindable variables.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

public abstract class CardPairBinding extends androidx.databinding.ViewDataBinding {
   public static final int DEFAULT_FLAGS;
   public final MaterialCardView firstCard;
   public final MaterialCardView secondCard;
   public final AppCompatImageView firstIcon;
   public final AppCompatImageView secondIcon;
   public final View divider;
   public final AppCompatImageView trailingIcon;

   static {
      DEFAULT_FLAGS = 0;
   }

   public CardPairBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, MaterialCardView firstCard, MaterialCardView secondCard, AppCompatImageView firstIcon, AppCompatImageView secondIcon, View divider, AppCompatImageView trailingIcon) {
      // The 0 reserves no local observable slots, so nothing in this layout is tracked for
      // changes.
      super(bindingComponent, root, 0);
      this.firstCard = firstCard;
      this.secondCard = secondCard;
      this.firstIcon = firstIcon;
      this.secondIcon = secondIcon;
      this.divider = divider;
      this.trailingIcon = trailingIcon;
   }
}
