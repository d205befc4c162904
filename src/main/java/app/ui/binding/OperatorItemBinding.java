/*
 * Binds one row of an operator filter list: a checkbox showing the operator's company, a country
 * text and a preferred icon, all colored from two shared theme flows. Three observed slots feed
 * onFieldChange: 0 is the theme flow, 1 the item's selection flag and 2 the partner-color flow,
 * and each raises its own dirty bit. executeBindings splits the captured bits with masks, so each
 * group of views is updated only when its inputs changed. A tap on the row flips the operator's
 * selection, which returns through slot 1 as a checkbox update, and sends an OperatorSelectedEvent
 * to the item's listeners.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravara.lib.domain.operator.model.Operator;

import views.ViewUtils;
import ui.theme.Icons;
import ui.theme.PartnerColors;
import com.bravara.lib.mobile_ui.generated.callback.OnClickListener;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import app.filter.operator.OperatorItem;
import app.filter.operator.OperatorSelectedEvent;
import partner.PrineNo;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.session2.ButtonColors;
import app.session2.SurfaceColors;
import app.session2.ThemeColors;
import app.session2.ThemeProvider;
import app.session2.ThemeStore;

import kotlinx.coroutines.flow.StateFlow;

public final class OperatorItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Set through setVariable and read both while binding and at click time.
     */
    @Nullable
    public OperatorItem               mItem;
    @NonNull
    public final AppCompatCheckBox    checkBox;
    @NonNull
    public final ConstraintLayout     rootLayout;
    @NonNull
    public final AppCompatImageView   preferredIcon;
    @NonNull
    public final AppCompatTextView    countryView;

    // Dirty bits: 1 theme, 2 selection state, 4 partner theme, 8 item, 16 initial bind
    public long                mDirtyFlags;
    /**
     * The single row click adapter, source id 1; _internalCallbackOnClick does not branch on the
     * id.
     */
    public final OnClickListener mCallback5045;

    public OperatorItemBinding(@NonNull final View root) {
        // Four views are mapped: 0 rootLayout, 1 checkBox, 2 countryView, 3 preferredIcon.
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, null));
    }

    private OperatorItemBinding(@NonNull final View root, final Object[] bindings) {
        // Three observed slots: 0 theme flow, 1 selection flag, 2 partner-color flow.
        super(null, root, 3);
        this.checkBox = (AppCompatCheckBox) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.preferredIcon = (AppCompatImageView) bindings[3];
        this.countryView = (AppCompatTextView) bindings[2];
        // The value -1 marks everything pending until invalidateAll at the end narrows the flags
        // to the initial-bind bit.
        this.mDirtyFlags = -1L;
        this.checkBox.setTag((Object)null);
        this.rootLayout.setTag((Object)null);
        this.preferredIcon.setTag((Object)null);
        this.countryView.setTag((Object)null);
        this.setRootTag(root);
        this.mCallback5045 = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number decides which dirty bit a change raises, matching the registrations made
        // in executeBindings.
        switch (localFieldId) {
            case 0:
                return this.onChangeThemeFlow((StateFlow)object, fieldId);
            case 1:
                return this.onChangeItemSelectedState((ObservableBoolean)object, fieldId);
            case 2:
                return this.onChangeItemPrineNoFlow((StateFlow)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        OperatorItem item = this.mItem;
        if (item != null) {
            // selectedState and operator are dereferenced without checks, so every bound item must
            // carry both.
            ObservableBoolean selectedState = item.selectedState;
            Operator operator = item.operator;
            // The flag is set from the operator's current value before the operator flips, so both
            // end equal: a selected operator ends with flag false and selected false.
            selectedState.set(!operator.getSelected());
            operator.setSelected(!operator.getSelected());

            OperatorSelectedEvent event = new OperatorSelectedEvent(operator);
            // The event carries the operator after the flip, so listeners see the new selection.
            item.listeners.handle(event);
        }
    }

    private boolean onChangeThemeFlow(@NonNull final StateFlow themeFlow, final int fieldId) {
        if(fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeItemSelectedState(@NonNull ObservableBoolean selectedState, int fieldId) {
        if(fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeItemPrineNoFlow(@NonNull final StateFlow prineNoFlow, final int fieldId) {
        if(fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        }

        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        OperatorItem item = this.mItem;
        // 0x11 is theme (1) plus initial bind (16).
        long themeMask = 0x11L & dirtyFlags;
        boolean checked = false;
        ObservableBoolean selectedState = null;
        String company = null;
        int mutedColor;
        int textColor;
        if (themeMask != 0L) {
            StateFlow themeFlow = ThemeStore.themeFlow;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, themeFlow);
            ThemeColors theme;
            if (themeFlow != null) {
                theme = (ThemeColors) themeFlow.getValue();
            } else {
                theme = null;
            }
            SurfaceColors inputColors;
            ButtonColors buttonColors;
            if (theme != null) {
                inputColors = theme.getInputColors();
                buttonColors = theme.getButtonColors();
            } else {
                buttonColors = null;
                inputColors = null;
            }
            // Missing input or button colors fall back to 0.
            mutedColor = inputColors != null ? inputColors.getMuted() : 0;
            if (buttonColors != null) {
                textColor = buttonColors.getSurface();
            } else {
                textColor = 0;
            }
        } else {
            textColor = 0;
            mutedColor = 0;
        }
        // 0x14 is partner theme (4) plus initial bind (16).
        long partnerMask = 0x14L & dirtyFlags;
        Integer checkboxTint;
        if (partnerMask != 0L) {
            ThemeProvider provider = ThemeStore.themeProvider;
            // The partner flow is read without a null check, so prineNoFlow must return a flow
            // whenever this block runs.
            StateFlow partnerFlow = ThemeStore.prineNoFlow();
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, partnerFlow);
            PrineNo prineNo = (PrineNo) partnerFlow.getValue();
            PartnerColors colors;
            // The tint resolves through prineNo, partnerColors and icons; a null at any step
            // leaves checkboxTint null, which is still passed to setButtonTint.
            if (prineNo != null) {
                colors = prineNo.partnerColors;
            } else {
                colors = null;
            }
            Icons controls;
            if (colors != null) {
                controls = colors.icons;
            } else {
                controls = null;
            }
            if (controls != null) {
                checkboxTint = controls.brandPrimary;
            } else {
                checkboxTint = null;
            }
        } else {
            checkboxTint = null;
        }
        // 0x1a is selection (2), item (8) and initial bind (16). Example: a tap raises only bit 2,
        // so flags 2 pass this mask but fail the 0x18 test below, which leaves text and icon as
        // they are and refreshes only the checkbox state.
        long operatorMask = 0x1aL & dirtyFlags;
        String country;
        boolean preferred;
        if (operatorMask != 0L) {
            // Company, preferred and country are read again only when the item changed or on the
            // first pass.
            if ((dirtyFlags & 0x18L) != 0L) {
                Operator operator;
                if (item != null) {
                    operator = item.operator;
                } else {
                    operator = null;
                }
                if (operator != null) {
                    company = operator.getCompany();
                    preferred = operator.getPreferred();
                    country = operator.getCountry();
                } else {
                    preferred = false;
                    country = null;
                    company = null;
                }
            } else {
                preferred = false;
                country = null;
                company = null;
            }
            if (item != null) {
                selectedState = item.selectedState;
            }
            // Points slot 1 at the current item's flag, so the selection changes observed are
            // those of the item now bound.
            this.updateRegistration(1, selectedState);
            if (selectedState != null) {
                checked = selectedState.get();
            }
        } else {
            preferred = false;
            country = null;
        }
        if (partnerMask != 0L) {
            ViewUtils.setButtonTint(this.checkBox, checkboxTint);
        }
        if (operatorMask != 0L) {
            CompoundButton checkBox = this.checkBox;
            if (checkBox.isChecked() != checked) {
                checkBox.setChecked(checked);
            }
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            // The company text goes on the checkbox itself, not on a separate label.
            TextViewBindingAdapter.setText(this.checkBox, company);
            ViewUtils.setVisible(this.preferredIcon, preferred);
            TextViewBindingAdapter.setText(this.countryView, country);
        }
        if (themeMask != 0L) {
            this.checkBox.setTextColor(textColor);
            // The muted input color tints the whole row, while the checkbox and country text share
            // the button surface color.
            ViewUtils.setTintColor(this.rootLayout, mutedColor);
            this.countryView.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x10L) != 0L) {
            // The click callback never changes, so it is attached only on the initial bind.
            this.rootLayout.setOnClickListener(this.mCallback5045);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 is part of every mask, so the next pass refreshes all views and attaches the
            // listener.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        if(64 == variableId) {
            // Bit 8 sets off the item-dependent updates, masks 0x1a and 0x18, on the next pass.
            this.mItem = (OperatorItem)value;
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            this.notifyPropertyChanged(64);
            this.requestRebind();
            return true;
        }

        return false;
    }
}
