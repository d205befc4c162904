/*
 * Keeps a button bar's close button, left container, message text and two action buttons in step
 * with two theme state flows. Flow callbacks set bits in mDirtyFlags. executeBindings reads and
 * clears those bits under the object lock, then updates only the views whose bits were set. Bit
 * 0x1 follows the theme color flow and bit 0x2 follows the current partner flow. Bit 0x4 is the
 * full-refresh bit set by invalidateAll, and it alone also sets the two button variants.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.invoice.ui3.ButtonVariant;
import app.session2.ButtonColors;
import app.session2.ColorPalette;
import app.session2.SurfaceColors;
import app.session2.ThemeColors;
import app.session2.ThemeProvider;
import app.session2.ThemeStore;
import views.ViewUtils;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import com.bravara.ev.R;
import com.bravara.lib.mobile_ui.views.MobButton;
import kotlinx.coroutines.flow.StateFlow;
import partner.PrineNo;
import ui.theme.Icons;
import ui.theme.PartnerColors;

public final class ActionButtonsBinding extends MobButtonsBinding {

    /**
     * Maps the topContainer view id to lookup slot 6; it is filled once, in the static block
     * below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit set of pending updates, where zero means nothing to rebind; every read and write in this
     * class happens inside synchronized (this).
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.topContainer, 6);
    }

    /**
     * All views go to the superclass, and executeBindings reaches them through its fields; this
     * class adds only the dirty flags.
     */
    public ActionButtonsBinding(DataBindingComponent component, View root, AppCompatButton closeButtonVar, MobButton cancelButtonVar,
                                MobButton confirmButtonVar, RelativeLayout mobButtonsContainerVar, RelativeLayout leftContainerVar,
                                TextView messageViewVar) {
        super(component, root, closeButtonVar, cancelButtonVar, confirmButtonVar, mobButtonsContainerVar, leftContainerVar, messageViewVar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the full-refresh 0x4, counts as pending.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 marks every binding dirty
            mDirtyFlags = 4L;
        }
        // Schedules a binding pass that will see all bits set.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a flow was registered under in executeBindings: 0 for the theme
        // flow, 1 for the partner flow. Only fieldId 0 marks a bit; any other fieldId or slot
        // returns false and leaves the flags unchanged.
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    if (fieldId != 0) return false;
                    mDirtyFlags |= 1;
                    return true;
                }
            case 1:
                synchronized (this) {
                    if (fieldId != 0) return false;
                    mDirtyFlags |= 2;
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object argVariable) {
        // Accepts any id and value without storing it; every value bound here is read from
        // ThemeStore.
        return true;
    }

    @Override
    public final void executeBindings() {
        long cmdFlag;
        int brandPrimaryColor = 0;
        int buttonTintColor;
        int messageColor;
        int containerColor;

        // Snapshot and clear under the lock, so a change that arrives mid-pass sets a fresh bit
        // and triggers another pass instead of being lost.
        synchronized (this) {
            cmdFlag = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // 0x5 means a theme change or a full refresh. For example, flags 0x2 skip this block, and
        // the three colors stay 0 but are never written.
        if ((cmdFlag & 0x5) != 0) {
            StateFlow themeFlowA = ThemeStore.themeFlow;
            // Re-registering on every pass keeps slot 0 listening to whichever flow
            // ThemeStore.themeFlow currently holds.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, themeFlowA);
            ThemeColors themeColors = themeFlowA != null ? (ThemeColors) themeFlowA.getValue() : null;
            SurfaceColors surfaceColors = null;
            ButtonColors buttonColors = null;
            ColorPalette colorPalette = null;
            if (themeColors != null) {
                surfaceColors = themeColors.getInputColors();
                buttonColors = themeColors.getButtonColors();
                colorPalette = themeColors.getPaletteColors();
            }

            // A null at any level of the theme chain gives 0 for that color.
            buttonTintColor = surfaceColors != null ? surfaceColors.getMuted() : 0;
            messageColor = buttonColors != null ? buttonColors.getSurface() : 0;
            containerColor = colorPalette != null ? colorPalette.getOnPrimary() : 0;
        } else {
            containerColor = 0;
            buttonTintColor = 0;
            messageColor = 0;
        }

        if ((cmdFlag & 0x6) != 0) {
            ThemeProvider themeProvider = ThemeStore.themeProvider;
            StateFlow currentPrineNo = ThemeStore.getCurrentPrineNo();
            // currentPrineNo is used without a null check, so getCurrentPrineNo must return a flow
            // here.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, currentPrineNo);
            PrineNo prineNoVar = (PrineNo) currentPrineNo.getValue();
            PartnerColors partColorsVar = null;
            if (prineNoVar != null) {
                partColorsVar = prineNoVar.partnerColors;
            }
            Icons iconsVar = null;
            if (partColorsVar != null) {
                iconsVar = partColorsVar.icons;
            }
            // safeUnbox gives 0 when brandPrimary or any link before it is null.
            brandPrimaryColor = ViewDataBinding.safeUnbox(iconsVar != null ? iconsVar.brandPrimary : null);
        }

        if ((cmdFlag & 0x6) != 0) {
            // brandPrimaryColor is only filled by the partner block above, which runs under the
            // same 0x6 test.
            this.closeButton.setTextColor(brandPrimaryColor);
        }

        if ((cmdFlag & 0x5) != 0) {
            ViewUtils.setBackgroundTint(this.closeButton, buttonTintColor);
            ViewUtils.setBackgroundColor(this.leftContainer, containerColor);
            this.messageView.setTextColor(messageColor);
        }

        // The button variants are constant, so they are set only on a full refresh.
        if ((cmdFlag & 0x4) != 0) {
            this.cancelButton.setButtonType(ButtonVariant.SECONDARY);
            this.confirmButton.setButtonType(ButtonVariant.PRIMARY);
        }
    }
}
