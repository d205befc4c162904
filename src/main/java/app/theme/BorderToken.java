package app.theme;

import app.storage.BuilderUtils;
import app.units.UnitUtils;
import app.utils.MiscUtils;

/**
 * Border widths as fixed floats. After zero the scale doubles: 1, 2, 4.
 */
public final class BorderToken {
    public final float borderNone;
    public final float borderS;
    public final float borderM;
    public final float borderL;

    public BorderToken() {
        borderNone = 0f;
        borderS = 1f;
        borderM = 2f;
        borderL = 4f;
    }

    /**
     * equals, hashCode and toString all cover the same four fields. A new field must go into all
     * three, or equal tokens may hash or print differently.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BorderToken)) {
            return false;
        }
        BorderToken that = (BorderToken) other;
        return UnitUtils.floatEquals(this.borderNone, that.borderNone) && UnitUtils.floatEquals(this.borderS, that.borderS) && UnitUtils.floatEquals(this.borderM, that.borderM) && UnitUtils.floatEquals(this.borderL, that.borderL);
    }

    @Override
    public final int hashCode() {
        // The seed is borderNone's hash times 31. With the default 0f this is 0, since
        // Float.hashCode(0f) is 0. borderL is added last with no further multiply.
        int borderNoneResult = Float.hashCode(this.borderNone) * 31;
        int borderSResult = BuilderUtils.hashFloat(this.borderS, borderNoneResult, 31);
        int borderMResult = BuilderUtils.hashFloat(this.borderM, borderSResult, 31);
        return Float.hashCode(this.borderL) + borderMResult;
    }

    @Override
    public final String toString() {
        String borderNone = UnitUtils.formatFloat(this.borderNone);
        String borderS = UnitUtils.formatFloat(this.borderS);
        String borderM = UnitUtils.formatFloat(this.borderM);
        String borderLStr = UnitUtils.formatFloat(this.borderL);
        return BuilderUtils.appendFourStrings(
            MiscUtils.buildFour("BorderToken(borderNone=", borderNone, ", borderS=", borderS, ", borderM="),
            borderM,
            ", borderL=",
            borderLStr,
            ")");
    }
}
