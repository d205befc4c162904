/*
 * Concrete AppBarWebBinding that passes an AirshipWidget to the app bar and colors the screen from
 * ThemeStore.themeFlow. The input muted color becomes the app bar ripple and the palette surface
 * color becomes the layout background. The widget is registered as local field 1 in setViewModel
 * and the theme flow as local field 0 in executeBindings. onFieldChange turns a change from either
 * into bit 0x2 or 0x1. invalidateAll sets 0x4, which both masks include and which alone sets the
 * fixed title string.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.bravara.ev.R;
import com.bravara.lib.mobile_ui.views.appbar.AppBarView;

import airship.widget.AirshipWidget;
import app.session2.ColorPalette;
import app.session2.SurfaceColors;
import app.session2.ThemeColors;
import app.session2.ThemeStore;

import kotlinx.coroutines.flow.StateFlow;

public final class WebViewBinding extends AppBarWebBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.webView, 2);
    }

    public WebViewBinding(final androidx.databinding.DataBindingComponent component, final View view, final AppBarView appBar, final RelativeLayout layout, final WebView webView) {
        super(component, view, appBar, layout, webView);
    }

    @Override
    public final void setViewModel(final AirshipWidget viewModel) {
        // Registering first means a later change of this widget comes back through onFieldChange
        // as local field 1 and sets bit 0x2 again.
        this.updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        // Property id 36 is the same id setVariable accepts.
        this.notifyPropertyChanged(36);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final AirshipWidget mViewModel = this.mViewModel;
        final long themeDirty = mDirtyFlags & 0x5L;
        int rippleColor = 0;
        int backgroundColor;
        if (themeDirty != 0x0L) {
            final StateFlow themeFlow = ThemeStore.themeFlow;
            // Registers the flow as local field 0 so a new theme value reaches onFieldChange.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, themeFlow);
            SurfaceColors inputColors = null;
            ThemeColors themeColors;
            if (themeFlow != null) {
                themeColors = (ThemeColors) themeFlow.getValue();
            }
            else {
                themeColors = null;
            }
            ColorPalette paletteColors;
            if (themeColors != null) {
                inputColors = themeColors.getInputColors();
                paletteColors = themeColors.getPaletteColors();
            }
            else {
                paletteColors = null;
            }
            int muted;
            if (inputColors != null) {
                muted = inputColors.getMuted();
            }
            else {
                muted = 0;
            }
            if (paletteColors != null) {
                rippleColor = paletteColors.getSurface();
            }
            // The variable is reused: the surface color moves to backgroundColor, then rippleColor
            // takes the muted color; with no theme value both end at 0.
            backgroundColor = rippleColor;
            rippleColor = muted;
        }
        else {
            backgroundColor = 0;
        }
        // A theme-only change (0x1) skips this, so the app bar gets the widget again only for a
        // new or changed widget or a full rebind.
        if ((mDirtyFlags & 0x6L) != 0x0L) {
            this.appBar.setMobAirshipViewModel(mViewModel);
        }
        if (themeDirty != 0x0L) {
            this.appBar.setRippleColor(rippleColor);
            // A new ColorDrawable is created on each theme pass.
            this.layout.setBackground(new ColorDrawable(backgroundColor));
        }
        // The title comes from a fixed string resource, so it is written only on a full rebind.
        if ((mDirtyFlags & 0x4L) != 0x0L) {
            final AppBarView appBar = this.appBar;
            appBar.setTextTitle(appBar.getResources().getString(R.string.menu_charge_for_work_record_mileage));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0x0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returning true makes the base class request a rebind; a fieldId other than 0 or an
        // unknown local id returns false.
        boolean b = false;
        switch (localFieldId) {
            default: {
                break;
            }
            case 1: {
                final AirshipWidget viewModel = (AirshipWidget) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2L;
                    }
                    b = true;
                }
                break;
            }
            case 0: {
                final StateFlow flow = (StateFlow) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1L;
                    }
                    b = true;
                }
                break;
            }
        }
        return b;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Going through setViewModel keeps registration, dirty bit and property notice in one
        // place.
        if (36 == variableId) {
            this.setViewModel((AirshipWidget) variable);
            return true;
        }
        return false;
    }
}
