/*
 * Keeps a card's title, subtitle, icon and icon tint in step with four setters and two theme
 * flows, and redraws only the views whose inputs changed. Each setter stores its value, ORs one
 * bit into dirtyFlags under the object lock and asks for a rebind. executeBindings later swaps the
 * flags to zero and applies just the groups whose mask overlaps. Theme changes arrive through
 * onFieldChange from the two StateFlow registrations made inside executeBindings, so those flows
 * are observed only after a first pass has run.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import app.session2.ButtonColors;
import app.session2.ThemeColors;
import app.session2.ThemeStore;
import app.ui.color.ColorTools;
import views.ViewUtils;
import partner.PrineNo;
import ui.theme.PartnerColors;
import ui.theme.Surface2;

import kotlinx.coroutines.flow.StateFlow;

/**
 * A card with a title, subtitle and tinted icon. Bits: 0x1 is the partner theme, 0x2 the theme,
 * 0x4 the title, 0x8 the icon, 0x10 the subtitle, 0x20 the icon tint, and 0x40 the full pass from
 * invalidateAll(). Each mask in f() is one of these bits plus 0x40.
 */
public final class CardItemBinding3 extends androidx.databinding.ViewDataBinding {

    public static final int sViewsWithIds;
    public Integer iconTint;
    public String title;
    public String subtitle;
    public Drawable icon;
    public final TextView titleView;
    public final AppCompatImageView iconView;
    /**
     * Every setter and executeBindings touch this under synchronized (this). A setter that races a
     * rebind lands either in the current snapshot or in the next one.
     */
    public long dirtyFlags;
    public final CardView cardView;
    public final TextView subtitleView;

    public CardItemBinding3(View view) {
        // mapBindings walks the view and collects 4 tagged views into an array. The private
        // constructor picks them by index: 0 card, 1 icon, 2 title, 3 subtitle.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 4, null, null));
    }

    private CardItemBinding3(View view, Object[] objArr) {
        // The 2 is the number of observed slots, matching the flow registrations at slots 0 and 1
        // in executeBindings.
        super(null, view, 2);
        titleView = (TextView) objArr[2];
        iconView = (AppCompatImageView) objArr[1];
        // -1 sets every bit, but invalidateAll at the end overwrites it with 0x40, so the first
        // pass runs each branch.
        dirtyFlags = -1L;
        // Clearing the tags removes the layout markers that mapBindings used to find these views.
        titleView.setTag(null);
        cardView = (CardView) objArr[0];
        cardView.setTag(null);
        subtitleView = (TextView) objArr[3];
        subtitleView.setTag(null);
        iconView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public final void setSubtitle(String value) {
        // The value is stored before the bit is set and the rebind reads the field later. Several
        // setter calls before the frame therefore collapse into one pass that uses the last value.
        subtitle = value;
        synchronized (this) {
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    public final void setTitle(String value) {
        title = value;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    public final void setIcon(Drawable value) {
        icon = value;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    public final void setIconTint(Integer value) {
        iconTint = value;
        synchronized (this) {
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String title = this.title;
        Drawable icon = this.icon;
        String subtitle = this.subtitle;
        Integer tint = this.iconTint;
        long dirtyFlagsOr4 = 0x44L & dirtyFlags;
        long dirtyFlagsOr8 = 0x48L & dirtyFlags;
        long dirtyFlagsOr16 = 0x50L & dirtyFlags;
        long dirtyFlagsOr1 = 0x41L & dirtyFlags;
        int auxColor3 = 0;
        ButtonColors buttonColors = null;
        int auxColor31;
        // Walks prine number, then partnerColors, surface and brandSecondarySolid, stopping at the
        // first null. A missing colour ends as 0 through safeUnbox.
        if (dirtyFlagsOr1 != 0) {
            StateFlow prineNo = ThemeStore.getCurrentPrineNo();
            // Registers the partner flow in slot 0, so a new emission calls onFieldChange(0, ...)
            // and sets bit 0x1.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, prineNo);
            PrineNo prineNoValue = (PrineNo) prineNo.getValue();
            PartnerColors partnerColors = null;
            if (prineNoValue != null) {
                partnerColors = prineNoValue.partnerColors;
            }
            Surface2 surface2 = null;
            if (partnerColors != null) {
                surface2 = partnerColors.surface;
            }
            Integer auxColor32 = null;
            if (surface2 != null) {
                auxColor32 = surface2.brandSecondarySolid;
            }
            // Card background is the brand colour at 10 % alpha
            auxColor31 = androidx.databinding.ViewDataBinding.safeUnbox(auxColor32 != null ? Integer.valueOf(ColorTools.withAlpha(0.1, auxColor32.intValue())) : null);
        } else {
            auxColor31 = 0;
        }
        long dirtyFlagsOr32 = dirtyFlags & 0x60L;
        long dirtyFlagsOr2 = dirtyFlags & 0x42L;
        // Title and subtitle share the button default colour. When the theme or its button colours
        // are null, auxColor3 stays 0.
        if (dirtyFlagsOr2 != 0) {
            StateFlow currentTheme = ThemeStore.themeFlow;
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, currentTheme);
            ThemeColors themeColors = currentTheme != null ? (ThemeColors) currentTheme.getValue() : null;
            if (themeColors != null) {
                buttonColors = themeColors.getButtonColors();
            }
            if (buttonColors != null) {
                auxColor3 = buttonColors.getDefault();
            }
        }
        if (dirtyFlagsOr4 != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, title);
        }
        // Runs only on the theme bit or the full pass, so a title-only change keeps the earlier
        // text colour.
        if (dirtyFlagsOr2 != 0) {
            titleView.setTextColor(auxColor3);
            subtitleView.setTextColor(auxColor3);
        }
        if (dirtyFlagsOr1 != 0) {
            cardView.setCardBackgroundColor(auxColor31);
        }
        if (dirtyFlagsOr16 != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleView, subtitle);
        }
        if (dirtyFlagsOr8 != 0) {
            iconView.setImageDrawable(icon);
        }
        // Mask 0x60 means setIconTint or the full pass. The Integer tint, null included, goes to
        // ViewUtils.setTint unchanged.
        if (dirtyFlagsOr32 != 0) {
            ViewUtils.setTint(iconView, tint);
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
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object obj, int sender) {
        switch (fieldId) {
            case 0:
                if (sender == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                if (sender == 0) {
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
    public final boolean setVariable(int variableId, Object value) {
        boolean applied = true;
        switch (variableId) {
            case 22:
                setSubtitle((String) value);
                break;
            case 23:
                setTitle((String) value);
                break;
            case 24:
                setIcon((Drawable) value);
                break;
            case 27:
                setIconTint((Integer) value);
                break;
            default:
                applied = false;
                break;
        }
        return applied;
    }

    static {
        sViewsWithIds = 0;
    }
}
