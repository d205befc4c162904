/*
 * Binds the filter item layout, whose views are the base class's fields. It observes nothing and
 * applies no values, so a rebind only clears the dirty flag. The static block fills VIEW_IDS once
 * per class load, giving the five children indices 1 to 5.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.bravara.ev.R;
import com.google.android.material.card.MaterialCardView;

public final class FilterItemBinding extends AbstractFilterItemBinding {
   // Maps view ids to their binding indices.
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   public long mDirtyFlags;

   static {
      VIEW_IDS.put(R.id.view_button_background, 1);
      VIEW_IDS.put(R.id.button_preset_filters, 2);
      VIEW_IDS.put(R.id.text_view_value, 3);
      VIEW_IDS.put(R.id.text_view_kw, 4);
      VIEW_IDS.put(R.id.text_view_my_filter_kw, 5);
   }

   public FilterItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatButton buttonPresetFilters, TextView textViewValue, TextView textViewKw, TextView textViewMyFilterKw, MaterialCardView viewButtonBackground) {
      super(bindingComponent, root, buttonPresetFilters, textViewValue, textViewKw, textViewMyFilterKw, viewButtonBackground);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Bit 1 is the only flag used. hasPendingBindings reports true from this point until
         // executeBindings resets the field to 0.
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observed fields are registered, so no change notification leads to a rebind.
      return false;
   }

   @Override
   public final void executeBindings() {
      // Only the flag is cleared, under the same lock that hasPendingBindings reads it with.
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }

   }
}
