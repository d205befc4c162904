/*
 * Holds eight fixed corner-radius values set by the no-argument constructor. equals and hashCode
 * are based on all eight fields, read in declaration order. toString labels each value with a .dp
 * suffix.
 */
package app.theme;

import app.utils.MiscUtils;

public final class RadiusToken {
    public final float radiusNone;
    public final float radiusXxs;
    public final float radiusXs;
    public final float radiusS;
    public final float radiusM;
    public final float radiusL;
    public final float radiusXl;
    public final float radiusFull;

    /**
     * Values run 0, 2, 4, 6, 8, 12, 16. radiusFull is 9999, far above the rest.
     */
    public RadiusToken() {
        radiusNone = 0f;
        radiusXxs = 2f;
        radiusXs = 4f;
        radiusS = 6f;
        radiusM = 8f;
        radiusL = 12f;
        radiusXl = 16f;
        radiusFull = 9999f;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Null fails instanceof and returns false. Since the class is final, a passing check means
        // the same class on both sides.
        if (!(other instanceof RadiusToken)) {
            return false;
        }
        RadiusToken that = (RadiusToken) other;
        // Float.compare makes NaN equal to NaN and separates 0.0 from -0.0, agreeing with the hash
        // below.
        return Float.compare(this.radiusNone, that.radiusNone) == 0 && Float.compare(this.radiusXxs, that.radiusXxs) == 0
            && Float.compare(this.radiusXs, that.radiusXs) == 0 && Float.compare(this.radiusS, that.radiusS) == 0 && Float.compare(this.radiusM, that.radiusM) == 0
            && Float.compare(this.radiusL, that.radiusL) == 0 && Float.compare(this.radiusXl, that.radiusXl) == 0 && Float.compare(this.radiusFull, that.radiusFull) == 0;
    }

    @Override
    public final int hashCode() {
        // Each step folds in the next field's Float.hashCode and multiplies by 31, letting
        // overflow wrap. radiusNone is 0f, so this first term is 0.
        int radiusNoneResult = Float.hashCode(this.radiusNone) * 31;
        int radiusXxsResult = (radiusNoneResult + Float.hashCode(this.radiusXxs)) * 31;
        int radiusXsResult = (radiusXxsResult + Float.hashCode(this.radiusXs)) * 31;
        int radiusSResult = (radiusXsResult + Float.hashCode(this.radiusS)) * 31;
        int radiusMResult = (radiusSResult + Float.hashCode(this.radiusM)) * 31;
        int radiusLResult = (radiusMResult + Float.hashCode(this.radiusL)) * 31;
        int radiusXlResult = (radiusLResult + Float.hashCode(this.radiusXl)) * 31;
        return Float.hashCode(this.radiusFull) + radiusXlResult;
    }

    @Override
    public final String toString() {
        String radiusNone = (this.radiusNone + ".dp");
        String radiusXxs = (this.radiusXxs + ".dp");
        String radiusXs = (this.radiusXs + ".dp");
        String radiusS = (this.radiusS + ".dp");
        String radiusM = (this.radiusM + ".dp");
        String radiusL = (this.radiusL + ".dp");
        String radiusXl = (this.radiusXl + ".dp");
        // Float.toString(9999f) gives 9999.0, so this renders as 9999.0.dp.
        String radiusFullStr = (this.radiusFull + ".dp");
        // Labels and values alternate in the arguments. The helpers cover everything up to the
        // radiusXl label, and the rest is appended directly.
        StringBuilder sb = MiscUtils.buildFour("RadiusToken(radiusNone=", radiusNone, ", radiusXxs=", radiusXxs, ", radiusXs=");
        MiscUtils.appendFour(sb, radiusXs, ", radiusS=", radiusS, ", radiusM=");
        MiscUtils.appendFour(sb, radiusM, ", radiusL=", radiusL, ", radiusXl=");
        return sb.append(radiusXl).append(", radiusFull=").append(radiusFullStr).append(")").toString();
    }
}
