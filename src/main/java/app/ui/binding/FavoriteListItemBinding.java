/*
 * Colors a favorites list card from the shared theme flow: the icon tint, the inner card
 * background and the title text color. The theme flow is registered in slot 0, so each emission
 * sets bit 0x1 through onFieldChange and requests a rebind. executeBindings then reads the current
 * ThemeColors and applies all three colors in one pass. No model is involved, and setVariable
 * accepts any id.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.session2.ButtonColors;
import app.session2.ColorPalette;
import app.session2.ComponentColors;
import app.session2.ThemeColors;
import app.session2.ThemeStore;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.bravara.ev.R;
import com.google.android.material.card.MaterialCardView;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Bit 0x1 marks a theme flow change and bit 0x2 the full refresh set by invalidateAll(). f() handles both the
 * same way, through mask 3.
 */
public final class FavoriteListItemBinding extends CardImageBinding {
    /**
     * Every bit starts set, so the first f() applies all colors even before invalidateAll() runs.
     */
    public long mDirtyFlags = -1L;
    public final MaterialCardView cardView;
    public final TextView titleText;
    public static final SparseIntArray sIdsToViews = new SparseIntArray();

    static {
        // Gives a view that has an id but no binding tag index 4 in the array that mapBindings
        // fills, next to tagged views 0 to 3.
        sIdsToViews.put(R.id.favorites_list_element, 4);
    }

    public FavoriteListItemBinding(View view) {
        // Five binding indexes: 0 for the container card, 1 for the inner card, 2 for the icon, 3
        // for the title and 4 for the list element.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, sIdsToViews));
    }

    private FavoriteListItemBinding(View view, Object[] fields) {
        // The container card and the icon are stored by the superclass; this class keeps the inner
        // card and the title.
        super(null, view, (MaterialCardView) fields[0], (AppCompatImageView) fields[2]);
        LinearLayout listElement = (LinearLayout) fields[4];
        cardContainer.setTag(null);
        iconImage.setTag(null);
        this.cardView = (MaterialCardView) fields[1];
        this.cardView.setTag(null);
        this.titleText = (TextView) fields[3];
        this.titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        StateFlow<ThemeColors> themeFlow;
        ThemeColors theme;
        ButtonColors buttonColors;
        ColorPalette palette;
        ComponentColors cardColors;
        int iconBackgroundColor = 0;
        int cardViewColor = 0;
        int titleColor = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // With no theme value, or a missing color group, the affected color stays 0.
        if ((dirtyFlags & 3) != 0) {
            themeFlow = ThemeStore.themeFlow;
            // Re-registering on each pass keeps slot 0 on the current theme flow.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, themeFlow);
            if (themeFlow != null) {
                theme = themeFlow.getValue();
            } else {
                theme = null;
            }
            if (theme != null) {
                buttonColors = theme.getButtonColors();
            } else {
                buttonColors = null;
            }
            if (theme != null) {
                palette = theme.getPaletteColors();
            } else {
                palette = null;
            }
            if (theme != null) {
                cardColors = theme.getCardColors();
            } else {
                cardColors = null;
            }
            if (buttonColors != null) {
                iconBackgroundColor = buttonColors.getSurface();
            }
            if (palette != null) {
                // The inner card takes the palette divider color. The icon is tinted with the card
                // background held in titleColor, and the title text uses the button surface color
                // held in iconBackgroundColor.
                cardViewColor = palette.getDivider();
            }
            if (cardColors != null) {
                titleColor = cardColors.getBackground();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // setImageTintList exists only from API 21, so older builds skip the icon tint but
            // still apply the card and text colors.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.iconImage.setImageTintList(ColorStateList.valueOf(titleColor));
            }
            this.cardView.setCardBackgroundColor(cardViewColor);
            this.titleText.setTextColor(iconBackgroundColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns bit 2, dropping a pending 0x1 without loss, since mask 3 treats both bits
            // alike.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeThemeColorsState((StateFlow) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeThemeColorsState(StateFlow<ThemeColors> themeColors, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // There are no binding variables, so every id reports true and nothing is stored.
        return true;
    }
}
