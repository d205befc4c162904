package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.card.MaterialCardView;

/**
 * Base for the filter item layout. It only keeps the five views handed in, and FilterItemBinding
 * extends it.
 */
public abstract class AbstractFilterItemBinding extends c7.r_2 {
   public static final int LAYOUT_VERSION = 0;
   public final AppCompatButton buttonPresetFilters;
   public final TextView textViewValue;
   public final TextView textViewKw;
   public final TextView textViewMyFilterKw;
   public final MaterialCardView viewButtonBackground;

   public AbstractFilterItemBinding(c7.e_2 bindingComponent, View root, AppCompatButton buttonPresetFilters, TextView textViewValue, TextView textViewKw, TextView textViewMyFilterKw, MaterialCardView viewButtonBackground) {
      super(0, root, bindingComponent);
      this.buttonPresetFilters = buttonPresetFilters;
      this.textViewValue = textViewValue;
      this.textViewKw = textViewKw;
      this.textViewMyFilterKw = textViewMyFilterKw;
      this.viewButtonBackground = viewButtonBackground;
   }
}
