/*
 * Exposes a preset-filter button, three text views and a card background as public final fields of
 * a data binding base, so subclasses and callers reach the item's views without looking them up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.card.MaterialCardView;

public abstract class AbstractFilterItemBinding extends androidx.databinding.ViewDataBinding {
   public static final int LAYOUT_VERSION = 0;
   public final AppCompatButton buttonPresetFilters;
   public final TextView textViewValue;
   public final TextView textViewKw;
   public final TextView textViewMyFilterKw;
   public final MaterialCardView viewButtonBackground;

   public AbstractFilterItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatButton buttonPresetFilters, TextView textViewValue, TextView textViewKw, TextView textViewMyFilterKw, MaterialCardView viewButtonBackground) {
      // Passes zero observed-field slots, so a binding built on this base tracks no observable
      // values. Its rebinding depends only on its own dirty flags.
      super(bindingComponent, root, 0);
      this.buttonPresetFilters = buttonPresetFilters;
      this.textViewValue = textViewValue;
      this.textViewKw = textViewKw;
      this.textViewMyFilterKw = textViewMyFilterKw;
      this.viewButtonBackground = viewButtonBackground;
   }
}
