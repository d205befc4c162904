/*
 * Colours an action button, an icon, a title and a card from the current partner theme, with no
 * variables of its own. executeBindings registers the partner flow in slot 0, walks its nested
 * colour groups, and applies all five view updates whenever the flow emits or a full pass is
 * requested. The views come from ButtonCardBaseBinding through the constructor.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.session2.ThemeStore;
import app.ui.color.ColorTools;
import views.ViewUtils;
import partner.PrineNo;
import ui.theme.Buttons;
import ui.theme.Icons;
import ui.theme.PartnerColors;
import ui.theme.Surface2;

import com.bravara.ev.R;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Colours a button card from the partner theme. Bit 0x1 is the partner theme flow and bit 0x2 is
 * the full pass set by invalidateAll(); mask 3 covers both.
 */
public final class PaymentStatusBinding extends ButtonCardBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at 0 because the constructor sets nothing. Nothing is drawn until invalidateAll or a
     * partner-flow change sets a bit.
     */
    public long dirtyFlags;

    public PaymentStatusBinding(androidx.databinding.DataBindingComponent component, View view, AppCompatButton appCompatButton,
                                AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView,
                                CardView cardView) {
        super(component, view, appCompatButton, appCompatImageView, appCompatTextView, cardView);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        long dirtyFlagsOr3 = dirtyFlags & 3L;
        int buttonTextColor = 0;
        Integer cardBackground = null;
        Integer brandSecondary;
        Integer defaultColor;
        int titleTextColor;
        int cardBackgroundColor;
        if (dirtyFlagsOr3 != 0) {
            // Registering here means the flow is observed only once a pass has run; a new value
            // then sets bit 0x1 through onFieldChange.
            StateFlow currentPrineNo = ThemeStore.getCurrentPrineNo();
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, currentPrineNo);
            PrineNo value = (PrineNo) currentPrineNo.getValue();
            PartnerColors partnerColors;
            if (value != null) {
                partnerColors = value.partnerColors;
            } else {
                partnerColors = null;
            }
            Icons icons;
            Surface2 surface2;
            Buttons buttons;
            if (partnerColors != null) {
                icons = partnerColors.icons;
                surface2 = partnerColors.surface;
                buttons = partnerColors.buttons;
            } else {
                buttons = null;
                icons = null;
                surface2 = null;
            }
            Integer brandPrimary;
            // brandPrimary ends up as the title colour through safeUnbox. brandSecondary is passed
            // as an Integer to ViewUtils.setTint, so a null there is left to that helper.
            if (icons != null) {
                brandPrimary = icons.brandPrimary;
                brandSecondary = icons.brandSecondary;
            } else {
                brandSecondary = null;
                brandPrimary = null;
            }
            Integer brandSecondarySolid;
            if (surface2 != null) {
                brandSecondarySolid = surface2.brandSecondarySolid;
            } else {
                brandSecondarySolid = null;
            }
            Integer primaryForeground;
            if (buttons != null) {
                defaultColor = buttons.defaultt;
                primaryForeground = buttons.primaryForeground;
            } else {
                primaryForeground = null;
                defaultColor = null;
            }
            titleTextColor = androidx.databinding.ViewDataBinding.safeUnbox(brandPrimary);
            // Card background is the brand colour at 10 % alpha
            Integer tintedSurface = brandSecondarySolid != null
                    ? Integer.valueOf(ColorTools.withAlpha(0.1, brandSecondarySolid.intValue()))
                    : cardBackground;
            // Example: with no buttons group, primaryForeground is null and safeUnbox gives 0 for
            // the button text. defaultColor stays null for setBackgroundTint.
            buttonTextColor = androidx.databinding.ViewDataBinding.safeUnbox(primaryForeground);
            // Without brandSecondarySolid the expression falls back to cardBackground, which holds
            // null here, so the card colour becomes 0.
            cardBackgroundColor = androidx.databinding.ViewDataBinding.safeUnbox(tintedSurface);
        } else {
            titleTextColor = 0;
            brandSecondary = null;
            defaultColor = null;
            cardBackgroundColor = 0;
        }
        // Uses the same mask as the block above, so all five views are refreshed together.
        if (dirtyFlagsOr3 != 0) {
            ViewUtils.setBackgroundTint(actionButton, defaultColor);
            actionButton.setTextColor(buttonTextColor);
            ViewUtils.setTint(iconImage, brandSecondary);
            titleText.setTextColor(titleTextColor);
            cardView.setCardBackgroundColor(cardBackgroundColor);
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
            dirtyFlags = 0x2L;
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
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    static {
        // Maps two layout ids to slots 4 and 5 for view lookup.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_container, 4);
        sViewsWithIds.put(R.id.image_action, 5);
    }
}
