/*
 * Binds a card row with an icon, a title, a subtitle and an action button to an
 * AuthRequiredViewModel whose fields are observables. The row is colored from the shared theme
 * flow and from the ThemeStore.getCurrentPrineNo flow. Each observable has its own slot and dirty
 * bit, and onFieldChange only sets that bit. executeBindings takes the bits under the lock,
 * re-reads and re-registers just the sources whose masks match, and then pushes the values into
 * the views. Setting a new model sets 0x40, which belongs to every model-derived mask, so all five
 * model fields are re-read against the new object.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import authmodel.AuthRequiredViewModel;
import app.invoice.ui3.ButtonVariant;
import partner.PrineNo;
import app.session2.ButtonColors;
import app.session2.ColorPalette;
import app.session2.ThemeColors;
import app.session2.ThemeStore;
import ui.theme.Icons;
import ui.theme.PartnerColors;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.bravara.lib.mobile_ui.views.MobButton;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Dirty bits: 0x1 subtitle, 0x2 visibility, 0x4 icon, 0x8 title, 0x10 theme flow, 0x20 partner
 * theme flow, 0x40 model, 0x80 button text, and 0x100 set by invalidateAll(). Each model-derived mask in f()
 * pairs its own bit with 0x40 and 0x100. For example, 0x148 = title | model | invalidateAll().
 */
public final class CardItemBinding2 extends ViewDataBinding {
    public static final int FLAG_0 = 0;


    public final MobButton actionButton;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * May be null. All model-derived values then fall back to null text, a null icon and
     * visibility 0.
     */
    public AuthRequiredViewModel model;

    public long mDirtyFlags = -1L;

    public final RelativeLayout rootLayout;


    public CardItemBinding2(View root) {
        // Eight observable slots, 0 to 7, one per case in onFieldChange.
        super((Object) null, root, 8);
        Object[] bindings = ViewDataBinding.mapBindings(null, root, 5, null, null);
        this.iconImage = (ImageView) bindings[1];
        this.actionButton = (MobButton) bindings[4];
        this.titleText = (TextView) bindings[3];
        this.subtitleText = (TextView) bindings[2];
        this.mDirtyFlags = -1;
        this.iconImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 64 sets the model; any other id returns false.
        if (64 == variableId) {
            setModel((AuthRequiredViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final void setModel(AuthRequiredViewModel Model) {
        // Slot 6 observes the model object itself. Re-registering detaches the old model's
        // listener before the field is replaced.
        updateRegistration(6, Model);
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(64);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 0x100 drops other pending bits without loss, because every mask tested in
            // executeBindings includes 0x100, so one full pass covers them.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets bit 1 << n. For example, slot 5, the partner theme flow, sets 0x20, and slot
        // 7, the button text, sets 0x80.
        switch (localFieldId) {
            case 0:
                return onChangeModelSubtitle((ObservableField) object, fieldId);
            case 1:
                return onChangeModelVisibility((ObservableInt) object, fieldId);
            case 2:
                return onChangeModelIcon((ObservableField) object, fieldId);
            case 3:
                return onChangeModelTitle((ObservableField) object, fieldId);
            case 4:
                return onChangeThemeColorsState((StateFlow) object, fieldId);
            case 5:
                return onChangePrineNoState((StateFlow) object, fieldId);
            case 6:
                return onChangeModel((AuthRequiredViewModel) object, fieldId);
            case 7:
                return onChangeModelAction((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModelSubtitle(ObservableField ModelSubtitle, int fieldId) {
        // Like every handler below, only fieldId 0 marks a change. Other ids return false and
        // request no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeModelVisibility(ObservableInt ModelVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeModelIcon(ObservableField ModelIcon, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeModelTitle(ObservableField ModelTitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeThemeColorsState(StateFlow<ThemeColors> ThemeColorsState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onChangePrineNoState(StateFlow<PrineNo> PrineNoState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    private boolean onChangeModel(AuthRequiredViewModel Model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }

    private boolean onChangeModelAction(ObservableField ModelAction, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen in one locked step, so a change arriving mid-pass sets bits
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        AuthRequiredViewModel Model = model;
        StateFlow<ThemeColors> ThemeColorsState = null;

        int titleTextViewTextColor = 0;
        int subtitleTextViewTextColor = 0;

        String modelSubtitleGet = null;

        PrineNo prineNo = null;
        Drawable modelIconGet = null;
        int titleTextViewTextLinkTextColor = 0;

        int rootLayoutBackgroundPaletteColorsSurface = 0;

        String modelTitleGet = null;

        ThemeColors theme = null;

        int actionButtonVisibility = 0;
        String modelActionGet = null;

        StateFlow<PrineNo> PrineNoState = null;

        ButtonColors buttonColors = null;
        ColorPalette paletteColors = null;

        // Theme colors are recomputed only for the theme bit or the full refresh (0x110). A model
        // change alone leaves them as they are.
        if ((dirtyFlags & 0x110L) != 0) {


            if ((dirtyFlags & 0x110L) != 0) {
                ThemeColorsState = ThemeStore.themeFlow;
                // Slot 4 follows the current theme flow, so its next emission sets 0x10.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, ThemeColorsState);
            }


            if ((dirtyFlags & 0x110L) != 0) {

                theme = ThemeColorsState != null ? ThemeColorsState.getValue() : null;
            }
            if ((dirtyFlags & 0x110L) != 0) {

                if (theme != null) {
                    buttonColors = theme.getButtonColors();
                    paletteColors = theme.getPaletteColors();
                }
            }
            if ((dirtyFlags & 0x110L) != 0) {

                // Title text uses the button muted color and subtitle text the button surface
                // color. With no theme, both of these and the root background stay 0.
                titleTextViewTextColor = buttonColors != null ? buttonColors.getMuted() : 0;
                if (buttonColors != null) {
                    subtitleTextViewTextColor = buttonColors.getSurface();
                }
                rootLayoutBackgroundPaletteColorsSurface = paletteColors != null ? paletteColors.getSurface() : 0;
            }

        }
        if ((dirtyFlags & 0x120L) != 0) {


            if ((dirtyFlags & 0x120L) != 0) {
                ThemeStore companion = ThemeStore.INSTANCE;
                PrineNoState = ThemeStore.getCurrentPrineNo();
                // Slot 5 follows this flow, so a change in it sets 0x20 and reruns only the link
                // color.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, PrineNoState);
            }

            prineNo = PrineNoState.getValue();


            if ((dirtyFlags & 0x120L) != 0) {

                Icons icons = null;
                if (prineNo != null) {
                    icons = prineNo.partnerColors != null ? prineNo.partnerColors.icons : null;
                }

                Integer brandPrimary = null;
                if (icons != null) {
                    brandPrimary = icons.brandPrimary;
                }
                // The link color is read through partner theme, icons and brandPrimary. A null at
                // any step passes null to ViewDataBinding.s.
                titleTextViewTextLinkTextColor = ViewDataBinding.safeUnbox(brandPrimary);
            }
        }
        // 0x1cf is the union of all model-derived masks (0x141, 0x142, 0x144, 0x148 and 0x1c0), so
        // this block is skipped when only theme bits are dirty. Example: a title change sets 0x8.
        // 0x8 & 0x1cf is nonzero, but only the 0x148 branch matches, so just the title is re-read.
        if ((dirtyFlags & 0x1cfL) != 0) {

            if ((dirtyFlags & 0x141L) != 0) {

                ObservableField ModelSubtitle = Model != null ? Model.subtitle : null;
                // Registers the field just read in slot 0, so its later changes set 0x1. A null
                // model passes null, which leaves the slot without an observed field.
                updateRegistration(0, ModelSubtitle);
                if (ModelSubtitle != null) {
                    modelSubtitleGet = (String) ModelSubtitle.get();
                } else {
                    modelSubtitleGet = null;
                }
            }

            if ((dirtyFlags & 0x142L) != 0) {

                ObservableInt ModelVisibility = Model != null ? Model.visibility : null;
                updateRegistration(1, ModelVisibility);
                if (ModelVisibility != null) {
                    // When the model or its visibility field is null, actionButtonVisibility stays
                    // 0, which is View.VISIBLE.
                    actionButtonVisibility = ModelVisibility.get();
                }
            }
            if ((dirtyFlags & 0x144L) != 0) {

                ObservableField ModelIcon = Model != null ? Model.icon : null;
                updateRegistration(2, ModelIcon);
                if (ModelIcon != null) {
                    modelIconGet = (Drawable) ModelIcon.get();
                }
            }
            if ((dirtyFlags & 0x148L) != 0) {

                ObservableField ModelTitle = Model != null ? Model.title : null;
                updateRegistration(3, ModelTitle);
                if (ModelTitle != null) {
                    modelTitleGet = (String) ModelTitle.get();
                } else {
                    modelTitleGet = null;
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                // The buttonText field feeds slot 7 and the button label. Mask 0x1c0 covers the
                // button text bit, the model bit and the full refresh.
                ObservableField ModelAction = Model != null ? Model.buttonText : null;
                updateRegistration(7, ModelAction);
                if (ModelAction != null) {
                    modelActionGet = (String) ModelAction.get();
                } else {
                    modelActionGet = null;
                }
            }
        }
        if ((dirtyFlags & 0x144L) != 0) {

            // A null drawable, from a null model or icon field, clears the image.
            this.iconImage.setImageDrawable(modelIconGet);
        }

        if ((dirtyFlags & 0x110L) != 0) {

            this.rootLayout.setBackground(new ColorDrawable(rootLayoutBackgroundPaletteColorsSurface));
            this.titleText.setTextColor(titleTextViewTextColor);
            this.subtitleText.setTextColor(subtitleTextViewTextColor);
        }

        if ((dirtyFlags & 0x142L) != 0) {
            this.actionButton.setVisibility(actionButtonVisibility);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.actionButton.setButtonText(modelActionGet);
        }
        // The button variant depends on no observed value, so it is applied only on the full
        // refresh.
        if ((dirtyFlags & 0x100L) != 0) {
            this.actionButton.setButtonType(ButtonVariant.PRIMARY);
        }

        if ((dirtyFlags & 0x148L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelTitleGet);
        }

        if ((dirtyFlags & 0x120L) != 0) {
            // Only link text in the title takes the partner brand color. Plain title text keeps
            // the theme color set above.
            this.titleText.setLinkTextColor(titleTextViewTextLinkTextColor);
        }

        if ((dirtyFlags & 0x141L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, modelSubtitleGet);
        }
    }
}
