/*
 * Value holder for four paddings, top, bottom, start and end, with field-by-field equality,
 * hashing and a readable string form.
 */
package app.cache2;

import app.storage.BuilderUtils;

public final class TooltipOverlayPadding {
    public final float top;
    public final float bottom;
    public final float start;
    public final float end;

    public TooltipOverlayPadding(float top, float bottom, float start, float end) {
        this.top = top;
        this.bottom = bottom;
        this.start = start;
        this.end = end;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TooltipOverlayPadding)) {
            return false;
        }
        TooltipOverlayPadding tooltipOverlayPadding = (TooltipOverlayPadding) obj;
        // Fields are compared with Float.compare rather than ==, so NaN equals NaN and 0.0 differs
        // from -0.0. This keeps equals consistent with the Float.hashCode values used in hashCode.
        if (Float.compare(this.top, tooltipOverlayPadding.top) != 0) {
            return false;
        }
        if (Float.compare(this.bottom, tooltipOverlayPadding.bottom) != 0) {
            return false;
        }
        if (Float.compare(this.start, tooltipOverlayPadding.start) != 0) {
            return false;
        }
        return Float.compare(this.end, tooltipOverlayPadding.end) == 0;
    }

    public final int hashCode() {
        // Starts with top's hash times 31, folds in bottom and then start through hashFloat with a
        // multiplier of 31, and adds end's hash last.
        return Float.hashCode(this.end) + BuilderUtils.hashFloat(this.start, BuilderUtils.hashFloat(this.bottom, Float.hashCode(this.top) * 31, 31), 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("TooltipOverlayPadding(top=").append(this.top).append(", bottom=").append(this.bottom).append(", start=");
        builder.append(this.start);
        builder.append(", end=");
        builder.append(this.end);
        builder.append(")");
        return builder.toString();
    }
}
