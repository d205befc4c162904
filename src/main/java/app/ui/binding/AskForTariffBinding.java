/*
 * Binds an overlay that asks the user to pick a tariff: a close icon, a title, a description and
 * two buttons. The overlay is colored from the shared theme flow and driven by an OverlayView
 * model. setModel and theme-flow emissions only set dirty bits and request a rebind.
 * executeBindings later takes and clears those bits under the lock and reapplies just the affected
 * colors or the skip button's visibility. The constructor calls invalidateAll once, and its setup
 * bit falls inside every mask, so the first pass also installs listeners, variants and test tags.
 * Clicks return through _internalCallbackOnClick and run the model's end or start callback.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.automation.model.ViewBindingAdapters;
import app.invoice.ui3.ButtonVariant;
import app.session2.ButtonColors;
import app.session2.ColorPalette;
import app.session2.ComponentColors;
import app.session2.SurfaceColors;
import app.session2.ThemeColors;
import app.session2.ThemeStore;
import app.tariff6.OverlayView;
import com.bravara.lib.mobile_ui.generated.callback.OnClickListener;
import views.ViewUtils;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.bravara.lib.mobile_ui.views.MobButton;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Dirty bits: 0x1 means the theme flow changed, 0x2 means the model was set or changed, and 0x4 is
 * the one-time setup set by invalidateAll(). Mask 0x5 recomputes colors, mask 0x6 recomputes skip button
 * visibility, and 0x4 alone installs listeners, button variants and test tags.
 */
public final class AskForTariffBinding extends ViewDataBinding implements OnClickListener.Listener {
    public static final int FLAG_0 = 0;

    public final AppCompatImageView closeButton;
    public final MobButton chooseButton;
    public final MobButton skipButton;
    public final TextView titleText;
    public final TextView descriptionText;
    /**
     * Read by both executeBindings and the click handler. It may be null, in which case clicks do
     * nothing and the skip button gets visibility 0.
     */
    public OverlayView model;

    /**
     * Pending dirty bits, touched only while synchronized on this binding. The all-ones start
     * value is replaced by 0x4 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public final OnClickListener closeClickListener;

    public final OnClickListener skipClickListener;
    public final OnClickListener chooseClickListener;


    public AskForTariffBinding(View root) {
        // Reserves two observable slots: slot 0 for the theme flow and slot 1 for the model,
        // matching the cases in onFieldChange.
        super((Object) null, root, 2);
        // Fills an array with the six tagged views of the inflated layout by binding index, with
        // the root at 0. The tags are cleared below once each view is held in a field.
        Object[] bindings = ViewDataBinding.mapBindings(null, root, 6, null, null);
        this.closeButton = (AppCompatImageView) bindings[1];
        this.chooseButton = (MobButton) bindings[4];
        this.skipButton = (MobButton) bindings[5];
        this.titleText = (TextView) bindings[3];
        this.descriptionText = (TextView) bindings[2];
        this.closeButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.chooseButton.setTag(null);
        this.skipButton.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // The second argument is the source id that _internalCallbackOnClick switches on: 1 for
        // close, 2 for choose and 3 for skip.
        closeClickListener = new OnClickListener(this, 1);
        skipClickListener = new OnClickListener(this, 3);
        chooseClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (64 == variableId) {
            setModel((OverlayView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final void setModel(OverlayView Model) {
        // Moves the slot-1 observation from the previous model to the new one before storing it,
        // so notifications from the old model no longer reach onChangeModel.
        updateRegistration(1, Model);
        this.model = Model;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        // Bit 0x2 makes the scheduled pass recompute only the skip button's visibility and leave
        // the colors untouched.
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending 0x1 or 0x2 bits are dropped. Nothing is lost,
            // because 0x4 falls inside both the 0x5 and 0x6 masks and so reruns every branch.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeThemeColorsState((StateFlow) object, fieldId);
            case 1:
                return onChangeModel((OverlayView) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeThemeColorsState(StateFlow<ThemeColors> ThemeColorsState, int fieldId) {
        // Only fieldId 0 counts as a change. Any other id returns false, so no rebind is
        // requested.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeModel(OverlayView Model, int fieldId) {
        // As with the theme flow, only fieldId 0 marks the model dirty; property-level
        // notifications from it are ignored here.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a change arriving during this pass
        // sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        StateFlow<ThemeColors> ThemeColorsState = null;
        ComponentColors cardColors = null;
        ButtonColors buttonColors = null;
        ColorPalette paletteColors = null;
        OverlayView Model = this.model;

        ThemeColors theme = null;
        SurfaceColors inputColors = null;

        int titleTextViewTextColor = 0;
        int closeButtonViewTintMuted = 0;
        int closeButtonBackgroundCardColorsBackground = 0;
        int inputColorsMuted = 0;
        int skipButtonVisibility = 0;
        int descriptionTextViewTextColor = 0;
        int rootLayoutBackgroundPaletteColorsSurface = 0;
        if ((dirtyFlags & 0x5L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {
                // Re-registering on each color pass keeps slot 0 bound to the current theme flow,
                // so its next emission calls onChangeThemeColorsState.
                ThemeColorsState = ThemeStore.themeFlow;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, ThemeColorsState);
            }


            if ((dirtyFlags & 0x5L) != 0) {

                theme = ThemeColorsState != null ? ThemeColorsState.getValue() : null;
            }
            if ((dirtyFlags & 0x5L) != 0) {

                // With no theme value every color below stays 0. For example, the root gets a
                // ColorDrawable of 0, which is fully transparent.
                if (theme != null) {
                    inputColors = theme.getInputColors();
                    cardColors = theme.getCardColors();
                    buttonColors = theme.getButtonColors();
                    paletteColors = theme.getPaletteColors();
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {

                inputColorsMuted = inputColors != null ? inputColors.getMuted() : 0;
                // The close icon is tinted with the input muted color and backed by the card
                // background. The title uses the button muted color, the description the button
                // surface color, and the root the palette surface color.
                closeButtonViewTintMuted = inputColorsMuted;
                closeButtonBackgroundCardColorsBackground = cardColors != null ? cardColors.getBackground() : 0;
                descriptionTextViewTextColor = buttonColors != null ? buttonColors.getSurface() : 0;
                titleTextViewTextColor = buttonColors != null ? buttonColors.getMuted() : 0;
                rootLayoutBackgroundPaletteColorsSurface = paletteColors != null ? paletteColors.getSurface() : 0;
            }

        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null model gives 0, which is View.VISIBLE, so the skip button shows until a model
            // sets another value.
            skipButtonVisibility = Model != null ? Model.visibility : 0;

        }
        // This runs only for bit 0x4, which invalidateAll() sets, because these listeners, variants and tags
        // depend on neither theme nor model.
        if ((dirtyFlags & 0x4L) != 0) {
            this.closeButton.setOnClickListener(closeClickListener);
            ViewUtils.setTestTag(this.closeButton, "ask_for_tarif.button.close");
            this.chooseButton.setButtonType(ButtonVariant.PRIMARY);
            this.chooseButton.setClickListener(chooseClickListener);
            ViewUtils.setButtonTestTag(this.chooseButton, "ask_for_tariff.button.choose");
            this.skipButton.setButtonType(ButtonVariant.SECONDARY);
            this.skipButton.setClickListener(skipClickListener);
            ViewUtils.setButtonTestTag(this.skipButton, "ask_for_tariff.button.skip");
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ViewUtils.setBackgroundTintColor(this.closeButton, closeButtonBackgroundCardColorsBackground);
            ViewBindingAdapters.setImageTintColor(this.closeButton, closeButtonViewTintMuted);
            this.rootLayout.setBackground(new ColorDrawable(rootLayoutBackgroundPaletteColorsSurface));
            this.titleText.setTextColor(titleTextViewTextColor);
            this.descriptionText.setTextColor(descriptionTextViewTextColor);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            this.skipButton.setVisibility(skipButtonVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                OverlayView Model = this.model;

                boolean modelNotNull = Model != null;
                if (modelNotNull) {

                    if (modelNotNull) {
                        kotlin.jvm.functions.Function0 modelEndMarker = Model.endMarker;

                        if (modelEndMarker != null) {
                            modelEndMarker.invoke();
                        }
                    }
                }
                break;
            }
            case 2: {
                OverlayView Model = this.model;

                boolean modelNotNull1 = Model != null;
                if (modelNotNull1) {

                    if (modelNotNull1) {
                        kotlin.jvm.functions.Function0 modelStartMarker = Model.startMarker;

                        if (modelStartMarker != null) {
                            modelStartMarker.invoke();
                        }
                    }
                }
                break;
            }
            case 3: {
                OverlayView Model = this.model;

                boolean modelNotNull = Model != null;
                if (modelNotNull) {

                    if (modelNotNull) {
                        kotlin.jvm.functions.Function0 modelEndMarker = Model.endMarker;

                        if (modelEndMarker != null) {
                            modelEndMarker.invoke();
                        }
                    }
                }
                break;
            }
        }
    }
}
