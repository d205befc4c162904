/*
 * Colors the retry layout's hint text with the theme's muted button color. The theme flow is
 * registered at local field 0. Its emissions set 0x1 and invalidateAll() sets 0x2, and either bit
 * makes executeBindings re-read the flow's current ThemeColors and apply the color.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.airbnb.lottie.LottieAnimationView;
import com.bravara.ev.R;

import app.session2.ButtonColors;
import app.session2.ThemeColors;
import app.session2.ThemeStore;
import kotlinx.coroutines.flow.StateFlow;

public final class RetryButtonBinding extends IconAnimationBinding {
    /**
     * Maps the retry animation and image button ids to binding indexes 2 and 3. Nothing here binds
     * expressions to them.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 0x1 theme flow change, 0x2 full rebind.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.lottie_animation_retry, 2);
        sViewsWithIds.put(R.id.image_button_retry, 3);
    }

    public RetryButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, AppCompatImageButton appCompatImageButton, LottieAnimationView lottieAnimationView, TextView textView) {
        super(bindingComponent, view, appCompatImageButton, lottieAnimationView, textView);
    }

    /**
     * Only field id 0 marks 0x1. Any other id returns false and no rebind is scheduled.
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
        int convertcolorString = 0;
        // If the flow, theme or button colors are null, the color stays 0 and the hint text
        // becomes transparent.
        if ((dirtyFlags & 0x3L) != 0) {
            StateFlow themeRepositoryFlowTheme1 = ThemeStore.themeFlow;
            // Re-registers slot 0 on the flow that the static field holds now.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, themeRepositoryFlowTheme1);
            ButtonColors colorsThemeRepositoryFlowThemeButtonColors = null;
            ThemeColors ThemeRepositoryFlowTheme0 = null;
            if (themeRepositoryFlowTheme1 != null) {
                ThemeRepositoryFlowTheme0 = (ThemeColors) themeRepositoryFlowTheme1.getValue();
            }
            if (ThemeRepositoryFlowTheme0 != null) {
                colorsThemeRepositoryFlowThemeButtonColors = ThemeRepositoryFlowTheme0.getButtonColors();
            }
            if (colorsThemeRepositoryFlowThemeButtonColors != null) {
                convertcolorString = colorsThemeRepositoryFlowThemeButtonColors.getMuted();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.hintText.setTextColor(convertcolorString);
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
            // Overwrites pending bits with 0x2, which the single 0x3 mask accepts.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The binding has no variables, so any id is reported as set and nothing is stored.
        return true;
    }
}
