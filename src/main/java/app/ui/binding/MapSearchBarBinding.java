/*
 * Binds a map search bar. The menu button takes tint and ripple from the theme. The right
 * indicator takes the theme surface background, and the left indicator takes a brand color from
 * ThemeStore.prineNo(). Both indicators show or hide with the ui state's toggle flag. Four sources
 * are observed at local ids 0 to 3, and each sets one bit through onFieldChange; setUiState also
 * sets bit 0x4 and registers the ui state itself. executeBindings takes a snapshot of the bits,
 * updates only the views whose inputs changed, and sets the automation id only on the full-rebind
 * bit 0x10.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import kotlinx.coroutines.flow.StateFlow;

import views.ViewUtils;
import airship.widget.AirshipWidget;
import ui.theme.Icons;
import ui.theme.PartnerColors;
import partner.PrineNo;
import app.session2.ButtonColors;
import app.session2.SurfaceColors;
import app.session2.ThemeColors;
import app.session2.ThemeStore;

public final class MapSearchBarBinding extends androidx.databinding.ViewDataBinding {
    // variables
    public AirshipWidget uiState;

    // Bit 0: partner theme, bit 1: theme colors, bit 2: ui state, bit 3: indicator visibility, bit 4: full rebind.
    public long dirtyFlags;

    // views
    public final AppCompatImageButton menuButton;
    public final View leftIndicator;
    public final View rightIndicator;

    /**
     * The views are passed in directly. Nothing here sets dirtyFlags, so it stays 0 and j()
     * returns false until invalidateAll() or setUiState() runs.
     */
    public MapSearchBarBinding(androidx.databinding.DataBindingComponent component, View view, AppCompatImageButton menuButton, View leftIndicator,
            View rightIndicator) {
        // 4 is the number of local observed-field ids, matching the cases in onFieldChange.
        super(component, view, 4);
        this.menuButton = menuButton;
        this.leftIndicator = leftIndicator;
        this.rightIndicator = rightIndicator;
    }

    /**
     * Registering the ui state at local id 2 lets its own change notifications set bit 0x4 as
     * well. Variable id 64 from setVariable also ends up here.
     */
    public final void setUiState(AirshipWidget uiState) {
        updateRegistration(2, uiState);
        this.uiState = uiState;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        requestRebind();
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
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Local ids are 0 the prineNo flow, 1 the theme colors flow, 2 the ui state and 3 its toggle
     * flag. Each handler below accepts only field id 0.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePrineNo((StateFlow) object, fieldId);
            case 1:
                return onChangeThemeColors((StateFlow) object, fieldId);
            case 2:
                return onChangeUiState((AirshipWidget) object, fieldId);
            case 3:
                return onChangeUiStateIndicatorVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangePrineNo(StateFlow prineNo, int fieldId) {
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

    private boolean onChangeThemeColors(StateFlow themeColors, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeUiState(AirshipWidget uiState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeUiStateIndicatorVisible(androidx.databinding.ObservableBoolean indicatorVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 64:
                setUiState((AirshipWidget) variable);
                return true;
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
        AirshipWidget uiState = this.uiState;
        // 0x11 is prineNo bit 0 plus full-rebind bit 4.
        long prineNoChanged = 0x11L & dirtyFlags;
        boolean indicatorVisible = false;
        androidx.databinding.ObservableBoolean indicatorVisibleField = null;
        Integer indicatorColor;
        if (prineNoChanged != 0L) {
            StateFlow prineNoFlow = ThemeStore.prineNo();
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, prineNoFlow);
            // getValue() is called without a null check, so prineNo() must return a flow.
            PrineNo prineNo = (PrineNo) prineNoFlow.getValue();
            // Any missing link in this chain leaves indicatorColor null rather than 0. That null
            // is still passed to setBackgroundColor for the left indicator.
            PartnerColors partnerColors;
            if (prineNo != null) {
                partnerColors = prineNo.partnerColors;
            } else {
                partnerColors = null;
            }
            Icons accentColors;
            if (partnerColors != null) {
                accentColors = partnerColors.icons;
            } else {
                accentColors = null;
            }
            if (accentColors != null) {
                indicatorColor = accentColors.brandPrimary;
            } else {
                indicatorColor = null;
            }
        } else {
            indicatorColor = null;
        }
        // 0x12 is theme bit 1 plus full rebind. A missing button or surface group gives 0 for its
        // colors.
        long themeChanged = 0x12L & dirtyFlags;
        int rippleColor;
        int iconColor;
        int backgroundColor;
        if (themeChanged != 0L) {
            StateFlow colorsFlow = ThemeStore.colors;
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, colorsFlow);
            ThemeColors themeColors;
            if (colorsFlow != null) {
                themeColors = (ThemeColors) colorsFlow.getValue();
            } else {
                themeColors = null;
            }
            ButtonColors buttonColors;
            SurfaceColors surfaceColors;
            if (themeColors != null) {
                buttonColors = themeColors.buttons();
                surfaceColors = themeColors.surface();
            } else {
                surfaceColors = null;
                buttonColors = null;
            }
            if (buttonColors != null) {
                rippleColor = buttonColors.ripple();
                iconColor = buttonColors.icon();
            } else {
                iconColor = 0;
                rippleColor = 0;
            }
            backgroundColor = surfaceColors != null ? surfaceColors.background() : 0;
        } else {
            backgroundColor = 0;
            iconColor = 0;
            rippleColor = 0;
        }
        // 0x1c covers a replaced ui state (0x4), a toggle change (0x8) and full rebind. Example:
        // setUiState(null) gives 0x4. The field stays null, the registration at id 3 is dropped,
        // and both indicators are set hidden because indicatorVisible stays false.
        long visibilityChanged = 0x1cL & dirtyFlags;
        if (visibilityChanged != 0L) {
            if (uiState != null) {
                indicatorVisibleField = uiState.getToggleState();
            }
            // Registering id 3 on each such pass moves the observer to the current toggle, so the
            // old ui state's toggle stops causing rebinds.
            updateRegistration(3, indicatorVisibleField);
            if (indicatorVisibleField != null) {
                indicatorVisible = indicatorVisibleField.get();
            }
        }
        if ((dirtyFlags & 0x10L) != 0L) {
            // The automation id is a constant, so it is set only on full rebind.
            ViewUtils.setAutomationId(menuButton, "charge.map.search.bar.menu_button");
        }
        if (themeChanged != 0L) {
            ViewUtils.setImageTint(menuButton, iconColor);
            ViewUtils.setRippleColor(menuButton, rippleColor);
            // The right indicator takes the plain surface background, while the left one takes the
            // brand color below.
            ViewUtils.setBackgroundColor(rightIndicator, backgroundColor);
        }
        if (visibilityChanged != 0L) {
            ViewUtils.setVisible(leftIndicator, indicatorVisible);
            ViewUtils.setVisible(rightIndicator, indicatorVisible);
        }
        if (prineNoChanged != 0L) {
            ViewUtils.setBackgroundColor(leftIndicator, indicatorColor);
        }
    }
}
