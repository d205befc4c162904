/*
 * List item binding that tints its container layout with the theme's muted input color. Field 0
 * observes ThemeStore.themeFlow: an emission sets dirty bit 1 through onFieldChange, and
 * invalidateAll sets bit 2. executeBindings takes and clears the bits under the lock, then passes
 * the color to ViewBindingAdapters.applyLayoutColor. Every read and write of the bits is
 * synchronized, so a change arriving after the bits are taken is kept for the next pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.automation.model.ViewBindingAdapters;
import app.session2.SurfaceColors;
import app.session2.ThemeColors;
import app.session2.ThemeStore;

import com.bravara.ev.R;

import kotlinx.coroutines.flow.StateFlow;

public final class PulseButtonBinding extends ListItemBinding3 {
    // View id -> index of the bound view
    public static final SparseIntArray pulseViewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        pulseViewIds.put(R.id.pulseView, 2);
        pulseViewIds.put(R.id.insideLeftIconView, 3);
        pulseViewIds.put(R.id.insideTextView, 4);
        pulseViewIds.put(R.id.insideIconView, 5);
        pulseViewIds.put(R.id.mobButtonProgress, 6);
    }

    public PulseButtonBinding(androidx.databinding.DataBindingComponent component, View view,
                              ImageView primaryIcon,
                              ImageView secondaryIcon,
                              TextView titleView,
                              LinearLayout containerLayout,
                              ProgressBar progressBar,
                              RelativeLayout rootLayout,
                              View overlayView) {
        super(component, view, primaryIcon, secondaryIcon, titleView, containerLayout, progressBar, rootLayout, overlayView);
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Mask 3 keeps bits 1 and 2. A flow emission leaves flags at 1, and 1 & 3 is 1, so the
        // theme is read again.
        long flags2 = flags & 3;

        int mutedColor = 0;

        if (flags2 != 0) {
            StateFlow<ThemeColors> stateFlow = ThemeStore.themeFlow;
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, stateFlow);
            ThemeColors themeColors = stateFlow != null ? stateFlow.getValue() : null;
            SurfaceColors surfaceColors = themeColors != null ? themeColors.getInputColors() : null;

            if (surfaceColors != null) {
                // If the flow, its value or the input colors are null, mutedColor stays 0 and 0 is
                // applied.
                mutedColor = surfaceColors.getMuted();
            }
        }

        if ((flags & 3L) != 0) {
            ViewBindingAdapters.applyLayoutColor(this.containerLayout, mutedColor);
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
            // This assigns rather than ORs, so a pending bit 1 is overwritten. Bit 2 alone
            // triggers the same full recolor.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int whichStateFlow, Object object, int bindingIndex) {
        if (whichStateFlow == 0) {
            StateFlow<ThemeColors> stateFlow = (StateFlow<ThemeColors>) object;
            // Only binding index 0 of field 0 counts; other calls return false and schedule
            // nothing.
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
        return true;
    }
}
