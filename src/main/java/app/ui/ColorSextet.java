/*
 * Immutable value holding six packed long colours: primary, secondary, surface, background, error
 * and outline. Equality checks each pair with Color2.same in declaration order and stops at the
 * first mismatch. The hash folds the first five colours through nested BuilderUtils.hashWith calls
 * with multiplier 31 and adds the outline hash at the end. The class exposes no copy method, so a
 * changed colour needs a new instance through the constructor.
 */
package app.ui;

import app.graphics.Color2;
import app.storage.BuilderUtils;

public final class ColorSextet {

    public final long primary;
    public final long secondary;
    public final long surface;
    public final long background;
    public final long error;
    public final long outline;

    public ColorSextet(long primary, long secondary, long surface, long background, long error, long outline) {
        this.primary = primary;
        this.secondary = secondary;
        this.surface = surface;
        this.background = background;
        this.error = error;
        this.outline = outline;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null || !(other instanceof ColorSextet)) {
            return false;
        } else {
            // The instanceof test above guarantees this cast succeeds; a null or foreign type has
            // already returned false.
            ColorSextet that = (ColorSextet) other;
            if (!Color2.same(this.primary, that.primary)) {
                return false;
            } else if (!Color2.same(this.secondary, that.secondary)) {
                return false;
            } else if (!Color2.same(this.surface, that.surface)) {
                return false;
            } else if (!Color2.same(this.background, that.background)) {
                return false;
            } else if (!Color2.same(this.error, that.error)) {
                return false;
            } else {
                return Color2.same(this.outline, that.outline);
            }
        }
    }

    @Override
    public final int hashCode() {
        int colorHash;
        colorHash = Color2.HASH_BASE;
        // Fold order from the innermost call outward: primary hash times 31, then secondary,
        // surface, background and error. Reordering these calls changes every hash value.
        int h = BuilderUtils.hashWith(
                BuilderUtils.hashWith(
                        BuilderUtils.hashWith(
                                BuilderUtils.hashWith(Long.hashCode(this.primary) * 31, 31, this.secondary),
                                31, this.surface),
                        31, this.background),
                31, this.error);
        // The outline colour joins the hash by plain addition, outside the 31-multiplier chain.
        return Long.hashCode(this.outline) + h;
    }
}
