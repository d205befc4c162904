/*
 * Immutable value holding four packed long colours, with copy, value equality and hashing. copy
 * builds a new instance field by field, treating an argument of 16 as "keep the current colour".
 * equals compares each colour through Color2.same rather than ==. hashCode chains the four colours
 * through BuilderUtils.hashWith with multiplier 31.
 */
package app.ui;

import app.graphics.Color2;
import app.storage.BuilderUtils;

public final class ColorQuad {

    public final long containerColor;
    public final long contentColor;
    public final long borderColor;
    public final long disabledColor;

    public ColorQuad(long containerColor, long contentColor, long borderColor, long disabledColor) {
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.disabledColor = disabledColor;
    }

    /**
     * Each argument equal to 16 keeps this instance's colour. For example, copy(16, c, 16, 16)
     * keeps the container, border and disabled colours and takes only c as the content colour.
     */
    public final ColorQuad copy(long newContainer, long contentColor, long borderColor, long newDisabled) {
        return new ColorQuad(
                newContainer != 16 ? newContainer : this.containerColor,
                contentColor != 16 ? contentColor : this.contentColor,
                borderColor != 16 ? borderColor : this.borderColor,
                newDisabled != 16 ? newDisabled : this.disabledColor
        );
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null || !(other instanceof ColorQuad)) {
            return false;
        } else {
            ColorQuad that = (ColorQuad) other;
            // Colours are compared in declaration order, and the method returns false at the first
            // pair Color2.same rejects.
            if (!Color2.same(this.containerColor, that.containerColor)) {
                return false;
            } else if (!Color2.same(this.contentColor, that.contentColor)) {
                return false;
            } else if (!Color2.same(this.borderColor, that.borderColor)) {
                return false;
            } else {
                return Color2.same(this.disabledColor, that.disabledColor);
            }
        }
    }

    @Override
    public final int hashCode() {
        int colorHash;
        colorHash = Color2.HASH_BASE;
        // The container hash is multiplied by 31 first, then the content and border colours are
        // folded in. The disabled colour's hash is added last without a further multiplication.
        int h = BuilderUtils.hashWith(BuilderUtils.hashWith(Long.hashCode(this.containerColor) * 31, 31, this.contentColor), 31, this.borderColor);
        return Long.hashCode(this.disabledColor) + h;
    }
}
