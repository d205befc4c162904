/*
 * Binds an image button and two dot views to theme colors from ThemeStore. The theme StateFlow is
 * registered in slot 0, so its emissions set bit 0x1 through onFieldChange, while setVariable with
 * id 64 sets 0x4 and invalidateAll sets 0x8. executeBindings takes and clears those bits, recolors
 * the views when the theme bit or the full-rebind bit is set, and hides both dots on full rebinds,
 * variable sets and slot-1 changes.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;

import kotlinx.coroutines.flow.StateFlow;

import app.automation.model.ViewBindingAdapters;
import app.session2.ColorPalette;
import app.session2.SurfaceColors;
import app.session2.ThemeColors;
import app.session2.ThemeStore;
import views.ViewUtils;

public final class StatusBinding2 extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AppCompatImageButton button;

  @NonNull
  public final View dot1;

  @NonNull
  public final View dot2;

  /**
   * Bits: 0x1 theme flow, 0x2 slot-1 observable, 0x4 variable 64, 0x8 full rebind; it starts at 0
   * because the constructor does not call invalidateAll(), so nothing binds until something sets a
   * bit.
   */
  public long dirtyFlags;

  public StatusBinding2(final androidx.databinding.DataBindingComponent component, final View root,
      final AppCompatImageButton button, final View dot1, final View dot2) {
    // Two observable slots, ids 0 and 1.
    super(component, root, 2);
    this.button = button;
    this.dot1 = dot1;
    this.dot2 = dot2;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  /**
   * Local field ids 0 and 1 match the ids used in androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, …) and updateRegistration(1, …) in f(). Only
   * fieldId 0 marks the binding dirty.
   */
  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch(localFieldId) {
      case 0 :         return onChangeStatusFlow((StateFlow) object, fieldId);
      case 1 :         return onChangeStatus((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }

  private boolean onChangeStatusFlow(StateFlow StatusFlow, int fieldId) {
    switch (fieldId) {
        case 0: {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        }
    return false;
  }
  private boolean onChangeStatus(androidx.databinding.ObservableBoolean Status, int fieldId) {
    switch (fieldId) {
        case 0: {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        }
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, final Object variable) {
      boolean variableSet = true;
    if (64 == variableId) {
        // only null is accepted for this variable
        if (variable != null) {
            throw new ClassCastException();
        }
        // A null value is treated as a change and marks the binding dirty.
        markDirtyStatus();
    } else {
        variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets bit 0x4, announces property 64 and requests a rebind; the next pass then reaches the 0xe
   * branch, which hides the dots.
   */
  public void markDirtyStatus() {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(64);
      requestRebind();
  }
  @Override
  public void executeBindings() {
    // The bits are copied and cleared under the lock, so changes made during the pass queue the
    // next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
      ThemeColors themeColorsThemeThemeStore__themeFlow = null;
      SurfaceColors paletteColorsThemeThemeStore__themeFlow = null;
      ColorPalette paletteColorsThemeThemeThemeStore__themeFlow = null;
      int iconTintIcon0 = 0;
      int backgroundTintDot10 = 0;
      int iconTintButtonTint4 = 0;
      int backgroundTintDot1 = 0;
      // 0x9 is the theme bit plus full rebind; a theme emission alone (0x1) recolors the views
      // without touching dot visibility.
      if ((dirtyFlags & 0x9L) != 0) {
                final StateFlow themeThemeStore__themeFlow = ThemeStore.themeFlow;
                // Registering again on each pass keeps slot 0 tied to the current
                // ThemeStore.themeFlow.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, themeThemeStore__themeFlow);
                themeColorsThemeThemeStore__themeFlow = (themeThemeStore__themeFlow != null) ? (ThemeColors) themeThemeStore__themeFlow.getValue() : null;
          // Despite the local names, this line holds the palette colors and the next line holds
          // the input colors.
          paletteColorsThemeThemeThemeStore__themeFlow = (themeColorsThemeThemeStore__themeFlow != null) ? themeColorsThemeThemeStore__themeFlow.getPaletteColors() : null;
          paletteColorsThemeThemeStore__themeFlow = (themeColorsThemeThemeStore__themeFlow != null) ? themeColorsThemeThemeStore__themeFlow.getInputColors() : null;
          // Missing theme data leaves each color at 0.
          iconTintIcon0 = (paletteColorsThemeThemeThemeStore__themeFlow != null) ? paletteColorsThemeThemeThemeStore__themeFlow.getSuccess() : 0;
          iconTintButtonTint4 = (paletteColorsThemeThemeStore__themeFlow != null) ? paletteColorsThemeThemeStore__themeFlow.getMuted() : 0;
          backgroundTintDot1 = (paletteColorsThemeThemeStore__themeFlow != null) ? paletteColorsThemeThemeStore__themeFlow.getSurface() : 0;
          backgroundTintDot10 = (paletteColorsThemeThemeThemeStore__themeFlow != null) ? paletteColorsThemeThemeThemeStore__themeFlow.getSurface() : 0;
      }
      // 0xe covers the slot-1 bit, variable 64 and full rebind.
      if ((dirtyFlags & 0xeL) != 0) {
              // Passing null leaves nothing registered in slot 1.
              this.updateRegistration(1, (androidx.databinding.Observable) null);
      }
    if ((dirtyFlags & 0x9L) != 0) {
          // The button tint takes the input surface color and its icon the input muted color,
          // while dot1 gets the palette success color and dot2 the palette surface color.
          ViewUtils.setTint(button, backgroundTintDot1);
          ViewBindingAdapters.setIconTint(button, iconTintButtonTint4);
          ViewBindingAdapters.setBackgroundTint(dot1, iconTintIcon0);
          ViewBindingAdapters.setBackgroundTint(dot2, backgroundTintDot10);
    }
    if ((dirtyFlags & 0xeL) != 0) {
          // Both dots get false whatever the bound values are.
          ViewUtils.setVisible(dot1, false);
          ViewUtils.setVisible(dot2, false);
    }
  }
}
