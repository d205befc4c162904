/*
 * Colors a retry dialog from two shared sources. The partner data from ThemeStore.prineNoFlow()
 * gives the action button's text color, and ThemeStore.themeFlow's button colors give the title
 * and subtitle colors. Each flow has its own local field and dirty bit, so an emission recomputes
 * only the views that depend on that flow. invalidateAll() sets 0x4, which both masks include.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;

import com.airbnb.lottie.LottieAnimationView;
import com.bravara.ev.R;

import app.session2.ButtonColors;
import app.session2.ThemeColors;
import app.session2.ThemeStore;
import partner.PrineNo;
import ui.theme.Surface2;
import ui.theme.PartnerColors;
import kotlinx.coroutines.flow.StateFlow;

public final class RetryDialogBinding extends ListItemBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 0x1 prineNo flow (field 0), 0x2 theme flow (field 1), 0x4 full rebind.
     */
    public long dirtyFlags;

    static {
        // Maps the animation, dialog container, image button, button container and divider ids to
        // indexes 4 to 8. None of them is bound here.
        sViewsWithIds.put(R.id.lottie_animation_retry, 4);
        sViewsWithIds.put(R.id.layout_linear_container_dialog, 5);
        sViewsWithIds.put(R.id.image_button_retry, 6);
        sViewsWithIds.put(R.id.linear_retry_button_container, 7);
        sViewsWithIds.put(R.id.divider, 8);
    }

    public RetryDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, AppCompatButton appCompatButton, View view2, AppCompatImageButton appCompatImageButton, LinearLayout linearLayout, LottieAnimationView lottieAnimationView, TextView textView, TextView textView2) {
        super(bindingComponent, view, appCompatButton, view2, appCompatImageButton, linearLayout, lottieAnimationView, textView, textView2);
    }

    /**
     * Only field id 0 counts. It marks 0x2, so only the 0x6 theme block reruns.
     */
    private boolean onFieldThemeRepositoryFlowTheme(StateFlow field, int _internal) {
        if (_internal == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x1, so only the 0x5 action button block reruns.
     */
    private boolean onFieldPrineNoFlow(StateFlow field, int _internal) {
        if (_internal == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the prineNo flow and 1 is the theme flow, matching the slots given to
        // updateStateFlowRegistration.
        switch (localFieldId) {
            case 0:
                return onFieldPrineNoFlow((StateFlow) object, fieldId);
            case 1:
                return onFieldThemeRepositoryFlowTheme((StateFlow) object, fieldId);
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
        int convertcolorResource0 = 0;
        int convertcolorString = 0;
        int convertcolorResource1 = 0;
        // Mask 0x5 is a prineNo change or full rebind. The color comes from
        // prineNo.partnerColors.surface.brandPrimary, and any null link yields a null Integer.
        if ((dirtyFlags & 0x5L) != 0) {
            ThemeStore companion = ThemeStore.INSTANCE;
            // The flow is fetched from the method on every pass and re-registered at slot 0.
            StateFlow prineNoFlow = ThemeStore.prineNoFlow();
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, prineNoFlow);
            PrineNo prineNo = (PrineNo) prineNoFlow.getValue();
            PartnerColors partnerColors = null;
            if (prineNo != null) {
                partnerColors = prineNo.partnerColors;
            }
            Surface2 brandPrimary = null;
            if (partnerColors != null) {
                brandPrimary = partnerColors.surface;
            }
            // For example, if the PrineNo has a null partnerColors, brandPrimary stays null and
            // safeUnbox(null) returns 0, so the action button text becomes transparent.
            convertcolorResource0 = androidx.databinding.ViewDataBinding.safeUnbox(brandPrimary != null ? brandPrimary.brandPrimary : null);
        }
        // Mask 0x6 is a theme change or full rebind. The button colors' surface value goes to the
        // subtitle and the muted value to the title. Both stay 0 if the flow, theme or button
        // colors are null.
        if ((dirtyFlags & 0x6L) != 0) {
            StateFlow themeRepositoryFlowTheme1 = ThemeStore.themeFlow;
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, themeRepositoryFlowTheme1);
            ThemeColors ThemeRepositoryFlowTheme1 = null;
            if (themeRepositoryFlowTheme1 != null) {
                ThemeRepositoryFlowTheme1 = (ThemeColors) themeRepositoryFlowTheme1.getValue();
            }
            ButtonColors colorsThemeRepositoryFlowThemeButtonColors = null;
            if (ThemeRepositoryFlowTheme1 != null) {
                colorsThemeRepositoryFlowThemeButtonColors = ThemeRepositoryFlowTheme1.getButtonColors();
            }
            if (colorsThemeRepositoryFlowThemeButtonColors != null) {
                convertcolorResource1 = colorsThemeRepositoryFlowThemeButtonColors.getSurface();
                convertcolorString = colorsThemeRepositoryFlowThemeButtonColors.getMuted();
            }
        }
        // Views are set only under the masks that computed them, so a theme emission leaves the
        // action button as it was.
        if ((dirtyFlags & 0x5L) != 0) {
            this.actionButton.setTextColor(convertcolorResource0);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleText.setTextColor(convertcolorString);
            this.subtitleText.setTextColor(convertcolorResource1);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the bits with 0x4, which both masks include, so both colors are recomputed.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The binding has no variables, so any id is reported as set and nothing is stored.
        return true;
    }
}
