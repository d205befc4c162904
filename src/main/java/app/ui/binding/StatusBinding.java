/*
 * One binding class serves several small layouts, chosen by the final variant field. Variant 0
 * tints a progress bar from the current PrineNo partner colors, and variant 1 sets a text color
 * from the theme's muted button color. Variant 2 colors a HintView and fills in its info text. Any
 * other value, including the 3 set by the AppCompatTextView constructor, sets a text view's color
 * and sets its text to null. Every method switches on variant, and each branch runs the same
 * cycle: onFieldChange and invalidateAll set bits under the lock, executeBindings takes and clears
 * them, and masks decide which views change.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.automation.model.ViewBindingAdapters;
import app.filter.operator.OperatorHintItem;
import app.session2.ButtonColors;
import app.session2.ColorPalette;
import app.session2.ThemeColors;
import app.session2.ThemeProvider;
import app.session2.ThemeStore;
import partner.PrineNo;
import ui.theme.PartnerColors;
import ui.theme.Surface2;

import com.bravara.ev.R;
import com.bravara.lib.mobile_ui.views.HintView;

import kotlinx.coroutines.flow.StateFlow;

public final class StatusBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Held as a plain View; each variant casts it: ProgressBar for 0, TextView for 1, HintView for
     * 2 and AppCompatTextView otherwise.
     */
    public final View boundView;
    public long dirtyFlags;
    // Selects which of the bound layouts this instance handles
    public final int variant;

    public StatusBinding(View view) {
        super(null, view, 1);
        this.variant = 0;
        // Looks up two views under this root. Slot 0 is cast to RelativeLayout and slot 1 to
        // ProgressBar, so the layout must supply those types or the casts throw.
        Object[] objArr = androidx.databinding.ViewDataBinding.mapBindings(null, view, 2, null, null);
        // Every bit is set here, but the invalidateAll() call at the end replaces this with 2.
        this.dirtyFlags = -1L;
        RelativeLayout rootLayout = (RelativeLayout) objArr[0];
        // The tags are set to null once the views are found, then setRootTag links the root view
        // back to this binding.
        rootLayout.setTag(null);
        ProgressBar progressBar = (ProgressBar) objArr[1];
        this.boundView = progressBar;
        progressBar.setTag(null);
        setRootTag(view);
        // Runs last so the first executeBindings pass sees bit 2 and applies the theme color.
        invalidateAll();
    }

    /**
     * Variant 3 falls to the default branch everywhere. It reserves two observable fields,
     * matching the default onFieldChange, which handles field ids 0 and 1.
     */
    public StatusBinding(androidx.databinding.DataBindingComponent component, View view, AppCompatTextView boundView) {
        super(component, view, 2);
        this.variant = 3;
        this.boundView = boundView;
    }

    /**
     * Any variant other than 0, 1 or 2 also lands in the default branch, with one observable
     * field.
     */
    public StatusBinding(androidx.databinding.DataBindingComponent component, View view, View boundView, int variant) {
        super(component, view, 1);
        this.variant = variant;
        this.boundView = boundView;
    }

    @Override
    public final void executeBindings() {
        ButtonColors buttonColors;
        switch (this.variant) {
            case 0: {
                Integer secondaryColor = null;
                long flags;
                synchronized (this) {
                    flags = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                // Mask 3 covers bit 1 and bit 2, so either a theme change or invalidateAll() recolors the bar.
                long bits = flags & 3L;
                if (bits != 0) {
                    ThemeProvider holder = ThemeStore.themeProvider;
                    // Variant 0 observes the PrineNo flow rather than themeFlow. Its value's
                    // partnerColors.surface supplies brandSecondarySolid, and a null at any step
                    // leaves secondaryColor null, which is still passed to applyProgressColor.
                    StateFlow<PrineNo> themeFlow = ThemeStore.getCurrentPrineNo();
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, themeFlow);
                    PrineNo theme = (PrineNo) themeFlow.getValue();
                    PartnerColors partnerColors = theme != null ? theme.partnerColors : null;
                    Surface2 surface2Data = partnerColors != null ? partnerColors.surface : null;
                    if (surface2Data != null) {
                        secondaryColor = surface2Data.brandSecondarySolid;
                    }
                }
                if (bits != 0) {
                    ViewBindingAdapters.applyProgressColor((ProgressBar) this.boundView, secondaryColor);
                }
                return;
            }
            case 1: {
                int i = 0;
                long flags;
                synchronized (this) {
                    flags = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                long bits = flags & 3L;
                if (bits != 0) {
                    StateFlow<ThemeColors> themeFlow = ThemeStore.themeFlow;
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, themeFlow);
                    // A missing flow, value or button colors leaves i at 0, so the text color
                    // becomes 0.
                    ThemeColors themeData = themeFlow != null ? (ThemeColors) themeFlow.getValue() : null;
                    ButtonColors buttonColorData = themeData != null ? themeData.getButtonColors() : null;
                    if (buttonColorData != null) {
                        i = buttonColorData.getMuted();
                    }
                }
                if (bits != 0) {
                    ((TextView) this.boundView).setTextColor(i);
                }
                return;
            }
            case 2: {
                int i2 = 0;
                int i3 = 0;
                long flags;
                synchronized (this) {
                    flags = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                // Mask 5 keeps bit 1 (theme change) and bit 4 (invalidateAll in this variant). A
                // theme emission gives flags 1: 1 & 5 is 1, so the colors update, but 1 & 4 is 0,
                // so the hint text is left alone. invalidateAll gives 4, which passes both tests.
                long bits = flags & 5L;
                if (bits != 0) {
                    StateFlow<ThemeColors> themeFlow = ThemeStore.themeFlow;
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, themeFlow);
                    ThemeColors themeData2 = themeFlow != null ? (ThemeColors) themeFlow.getValue() : null;
                    ColorPalette colorPalette = themeData2 != null ? themeData2.getPaletteColors() : null;
                    ButtonColors buttonColorData2 = themeData2 != null ? themeData2.getButtonColors() : null;
                    if (colorPalette != null) {
                        // The divider color feeds the hint background and the button surface color
                        // feeds the info text; each falls back to 0 when its source is null.
                        i2 = colorPalette.getDivider();
                    }
                    if (buttonColorData2 != null) {
                        i3 = buttonColorData2.getSurface();
                    }
                }
                if (bits != 0) {
                    ((HintView) this.boundView).setHintBackgroundColor(i2);
                    ((HintView) this.boundView).setHintInfoTextColor(i3);
                }
                if ((flags & 4) != 0) {
                    HintView hintView = (HintView) this.boundView;
                    // The text comes from a string resource, so it is set only on a full refresh,
                    // not on every theme change.
                    String string = hintView.getResources().getString(R.string.operator_hint);
                    hintView.setHintInfoText(string);
                }
                return;
            }
            default: {
                int i4 = 0;
                long flags;
                synchronized (this) {
                    flags = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                // The default variant uses three bits: 1 from the theme flow, 2 from field 1 or
                // setVariable, and 4 from invalidateAll. Colors use mask 5 and text uses mask 6.
                // For example, setVariable(64, null) sets 2, so 2 & 6 clears the text while 2 & 5
                // is 0 and the color stays.
                long bits = flags & 5L;
                if (bits != 0) {
                    StateFlow<ThemeColors> themeFlow = ThemeStore.themeFlow;
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, themeFlow);
                    ThemeColors themeData3 = themeFlow != null ? (ThemeColors) themeFlow.getValue() : null;
                    if (themeData3 != null) {
                        buttonColors = themeData3.getButtonColors();
                    } else {
                        buttonColors = null;
                    }
                    if (buttonColors != null) {
                        i4 = buttonColors.getMuted();
                    }
                }
                if ((flags & 6) != 0) {
                    // The text is always set to null here; no variable value reaches it.
                    androidx.databinding.adapters.TextViewBindingAdapter.setText((AppCompatTextView) this.boundView, null);
                }
                if (bits != 0) {
                    ((AppCompatTextView) this.boundView).setTextColor(i4);
                }
                return;
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        switch (this.variant) {
            case 0: {
                synchronized (this) {
                    return this.dirtyFlags != 0;
                }
            }
            case 1: {
                synchronized (this) {
                    return this.dirtyFlags != 0;
                }
            }
            case 2: {
                synchronized (this) {
                    return this.dirtyFlags != 0;
                }
            }
            default: {
                synchronized (this) {
                    return this.dirtyFlags != 0;
                }
            }
        }
    }

    @Override
    public final void invalidateAll() {
        // Variants 0 and 1 mark a full refresh with bit 2; variant 2 and the default branch use
        // bit 4. Each matches the masks its executeBindings branch tests.
        switch (this.variant) {
            case 0: {
                synchronized (this) {
                    // Assignment replaces any pending bits, including the -1 set in the first
                    // constructor.
                    this.dirtyFlags = 2L;
                }
                requestRebind();
                return;
            }
            case 1: {
                synchronized (this) {
                    this.dirtyFlags = 2L;
                }
                requestRebind();
                return;
            }
            case 2: {
                synchronized (this) {
                    this.dirtyFlags = 4L;
                }
                requestRebind();
                return;
            }
            default: {
                synchronized (this) {
                    this.dirtyFlags = 4L;
                }
                requestRebind();
                return;
            }
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int i) {
        switch (this.variant) {
            case 0: {
                // Each variant accepts field id 0 with binding index 0 for its flow and answers by
                // setting bit 1. The cast to StateFlow comes before the index check, so a non-null
                // object of another type at field 0 throws.
                if (localFieldId != 0) {
                    return false;
                }
                StateFlow<PrineNo> stateFlow = (StateFlow) object;
                if (i != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
            case 1: {
                if (localFieldId != 0) {
                    return false;
                }
                StateFlow<ThemeColors> stateFlow2 = (StateFlow) object;
                if (i != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
            case 2: {
                if (localFieldId != 0) {
                    return false;
                }
                StateFlow<ThemeColors> stateFlow3 = (StateFlow) object;
                if (i != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
            default: {
                if (localFieldId == 0) {
                    StateFlow<ThemeColors> stateFlow = (StateFlow) object;
                    if (i != 0) {
                        return false;
                    }
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                    return true;
                } else if (localFieldId != 1) {
                    return false;
                } else {
                    // Field 1 accepts only null; a non-null object throws ClassCastException. A
                    // null change with index 0 sets bit 2 so the text is rebound.
                    if (object != null) {
                        throw new ClassCastException();
                    }
                    if (i != 0) {
                        return false;
                    }
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                    return true;
                }
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Variants 0 and 1 report every variable id as handled without storing anything.
        switch (this.variant) {
            case 0: {
                return true;
            }
            case 1: {
                return true;
            }
            case 2: {
                // Variant 2 handles only id 64, casting the value to OperatorHintItem, so a value
                // of another type throws; other ids return false.
                if (64 == variableId) {
                    OperatorHintItem item = (OperatorHintItem) obj;
                    return true;
                }
                return false;
            }
            default: {
                if (64 != variableId) {
                    return false;
                }
                // The default branch also handles only id 64 and accepts only null. It drops the
                // registration of field 1, sets bit 2, announces the property change and schedules
                // a rebind, so the text is set to null on the next pass.
                if (obj != null) {
                    throw new ClassCastException();
                }
                updateRegistration(1, (androidx.databinding.Observable) null);
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                notifyPropertyChanged(64);
                requestRebind();
                return true;
            }
        }
    }
}
