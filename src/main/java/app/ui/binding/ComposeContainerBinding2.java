/*
 * Keeps the container's background color in step with the surface background color of the shared
 * theme color flow. Emissions from the theme flow reach onFieldChange, which sets bit 0, and
 * invalidateAll sets bit 1. executeBindings takes a snapshot of those bits, clears them, registers
 * the flow again at local field 0, and paints the color only when either bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;

import com.bravara.ev.R;

import kotlinx.coroutines.flow.StateFlow;

import app.session2.SurfaceColors;
import app.session2.ThemeColors;
import app.session2.ThemeStore;
import views.ViewUtils;

public final class ComposeContainerBinding2 extends AbstractComposeContainerBinding {
    /**
     * Maps the composeView id to binding index 1.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Bit 0: theme colors, bit 1: full rebind.
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.composeView, 1);
    }

    /**
     * Reading and zeroing dirtyFlags under the lock means a theme change that arrives during a
     * pass sets a new bit and is handled on the next pass instead of being lost. The mask 0x3
     * covers both bits: after invalidateAll, 0x2 & 0x3 = 0x2, so the color is applied on the first
     * pass.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        long themeChanged = dirtyFlags & 0x3L;
        int backgroundColor = 0;
        if (themeChanged != 0L) {
            StateFlow colorsFlow = ThemeStore.colors;
            // Registering on each such pass makes later emissions from ThemeStore.colors call
            // onFieldChange with local field id 0.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, colorsFlow);
            SurfaceColors surfaceColors = null;
            ThemeColors themeColors;
            if (colorsFlow != null) {
                themeColors = (ThemeColors) colorsFlow.getValue();
            } else {
                themeColors = null;
            }
            if (themeColors != null) {
                surfaceColors = themeColors.surface();
            }
            // Any null link in the chain leaves backgroundColor at 0, and that 0 is still written
            // to the container.
            if (surfaceColors != null) {
                backgroundColor = surfaceColors.background();
            }
        }
        if (themeChanged != 0L) {
            ViewUtils.setBackgroundColor(container, backgroundColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Only local field 0, the theme flow, is observed. Any other id returns false, so no rebind is
     * requested.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeThemeColors((StateFlow) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 is the flow's value change. Setting bit 0 and returning true makes the data
     * binding base class schedule executeBindings.
     */
    private boolean onChangeThemeColors(StateFlow themeColors, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    // This layout has no variables to set.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Nothing here sets dirtyFlags, so it stays 0 until invalidateAll() runs.
     */
    public ComposeContainerBinding2(androidx.databinding.DataBindingComponent component, View view, ComposeView composeView, LinearLayout container) {
        super(component, view, composeView, container);
    }
}
