/*
 * Paints a Compose host container with the theme's palette surface color. It observes
 * ThemeStore.themeFlow at local field 0. Each emission or invalidateAll() marks a dirty bit, and
 * executeBindings then re-reads the color and sets it as the background of both the compose view
 * and the overlay layout. The binding has no variables.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;

import com.bravara.ev.R;

import app.session2.ColorPalette;
import app.session2.ThemeColors;
import app.session2.ThemeStore;
import kotlinx.coroutines.flow.StateFlow;

public final class FragmentContainerBinding2 extends ComposeHostBinding {
    /**
     * Maps the fragment container's view id to binding index 2. Nothing in this class binds an
     * expression to that view.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 0x1 theme flow change, 0x2 full rebind from invalidateAll.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.fragmentContainer, 2);
    }

    public FragmentContainerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, ComposeView composeView, RelativeLayout relativeLayout, FrameLayout frameLayout) {
        super(bindingComponent, view, composeView, relativeLayout, frameLayout);
    }

    /**
     * Only field id 0, the flow's value change, marks 0x1. Any other id returns false.
     */
    private boolean onFieldThemeRepositoryFlowTheme(StateFlow field, int _internal) {
        if (_internal == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFieldThemeRepositoryFlowTheme((StateFlow) object, fieldId);
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int convertcolorResource5 = 0;
        // Mask 0x3 accepts either bit. A null flow, theme or palette leaves the color at 0, which
        // ColorDrawable draws as transparent.
        if ((dirtyFlags & 0x3L) != 0) {
            StateFlow themeRepositoryFlowTheme1 = ThemeStore.themeFlow;
            // Re-registering on each pass keeps slot 0 on the flow that ThemeStore.themeFlow
            // currently holds.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, themeRepositoryFlowTheme1);
            ColorPalette colorsThemeRepositoryFlowThemePaletteColors = null;
            ThemeColors ThemeRepositoryFlowTheme0 = null;
            if (themeRepositoryFlowTheme1 != null) {
                ThemeRepositoryFlowTheme0 = (ThemeColors) themeRepositoryFlowTheme1.getValue();
            }
            if (ThemeRepositoryFlowTheme0 != null) {
                colorsThemeRepositoryFlowThemePaletteColors = ThemeRepositoryFlowTheme0.getPaletteColors();
            }
            if (colorsThemeRepositoryFlowThemePaletteColors != null) {
                convertcolorResource5 = colorsThemeRepositoryFlowThemePaletteColors.getSurface();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Each view gets its own new ColorDrawable of the same color.
            this.composeView.setBackground(new ColorDrawable(convertcolorResource5));
            this.overlayLayout.setBackground(new ColorDrawable(convertcolorResource5));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets 0x2 and replaces any pending 0x1, since 0x2 alone already matches the 0x3 mask.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is reported as set and nothing is stored.
        return true;
    }
}
