/*
 * Colors the hint layout from the app theme. Observable field 0 watches ThemeStore.themeFlow, and
 * each emission or invalidateAll call leads executeBindings to set the HinterView's text color and
 * the root background. Dirty state is a bit field read and written only inside synchronized(this):
 * onFieldChange and invalidateAll set bits, executeBindings takes and clears them, and
 * hasPendingBindings reports whether any remain.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.session2.ButtonColors;
import app.session2.ColorPalette;
import app.session2.ThemeColors;
import app.session2.ThemeStore;

import com.bravara.ev.R;
import com.bravara.lib.mobile_ui.views.HinterView;

import kotlinx.coroutines.flow.StateFlow;

public final class HinterContainerBinding2 extends HinterBaseBinding {
    // View id -> index of the bound view
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(R.id.fragmentContainer, 2);
    }

    public HinterContainerBinding2(View view, FrameLayout frameContainer,
                                   RelativeLayout rootLayout,
                                   androidx.databinding.DataBindingComponent component,
                                   HinterView hinterView) {
        super(view, frameContainer, rootLayout, component, hinterView);
    }

    @Override
    public final void executeBindings() {
        // Take and clear the flags under the lock. Bit 1 is a theme change from o(), and bit 2 is
        // the full refresh from invalidateAll().
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        long bits = flags & 3;
        int textColor = 0;
        int backgroundColor;

        if (bits != 0) {
            StateFlow<ThemeColors> stateFlow = ThemeStore.themeFlow;
            // Registering on every pass keeps field 0 bound to the current flow. Its later
            // emissions arrive at onFieldChange with id 0, which sets bit 1 so the base class
            // schedules the next pass.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, stateFlow);
            ThemeColors themeColors = stateFlow != null ? stateFlow.getValue() : null;
            ColorPalette paletteColors = themeColors != null ? themeColors.getPaletteColors() : null;
            ButtonColors buttonColors = themeColors != null ? themeColors.getButtonColors() : null;

            // Missing theme data falls back to 0 for both colors. For example, a null flow value
            // gives text color 0 and a ColorDrawable(0), which is fully transparent.
            backgroundColor = paletteColors != null ? paletteColors.getSurface() : 0;
            if (buttonColors != null) {
                textColor = buttonColors.getOnBrand();
            }
        } else {
            backgroundColor = 0;
        }

        // Views are touched only when bit 1 or bit 2 was pending; a pass with neither leaves them
        // unchanged.
        if ((flags & 3L) != 0) {
            this.hinterView.setTextColor(textColor);
            this.rootLayout.setBackground(new ColorDrawable(backgroundColor));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending bit 1 is dropped. Bit 2 alone passes the
            // mask of 3 and rereads the theme anyway.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int whichStateFlow, Object object, int bindingIndex) {
        if (whichStateFlow == 0) {
            StateFlow<ThemeColors> stateFlow = (StateFlow<ThemeColors>) object;
            // Only binding index 0 of field 0 is handled; anything else returns false and
            // schedules nothing.
            if (bindingIndex == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Reports every variable id as handled without storing the value.
        return true;
    }
}
