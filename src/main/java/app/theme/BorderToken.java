/*
 * Holds four fixed border widths set by the no-argument constructor and gives the type value
 * semantics: equals and hashCode read the same four fields in the same order, so equal instances
 * hash alike, and toString labels each width with a .dp suffix.
 */
package app.theme;

import app.utils.MiscUtils;

public final class BorderToken {
    public final float borderNone;
    public final float borderS;
    public final float borderM;
    public final float borderL;

    /**
     * Every instance gets the same widths, so any two default-built instances compare equal.
     */
    public BorderToken() {
        borderNone = 0f;
        borderS = 1f;
        borderM = 2f;
        borderL = 4f;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BorderToken)) {
            return false;
        }
        BorderToken that = (BorderToken) other;
        // Float.compare counts NaN as equal to NaN and 0.0 as unequal to -0.0, which matches how
        // Float.hashCode treats them.
        return Float.compare(this.borderNone, that.borderNone) == 0 && Float.compare(this.borderS, that.borderS) == 0 && Float.compare(this.borderM, that.borderM) == 0 && Float.compare(this.borderL, that.borderL) == 0;
    }

    @Override
    public final int hashCode() {
        int borderNoneResult = Float.hashCode(this.borderNone) * 31;
        int borderSResult = (borderNoneResult + Float.hashCode(this.borderS)) * 31;
        int borderMResult = (borderSResult + Float.hashCode(this.borderM)) * 31;
        return Float.hashCode(this.borderL) + borderMResult;
    }

    @Override
    public final String toString() {
        // Float.toString keeps the decimal part, so borderS 1f renders as 1.0.dp.
        String borderNone = (this.borderNone + ".dp");
        String borderS = (this.borderS + ".dp");
        String borderM = (this.borderM + ".dp");
        String borderLStr = (this.borderL + ".dp");
        return MiscUtils.buildFour("BorderToken(borderNone=", borderNone, ", borderS=", borderS, ", borderM=").append(borderM).append(", borderL=").append(borderLStr).append(")").toString();
    }
}
