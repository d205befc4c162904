/*
 * Holds seventeen fixed spacing values, from 0 up to 128, all set by the no-argument constructor,
 * and gives the type value semantics. equals and hashCode read every field in declaration order,
 * so two instances are equal only when all seventeen floats match under Float.compare, and equal
 * instances hash alike. toString renders each value with a .dp suffix. It builds the text through
 * a chain of MiscUtils helper calls that all extend one StringBuilder.
 */
package app.theme;

import app.utils.MiscUtils;

public final class SpacingToken {
    public final float spacingNone;
    public final float spacingXxs;
    public final float spacingXs;
    public final float spacingS;
    public final float spacingM;
    public final float spacingL;
    public final float spacingXl;
    public final float spacing2xl;
    public final float spacing3xl;
    public final float spacing4xl;
    public final float spacing5xl;
    public final float spacing6xl;
    public final float spacing7xl;
    public final float spacing8xl;
    public final float spacing9xl;
    public final float spacing10xl;
    public final float spacing11xl;

    /**
     * Values match the padding group from 0 through 32 (0, 2, 4, 6, 8, 12, 16, 20, 24, 32), then
     * continue 40, 48, 56, 64, 80, 96, 128. So the same suffix does not mean the same number
     * across groups: spacing5xl is 40 while padding5xl is 48.
     */
    public SpacingToken() {
        spacingNone = 0f;
        spacingXxs = 2f;
        spacingXs = 4f;
        spacingS = 6f;
        spacingM = 8f;
        spacingL = 12f;
        spacingXl = 16f;
        spacing2xl = 20f;
        spacing3xl = 24f;
        spacing4xl = 32f;
        spacing5xl = 40f;
        spacing6xl = 48f;
        spacing7xl = 56f;
        spacing8xl = 64f;
        spacing9xl = 80f;
        spacing10xl = 96f;
        spacing11xl = 128f;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Null fails instanceof and returns false. Because the class is final, passing means both
        // objects are SpacingToken.
        if (!(other instanceof SpacingToken)) {
            return false;
        }
        SpacingToken that = (SpacingToken) other;
        // Float.compare is used for each field so NaN equals NaN and 0.0 differs from -0.0,
        // matching Float.hashCode.
        return Float.compare(this.spacingNone, that.spacingNone) == 0 && Float.compare(this.spacingXxs, that.spacingXxs) == 0
            && Float.compare(this.spacingXs, that.spacingXs) == 0 && Float.compare(this.spacingS, that.spacingS) == 0 && Float.compare(this.spacingM, that.spacingM) == 0
            && Float.compare(this.spacingL, that.spacingL) == 0 && Float.compare(this.spacingXl, that.spacingXl) == 0 && Float.compare(this.spacing2xl, that.spacing2xl) == 0
            && Float.compare(this.spacing3xl, that.spacing3xl) == 0 && Float.compare(this.spacing4xl, that.spacing4xl) == 0 && Float.compare(this.spacing5xl, that.spacing5xl) == 0
            && Float.compare(this.spacing6xl, that.spacing6xl) == 0 && Float.compare(this.spacing7xl, that.spacing7xl) == 0 && Float.compare(this.spacing8xl, that.spacing8xl) == 0
            && Float.compare(this.spacing9xl, that.spacing9xl) == 0 && Float.compare(this.spacing10xl, that.spacing10xl) == 0 && Float.compare(this.spacing11xl, that.spacing11xl) == 0;
    }

    @Override
    public final int hashCode() {
        // The hash folds fields in one at a time, adding each Float.hashCode and then multiplying
        // by 31. With seventeen fields the total wraps past the int range many times, but the
        // result stays deterministic. spacingNone is 0f, so the first term is 0.
        int spacingNoneResult = Float.hashCode(this.spacingNone) * 31;
        int spacingXxsResult = (spacingNoneResult + Float.hashCode(this.spacingXxs)) * 31;
        int spacingXsResult = (spacingXxsResult + Float.hashCode(this.spacingXs)) * 31;
        int spacingSResult = (spacingXsResult + Float.hashCode(this.spacingS)) * 31;
        int spacingMResult = (spacingSResult + Float.hashCode(this.spacingM)) * 31;
        int spacingLResult = (spacingMResult + Float.hashCode(this.spacingL)) * 31;
        int spacingXlResult = (spacingLResult + Float.hashCode(this.spacingXl)) * 31;
        int spacing2xlResult = (spacingXlResult + Float.hashCode(this.spacing2xl)) * 31;
        int spacing3xlResult = (spacing2xlResult + Float.hashCode(this.spacing3xl)) * 31;
        int spacing4xlResult = (spacing3xlResult + Float.hashCode(this.spacing4xl)) * 31;
        int spacing5xlResult = (spacing4xlResult + Float.hashCode(this.spacing5xl)) * 31;
        int spacing6xlResult = (spacing5xlResult + Float.hashCode(this.spacing6xl)) * 31;
        int spacing7xlResult = (spacing6xlResult + Float.hashCode(this.spacing7xl)) * 31;
        int spacing8xlResult = (spacing7xlResult + Float.hashCode(this.spacing8xl)) * 31;
        int spacing9xlResult = (spacing8xlResult + Float.hashCode(this.spacing9xl)) * 31;
        int spacing10xlResult = (spacing9xlResult + Float.hashCode(this.spacing10xl)) * 31;
        // No multiply follows the last field, which closes the polynomial.
        return Float.hashCode(this.spacing11xl) + spacing10xlResult;
    }

    @Override
    public final String toString() {
        // Each value gets a .dp suffix after its Float.toString text, so spacing11xl 128f becomes
        // 128.0.dp.
        String spacingNone = (this.spacingNone + ".dp");
        String spacingXxs = (this.spacingXxs + ".dp");
        String spacingXs = (this.spacingXs + ".dp");
        String spacingS = (this.spacingS + ".dp");
        String spacingM = (this.spacingM + ".dp");
        String spacingL = (this.spacingL + ".dp");
        String spacingXl = (this.spacingXl + ".dp");
        String spacing2xl = (this.spacing2xl + ".dp");
        String spacing3xl = (this.spacing3xl + ".dp");
        String spacing4xl = (this.spacing4xl + ".dp");
        String spacing5xl = (this.spacing5xl + ".dp");
        String spacing6xl = (this.spacing6xl + ".dp");
        String spacing7xl = (this.spacing7xl + ".dp");
        String spacing8xl = (this.spacing8xl + ".dp");
        String spacing9xl = (this.spacing9xl + ".dp");
        String spacing10xl = (this.spacing10xl + ".dp");
        String spacing11xlStr = (this.spacing11xl + ".dp");
        // Label and value strings alternate in the arguments. Each appendFour call opens with the
        // value for the label that closed the call before it.
        StringBuilder sb = MiscUtils.buildFour("SpacingToken(spacingNone=", spacingNone, ", spacingXxs=", spacingXxs, ", spacingXs=");
        MiscUtils.appendFour(sb, spacingXs, ", spacingS=", spacingS, ", spacingM=");
        MiscUtils.appendFour(sb, spacingM, ", spacingL=", spacingL, ", spacingXl=");
        MiscUtils.appendFour(sb, spacingXl, ", spacing2xl=", spacing2xl, ", spacing3xl=");
        MiscUtils.appendFour(sb, spacing3xl, ", spacing4xl=", spacing4xl, ", spacing5xl=");
        MiscUtils.appendFour(sb, spacing5xl, ", spacing6xl=", spacing6xl, ", spacing7xl=");
        MiscUtils.appendFour(sb, spacing7xl, ", spacing8xl=", spacing8xl, ", spacing9xl=");
        MiscUtils.appendFour(sb, spacing9xl, ", spacing10xl=", spacing10xl, ", spacing11xl=");
        // Only the final value and the closing parenthesis remain after the helper calls.
        return sb.append(spacing11xlStr).append(")").toString();
    }
}
