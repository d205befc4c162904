/*
 * Paints the ComposeView's background with the current theme's surface color. ThemeStore.themeFlow
 * is observed as local field 0, and an emission sets dirty bit 1. invalidateAll sets bit 4, and
 * executeBindings runs only when a bit of mask 5 (4|1) is set. Each pass takes and clears the
 * flags under the object lock before it reads the theme, so a change that arrives during the pass
 * is kept for the next pass.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import kotlinx.coroutines.flow.StateFlow;
import app.session2.ColorPalette;
import app.session2.ThemeColors;
import app.session2.ThemeStore;
import app.ui5.ColorSkinViewModel;

public final class ComposeBackgroundBinding2 extends androidx.databinding.ViewDataBinding {
   /**
    * Bit 1 marks a theme emission and bit 4 a full rebind. The field starts at 0 because the
    * constructor does not call invalidateAll, so nothing is painted until a caller does.
    */
   public long mDirtyFlags;
   public final ComposeView composeView;

   public ComposeBackgroundBinding2(androidx.databinding.DataBindingComponent _bindingComponent, View _root, ComposeView form) {
      super(_bindingComponent, _root, 1);
      this.composeView = form;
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
      // The cast throws ClassCastException for a value that is not a ColorSkinViewModel. Any id
      // other than 64 returns false.
      if (64 == variableId) {
         ColorSkinViewModel viewModel = (ColorSkinViewModel)variable;
         return true;
      }

      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      if (localFieldId == 0) {
         StateFlow ThemeViewModel = (StateFlow)object;
         // A fieldId of 0 is the data binding id for all properties, so any emission of the flow
         // counts as a change.
         if (fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 1L;
            }
            return true;
         }
      }

      return false;
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      long themeDirty = dirtyFlags & 5L;
      int surfaceColor = 0;
      if (themeDirty != 0L) {
         StateFlow themeFlow = ThemeStore.themeFlow;
         // Registering again on each pass keeps the subscription on whatever flow ThemeStore holds
         // at that moment and moves it off an earlier one.
         androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, themeFlow);
         ColorPalette palette = null;
         ThemeColors themeViewModelValue = themeFlow != null ? (ThemeColors)themeFlow.getValue() : null;
         if (themeViewModelValue != null) {
            palette = themeViewModelValue.getPaletteColors();
         }

         // With no theme value or no palette, surfaceColor stays 0, so the background becomes a
         // fully transparent ColorDrawable.
         if (palette != null) {
            surfaceColor = palette.getSurface();
         }
      }

      if (themeDirty != 0L) {
         this.composeView.setBackground(new ColorDrawable(surfaceColor));
      }

   }
}
