/*
 * Value object describing the icon drawn next to text: a drawable resource id, a packed long tint,
 * and a padding dimension resource chosen at construction. equals and toString go through Color2
 * helpers for the tint, while hashCode mixes it as a raw long.
 */
package app.ui.lambdas;

import com.bravara.ev.R;

import app.dispatch5.StringBuilderUtils;

import app.graphics.Color2;

import app.hashing.HashCodes;

public final class IconWithTextParams {
    public final int iconResId;
    public final long iconTint;
    public final int iconPadding;

    /**
     * Only bit 8 of defaults is tested. defaults 12 (8 + 4) picks margin_extra_small, while 4 or 0
     * picks margin_very_small.
     */
    public IconWithTextParams(int iconResId, int defaults, long iconTint) {
        // flag 8 in defaults selects the extra small margin
        int padding = (defaults & 8) != 0 ? R.dimen.margin_extra_small : R.dimen.margin_very_small;
        this.iconResId = iconResId;
        this.iconTint = iconTint;
        this.iconPadding = padding;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IconWithTextParams)) {
            return false;
        }
        IconWithTextParams iconParams = (IconWithTextParams)other;
        return this.iconResId == iconParams.iconResId && Color2.equalsColor(this.iconTint, iconParams.iconTint) && this.iconPadding == iconParams.iconPadding;
    }

    @Override
    public final int hashCode() {
        // The default icon size resource is folded into every hash even though no field stores it.
        // It therefore shifts all hashes alike and never separates two instances.
        int size = R.dimen.icon_with_text_default_icon_size;
        int code = HashCodes.mixInt(size, Integer.hashCode(this.iconResId) * 31, 31);
        int tintCode = HashCodes.mixLong(code, 31, this.iconTint);
        return Integer.hashCode(this.iconPadding) + tintCode;
    }

    @Override
    public final String toString() {
        String color = Color2.describe(this.iconTint);
        StringBuilder sb2 = StringBuilderUtils.start("IconWithTextParams(iconResId=", this.iconResId, ", iconSize=2131165649, iconTint=", color, ", iconPadding=");
        return StringBuilderUtils.end(this.iconPadding, ")", sb2);
    }
}
