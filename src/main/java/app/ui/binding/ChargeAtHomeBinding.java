/*
 * Binds a ChargeAtHomeViewModel to an app bar and a web view. The model's URL field drives the
 * page load, its authManager goes to the app bar, and the theme flow colours the bar's ripple and
 * the container background. setViewModel registers the model in slot 3 and marks bit 0x8.
 * executeBindings then registers the URL field in slot 0, the auth manager in slot 1 and the theme
 * flow in slot 2, so later changes come back through onFieldChange as their own bits. The
 * constructor takes ready-made views and does not call invalidateAll itself.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import airship.widget.AirshipWidget;
import app.session2.ColorPalette;
import app.session2.SurfaceColors;
import app.session2.ThemeColors;
import app.session2.ThemeStore;
import app.ui.fragment2.ChargeAtHomeViewModel;

import com.bravara.ev.R;
import com.bravara.lib.mobile_ui.views.appbar.AppBarView;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Binds ChargeAtHomeViewModel to an app bar and a web view. Bits: 0x1 is webUrlState, 0x2 is
 * authManager, 0x4 is the theme, 0x8 is the view model, and 0x10 is the full pass from invalidateAll(). The 4
 * passed to super matches the four slots o() dispatches.
 */
public final class ChargeAtHomeBinding extends androidx.databinding.ViewDataBinding {
    public static final int sViewsWithIds;
    public ChargeAtHomeViewModel mViewModel;
    /**
     * Starts at 0 because the constructor sets nothing; no pass happens until a setter, a field
     * change or invalidateAll sets a bit.
     */
    public long mDirtyFlags;
    public final AppBarView appBar;
    public final RelativeLayout container;
    public final WebView webviewChargeAtHome;

    public ChargeAtHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootView, AppBarView appBar,
                               RelativeLayout container, WebView mApp) {
        super(bindingComponent, rootView, 4);
        this.appBar = appBar;
        this.container = container;
        this.webviewChargeAtHome = mApp;
    }

    public final void setViewModel(ChargeAtHomeViewModel vm) {
        // Registering before storing means a replaced model stops being observed. The new model
        // then reports whole-object changes as bit 0x8.
        this.updateRegistration(3, vm);
        this.mViewModel = vm;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(64);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ChargeAtHomeViewModel vm = this.mViewModel;
        // 20 is 0x14: the theme bit or the full pass.
        long themeDirty = dirtyFlags & 20L;
        AirshipWidget airshipViewModel = null;
        int color = 0;
        int backgroundColor = 0;

        if (themeDirty != 0) {
            StateFlow themeColors = ThemeStore.themeFlow;
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, themeColors);
            ThemeColors value = themeColors != null ? (ThemeColors) themeColors.getValue() : null;
            SurfaceColors inputColors = null;
            ColorPalette paletteColors = null;
            if (value != null) {
                inputColors = value.getInputColors();
                paletteColors = value.getPaletteColors();
            }

            if (inputColors != null) {
                color = inputColors.getMuted();
            }

            if (paletteColors != null) {
                backgroundColor = paletteColors.getSurface();
            }
        }

        String webUrl = null;
        // 27 is 0x1B, the union of two masks: the URL mask 25 (0x19: URL, view model, full pass)
        // and the auth mask 26 (0x1A: auth manager, view model, full pass).
        if ((dirtyFlags & 27L) != 0) {
            if ((dirtyFlags & 25L) != 0) {
                androidx.databinding.ObservableField webUrlState = vm != null ? vm.webUrlState : null;
                // Called even with null, which drops any earlier URL registration. webUrl stays
                // null when the model or its field is missing.
                this.updateRegistration(0, webUrlState);
                if (webUrlState != null) {
                    webUrl = (String) webUrlState.get();
                }
            }
            if ((dirtyFlags & 26L) != 0) {
                if (vm != null) {
                    airshipViewModel = vm.authManager;
                }
                // Same pattern for the auth manager: a null model registers null and leaves
                // airshipViewModel null.
                this.updateRegistration(1, airshipViewModel);
            }
        }

        if ((dirtyFlags & 26L) != 0) {
            // Uses the value from the block above, which runs whenever mask 26 is set. Any flag
            // that passes this check also passed the 27 and 26 checks there.
            this.appBar.setMobAirshipViewModel(airshipViewModel);
        }
        if (themeDirty != 0) {
            this.appBar.setRippleColor(color);
            // A new ColorDrawable is built on each theme pass; a missing palette gives colour 0.
            this.container.setBackground(new ColorDrawable(backgroundColor));
        }
        if ((dirtyFlags & 16L) != 0) {
            // Set only on the full pass, since the title comes from a fixed string resource.
            this.appBar.setTextTitle(this.appBar.getResources().getString(R.string.charge_at_home_title_bar_title));
        }
        if ((dirtyFlags & 25L) != 0) {
            // Runs when the URL field, the model or the full pass changes. Replacing the model
            // therefore reloads the page even if the URL text is the same.
            this.webviewChargeAtHome.loadUrl(webUrl);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x10L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        case 0:
            return this.onChangeWebUrlState((androidx.databinding.ObservableField) object, fieldId);
        case 1:
            return this.onChangeAuthManager((AirshipWidget) object, fieldId);
        case 2:
            return this.onChangeTheme((StateFlow) object, fieldId);
        case 3:
            return this.onChangeViewModel((ChargeAtHomeViewModel) object, fieldId);
        default:
            return false;
        }
    }

    private boolean onChangeWebUrlState(androidx.databinding.ObservableField webUrlState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeAuthManager(AirshipWidget authManager, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeTheme(StateFlow theme, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModel(ChargeAtHomeViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x8L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean set = true;
        switch(variableId) {
        case 64:
            this.setViewModel((ChargeAtHomeViewModel) variable);
            break;
        default:
            set = false;
        }
        return set;
    }

    static {
        sViewsWithIds = 0;
    }
}
