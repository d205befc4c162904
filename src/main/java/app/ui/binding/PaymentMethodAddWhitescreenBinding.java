/*
 * Drives a dialog-style screen with a close icon, two buttons and two texts from a
 * PaymentMethodAddWhitescreen model and the app theme. setModel and theme emissions set dirty
 * bits. executeBindings then applies three groups: theme colours, model texts and visibility, and
 * one-time click listeners and view keys. Clicks reach _internalCallbackOnClick through three
 * OnClickListener instances, whose ids 1, 2 and 3 pick the model callback to run. The views live
 * in the DialogButtonsBinding base, which receives them from the mapped array.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.automation.model.ViewBindingAdapters;
import app.invoice.ui3.ButtonVariant;
import app.payment4.PaymentMethodAddWhitescreen;
import app.session2.ButtonColors;
import app.session2.ComponentColors;
import app.session2.ColorPalette;
import app.session2.SurfaceColors;
import app.session2.ThemeColors;
import app.session2.ThemeStore;
import com.bravara.lib.mobile_ui.generated.callback.OnClickListener;
import views.ViewUtils;

import com.bravara.ev.R;
import com.bravara.lib.mobile_ui.views.MobButton;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Binds a PaymentMethodAddWhitescreen model and the theme to a dialog with a close icon, two
 * buttons and two texts. Dirty bits: 0x1 means the theme flow changed, 0x2 means the model was
 * replaced, and 0x4 is the first full pass requested by invalidateAll().
 */
public final class PaymentMethodAddWhitescreenBinding extends DialogButtonsBinding implements OnClickListener.Listener {

    /**
     * Adds one id-mapped view, image_add_payment at index 6. mapBindings finds it, but no field in
     * this class keeps it.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public final OnClickListener notNowListener;
    public final OnClickListener closeListener;
    public long dirtyFlags;
    public final OnClickListener addPaymentListener;

    public PaymentMethodAddWhitescreenBinding(View view) {
        // mapBindings fills 7 entries: tagged views at 0 to 5 and the id-mapped image at 6 from
        // sViewsWithIds.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 7, null, sViewsWithIds));
    }

    private PaymentMethodAddWhitescreenBinding(View view, Object[] objArr) {
        // The base class receives the icon at index 1, the buttons at 4 and 5, and the texts at 3
        // and 2. Swapping indices of a same-typed pair would bind the wrong view without any
        // compile error.
        super(null, view, (AppCompatImageView) objArr[1], (MobButton) objArr[4], (MobButton) objArr[5], (TextView) objArr[3], (TextView) objArr[2]);
        // invalidateAll() at the end of the constructor replaces this, so the first f() sees exactly 0x4.
        dirtyFlags = -1L;
        iconImage.setTag(null);
        rootLayout = (ConstraintLayout) objArr[0];
        rootLayout.setTag(null);
        primaryButton.setTag(null);
        secondaryButton.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        setRootTag(view);
        // Each listener carries its id back into _internalCallbackOnClick. They are created before
        // invalidateAll so that the first pass can attach them.
        closeListener = new OnClickListener(this, 1);
        addPaymentListener = new OnClickListener(this, 2);
        notNowListener = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public final void setModel(PaymentMethodAddWhitescreen value) {
        // Watches the model as slot 1, so whole-object changes set bit 0x2; the model itself is
        // stored in the base-class field.
        updateRegistration(1, value);
        super.model = value;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(64);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int index, View sender) {
        switch (index) {
            case 1:
                PaymentMethodAddWhitescreen m = model;
                if (m != null) {
                    m.onSecondaryClick.invoke();
                }
                break;
            case 2:
                m = model;
                if (m != null) {
                    m.onPrimaryClick.invoke();
                }
                break;
            case 3:
                m = model;
                if (m != null) {
                    m.onSecondaryClick.invoke();
                }
                break;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PaymentMethodAddWhitescreen model = super.model;
        // 5 is 0x1 | 0x4: a theme change or the full pass.
        long dirtyFlagsOr5 = 5L & dirtyFlags;
        int visibility = 0;
        String primaryButtonTitle = null;
        int iconRippleColor;
        int iconTint;
        int subtitleTextColor;
        int titleTextColor;
        int backgroundColor;
        // Each colour falls back to 0 when the flow, its value or the colour group is null, so the
        // views receive 0 rather than keep earlier colours.
        if (dirtyFlagsOr5 != 0) {
            StateFlow theme = ThemeStore.themeFlow;
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, theme);
            ThemeColors themeColors;
            if (theme != null) {
                themeColors = (ThemeColors) theme.getValue();
            } else {
                themeColors = null;
            }
            SurfaceColors inputColors;
            ComponentColors cardColors;
            ButtonColors buttonColors;
            ColorPalette paletteColors;
            if (themeColors != null) {
                inputColors = themeColors.getInputColors();
                cardColors = themeColors.getCardColors();
                buttonColors = themeColors.getButtonColors();
                paletteColors = themeColors.getPaletteColors();
            } else {
                paletteColors = null;
                inputColors = null;
                cardColors = null;
                buttonColors = null;
            }
            iconRippleColor = inputColors != null ? inputColors.getMuted() : 0;
            iconTint = cardColors != null ? cardColors.getBackground() : 0;
            // The title takes the button surface colour and the subtitle the button muted colour.
            if (buttonColors != null) {
                subtitleTextColor = buttonColors.getMuted();
                titleTextColor = buttonColors.getSurface();
            } else {
                titleTextColor = 0;
                subtitleTextColor = 0;
            }
            backgroundColor = paletteColors != null ? paletteColors.getSurface() : 0;
        } else {
            backgroundColor = 0;
            iconRippleColor = 0;
            iconTint = 0;
            titleTextColor = 0;
            subtitleTextColor = 0;
        }
        // 6 is 0x2 | 0x4: model replaced or full pass.
        long dirtyFlagsOr6 = 6L & dirtyFlags;
        String secondaryButtonTitle;
        String title;
        String body;
        // With a null model the texts become null and visibility stays 0, which is View.VISIBLE.
        // The secondary button then shows with no text.
        if (dirtyFlagsOr6 != 0 && model != null) {
            title = model.title;
            body = model.body;
            secondaryButtonTitle = model.secondaryButtonTitle;
            visibility = model.visibility;
            primaryButtonTitle = model.primaryButtonTitle;
        } else {
            title = null;
            body = null;
            secondaryButtonTitle = null;
        }
        // Static bindings, applied only on the first (full) rebind
        if ((dirtyFlags & 0x4L) != 0) {
            iconImage.setOnClickListener(closeListener);
            ViewUtils.setViewKey(iconImage, "payment_method_add_whitescreen.button.close");
            primaryButton.setOnClickListener(addPaymentListener);
            ViewUtils.setButtonKey(primaryButton, "payment_method_add_whitescreen.button.add_payment");
            primaryButton.setButtonType(ButtonVariant.PRIMARY);
            secondaryButton.setOnClickListener(notNowListener);
            ViewUtils.setButtonKey(secondaryButton, "payment_method_add_whitescreen.button.not_now");
            secondaryButton.setButtonType(ButtonVariant.SECONDARY);
        }
        // Uses the colours computed above; on passes without mask 5 those locals are 0 and this
        // block is skipped.
        if (dirtyFlagsOr5 != 0) {
            ViewUtils.setTint(iconImage, iconTint);
            ViewBindingAdapters.setRippleColor(iconImage, iconRippleColor);
            rootLayout.setBackground(new ColorDrawable(backgroundColor));
            titleText.setTextColor(titleTextColor);
            subtitleText.setTextColor(subtitleTextColor);
        }
        // primaryButtonTitle is not reset in the else branch, but it starts null, so it is null
        // whenever the model is.
        if (dirtyFlagsOr6 != 0) {
            primaryButton.setButtonText(primaryButtonTitle);
            secondaryButton.setVisibility(visibility);
            secondaryButton.setButtonText(secondaryButtonTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, body);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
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
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 64:
                setModel((PaymentMethodAddWhitescreen) variable);
                return true;
            default:
                return false;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the layout id to slot 6, which sizes the 7-entry array in the public constructor.
        sViewsWithIds.put(R.id.image_add_payment, 6);
    }
}
