package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;

import app.session2.ColorPalette;
import app.session2.ThemeColors;
import app.session2.ThemeStore;
import c7.e_2;
import c7.t_2;
import com.bravara.ev.R;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Paints the compose view and its container with the theme's surface color. Bit 0x1 is the theme
 * flow and 0x2 is a full rebind.
 */
public final class FragmentContainerBinding extends ComposeContainerBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.frame_fragment_container, 2);
    }

    public FragmentContainerBinding(e_2 component, View root, ComposeView composeViewVar, RelativeLayout containerLayoutVar) {
        super(component, root, composeViewVar, containerLayoutVar);
    }

    @Override
    public final boolean j() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void l() {
        synchronized (this) {
            // 0x2 marks every binding dirty
            mDirtyFlags = 2L;
        }
        q();
    }

    @Override
    public final boolean o(int localFieldId, int fieldId, Object object) {
        // Only local field 0, the theme flow, is watched.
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
    public final boolean w(int variableId, Object argVariable) {
        return true;
    }

    @Override
    public final void f() {
        long cmdFlag;
        StateFlow themeFlowA;
        synchronized (this) {
            cmdFlag = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Stays 0, which is transparent, when the theme value or its palette is missing.
        int surfaceColor = 0;
        if ((cmdFlag & 0x3) != 0) {
            themeFlowA = ThemeStore.themeFlow;
            t_2.a(this, 0, themeFlowA);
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
            // Each view gets its own ColorDrawable, because a drawable keeps a single callback to
            // the view that hosts it.
            this.composeView.setBackground(new ColorDrawable(surfaceColor));
            this.containerLayout.setBackground(new ColorDrawable(surfaceColor));
        }
    }
}
