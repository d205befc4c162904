/*
 * Shows or hides an expired-payment banner from a ProfileViewModel and colours it from two
 * sources. The app theme sets the texts and the banner tint, and the partner theme sets the
 * button. executeBindings registers the model's expiredPaymentBannerVisible flag in slot 0, the
 * theme flow in slot 1 and the partner flow in slot 2, so each later change returns through
 * onFieldChange as its own bit. The banner button passes a click to the model as a
 * NavigateToOverviewEvent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.session2.ButtonColors;
import app.session2.ColorPalette;
import app.session2.ThemeColors;
import app.session2.ThemeStore;
import com.bravara.lib.mobile_ui.generated.callback.OnClickListener;
import views.ViewUtils;
import app.ui5.ColorSkinViewModel;
import com.bravara.lib.mobile_ui.features.userprofile.ProfileViewModel;
import partner.PrineNo;
import profile.NavigateToOverviewEvent;
import ui.theme.Buttons;
import ui.theme.PartnerColors;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Shows the expired-payment banner of a ProfileViewModel. Bits: 0x1 is
 * expiredPaymentBannerVisible, 0x2 is the theme, 0x4 is the partner theme, 0x8 is the view model,
 * and 0x10 is the full pass from invalidateAll().
 */
public final class ProfileOverviewBannerBinding extends androidx.databinding.ViewDataBinding implements OnClickListener.Listener {

    public ProfileViewModel viewModel;
    public final AppCompatButton expiredButton;
    public final TextView titleView;
    public final TextView priceView;
    /**
     * Guarded by this object's monitor everywhere except the constructor.
     */
    public long dirtyFlags;
    public final ConstraintLayout bannerLayout;
    public final OnClickListener clickListener;

    public ProfileOverviewBannerBinding(View view) {
        // Four tagged views: 0 banner layout, 1 price text, 2 title text, 3 button.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 4, null, null));
    }

    private ProfileOverviewBannerBinding(View view, Object[] objArr) {
        // The 3 matches the three observed slots, 0 to 2.
        super((Object) null, view, 3);
        expiredButton = (AppCompatButton) objArr[3];
        titleView = (TextView) objArr[2];
        priceView = (TextView) objArr[1];
        // invalidateAll() replaces this with 0x10 at the end of the constructor.
        dirtyFlags = -1L;
        expiredButton.setTag(null);
        titleView.setTag(null);
        bannerLayout = (ConstraintLayout) objArr[0];
        bannerLayout.setTag(null);
        priceView.setTag(null);
        setRootTag(view);
        // Created before invalidateAll so the first pass can attach it.
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * The model itself is not registered, so only this setter sets bit 0x8. Changes inside the
     * model are seen only through its expiredPaymentBannerVisible field.
     */
    public final void setViewModel(ProfileViewModel value) {
        viewModel = value;
        synchronized (this) {
            dirtyFlags |= 0x8;
        }
        notifyPropertyChanged(64);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int index, View sender) {
        ColorSkinViewModel m = viewModel;
        if (m != null) {
            m.onEvent(NavigateToOverviewEvent.INSTANCE);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProfileViewModel viewModel = this.viewModel;
        // 0x12: theme bit or full pass.
        long dirtyFlagsBit2 = 0x12L & dirtyFlags;
        boolean expired = false;
        androidx.databinding.ObservableBoolean expiredObservable = null;
        int surface;
        int auxColor3;
        if (dirtyFlagsBit2 != 0) {
            StateFlow theme = ThemeStore.themeFlow;
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, theme);
            ThemeColors themeColors = theme != null ? (ThemeColors) theme.getValue() : null;
            ButtonColors buttonColors = null;
            ColorPalette paletteColors = null;
            if (themeColors != null) {
                buttonColors = themeColors.getButtonColors();
                paletteColors = themeColors.getPaletteColors();
            }
            if (buttonColors != null) {
                // Title and price both use the muted button colour; the banner tint uses the
                // palette accent.
                surface = buttonColors.getMuted();
            } else {
                surface = 0;
            }
            auxColor3 = paletteColors != null ? paletteColors.getAccent() : 0;
        } else {
            auxColor3 = 0;
            surface = 0;
        }
        // 0x14: partner theme or full pass.
        long dirtyFlagsBit4 = 0x14L & dirtyFlags;
        Integer defaultColor;
        int primaryForeground;
        if (dirtyFlagsBit4 != 0) {
            StateFlow prineNo = ThemeStore.getCurrentPrineNo();
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, prineNo);
            PrineNo prineNoValue = (PrineNo) prineNo.getValue();
            PartnerColors partnerColors = null;
            if (prineNoValue != null) {
                partnerColors = prineNoValue.partnerColors;
            }
            Buttons buttons = null;
            if (partnerColors != null) {
                buttons = partnerColors.buttons;
            }
            Integer foreground;
            if (buttons != null) {
                defaultColor = buttons.defaultt;
                foreground = buttons.primaryForeground;
            } else {
                foreground = null;
                defaultColor = null;
            }
            // A missing foreground unboxes to 0, while defaultColor stays a possibly null Integer
            // for setBackgroundTint.
            primaryForeground = androidx.databinding.ViewDataBinding.safeUnbox(foreground);
        } else {
            primaryForeground = 0;
            defaultColor = null;
        }
        // 0x19 adds the model bit to the flag bit and the full pass, so a new model has its flag
        // re-read and re-registered.
        long dirtyFlagsBit8 = 0x19L & dirtyFlags;
        if (dirtyFlagsBit8 != 0) {
            if (viewModel != null) {
                expiredObservable = viewModel.expiredPaymentBannerVisible;
            }
            // Called even with null, so a missing model drops the old flag observation. expired
            // then stays false, and false goes to setVisible.
            updateRegistration(0, expiredObservable);
            if (expiredObservable != null) {
                expired = expiredObservable.get();
            }
        }
        if (dirtyFlagsBit4 != 0) {
            ViewUtils.setBackgroundTint(expiredButton, defaultColor);
            expiredButton.setTextColor(primaryForeground);
        }
        // The listener and view key are set only on the full pass because neither depends on data.
        if ((dirtyFlags & 0x10L) != 0) {
            expiredButton.setOnClickListener(clickListener);
            ViewUtils.setViewKey(expiredButton, "profile.overview.expired_payment.banner.button");
        }
        if (dirtyFlagsBit2 != 0) {
            titleView.setTextColor(surface);
            ViewUtils.setBackgroundTint(bannerLayout, auxColor3);
            priceView.setTextColor(surface);
        }
        if (dirtyFlagsBit8 != 0) {
            // Example: the flag flips to true and onFieldChange sets 0x1. Then 0x19 & 0x1 is
            // nonzero while 0x12, 0x14 and 0x10 give zero, so this is the only view update that
            // runs.
            ViewUtils.setVisible(bannerLayout, expired);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object obj, int fieldId) {
        switch (index) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean set = true;
        switch (variableId) {
            case 64:
                setViewModel((ProfileViewModel) variable);
                break;
            default:
                return false;
        }
        return set;
    }
}
