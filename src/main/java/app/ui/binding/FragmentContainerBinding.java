/*
 * Paints the compose view and the container layout with the theme's surface color and repaints
 * them when the theme flow changes. onFieldChange sets bit 0x1 when the flow in slot 0 fires, and
 * invalidateAll sets the full-refresh bit 0x2. executeBindings clears the flags under the lock and
 * recolors on either bit.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;

import app.session2.ColorPalette;
import app.session2.ThemeColors;
import app.session2.ThemeStore;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;
import com.bravara.ev.R;
import kotlinx.coroutines.flow.StateFlow;

public final class FragmentContainerBinding extends ComposeContainerBinding {

    /**
     * Maps frame_fragment_container to lookup slot 2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.frame_fragment_container, 2);
    }

    public FragmentContainerBinding(DataBindingComponent component, View root, ComposeView composeViewVar, RelativeLayout containerLayoutVar) {
        super(component, root, composeViewVar, containerLayoutVar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 marks every binding dirty
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the theme flow, is the only slot. Any other slot, or any fieldId other than 0,
        // returns false and leaves the flags alone.
        if (localFieldId == 0) {
            synchronized (this) {
                if (fieldId != 0) return false;
                mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object argVariable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        long cmdFlag;
        StateFlow themeFlowA;
        synchronized (this) {
            cmdFlag = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int surfaceColor = 0;
        // Mask 0x3 covers both the flow bit and a full refresh. surfaceColor stays 0 when the
        // theme or its palette is null.
        if ((cmdFlag & 0x3) != 0) {
            themeFlowA = ThemeStore.themeFlow;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, themeFlowA);
            ThemeColors themeColors = themeFlowA != null ? (ThemeColors) themeFlowA.getValue() : null;
            ColorPalette colorPalette = null;
            if (themeColors != null) {
                colorPalette = themeColors.getPaletteColors();
            }

            if (colorPalette != null) {
                surfaceColor = colorPalette.getSurface();
            }
        }

        if ((cmdFlag & 0x3) != 0) {
            // Each pass makes two new ColorDrawable objects, one per view.
            this.composeView.setBackground(new ColorDrawable(surfaceColor));
            this.containerLayout.setBackground(new ColorDrawable(surfaceColor));
        }
    }
}
