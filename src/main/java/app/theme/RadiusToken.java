package app.theme;

import app.storage.BuilderUtils;
import app.units.UnitUtils;
import app.utils.MiscUtils;

/**
 * Corner radii as fixed floats. radiusXxs through radiusXl use the same values as the first
 * paddings and spacings, 2 to 16.
 */
public final class RadiusToken {
    public final float radiusNone;
    public final float radiusXxs;
    public final float radiusXs;
    public final float radiusS;
    public final float radiusM;
    public final float radiusL;
    public final float radiusXl;
    public final float radiusFull;

    public RadiusToken() {
        radiusNone = 0f;
        radiusXxs = 2f;
        radiusXs = 4f;
        radiusS = 6f;
        radiusM = 8f;
        radiusL = 12f;
        radiusXl = 16f;
        // radiusFull sits far above every other step. It is also larger than half of the biggest
        // SizeToken value (160, half 80), so it exceeds half the side of any box sized from those
        // tokens.
        radiusFull = 9999f;
    }

    /**
     * Compares all eight fields. When a radius is added, keep this list, hashCode and toString in
     * step.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RadiusToken)) {
            return false;
        }
        RadiusToken that = (RadiusToken) other;
        return UnitUtils.floatEquals(this.radiusNone, that.radiusNone) && UnitUtils.floatEquals(this.radiusXxs, that.radiusXxs)
            && UnitUtils.floatEquals(this.radiusXs, that.radiusXs) && UnitUtils.floatEquals(this.radiusS, that.radiusS) && UnitUtils.floatEquals(this.radiusM, that.radiusM)
            && UnitUtils.floatEquals(this.radiusL, that.radiusL) && UnitUtils.floatEquals(this.radiusXl, that.radiusXl) && UnitUtils.floatEquals(this.radiusFull, that.radiusFull);
    }

    @Override
    public final int hashCode() {
        // radiusNone seeds the hash times 31, which gives 0 for the default 0f. radiusFull is
        // added last, unmultiplied.
        int radiusNoneResult = Float.hashCode(this.radiusNone) * 31;
        int radiusXxsResult = BuilderUtils.hashFloat(this.radiusXxs, radiusNoneResult, 31);
        int radiusXsResult = BuilderUtils.hashFloat(this.radiusXs, radiusXxsResult, 31);
        int radiusSResult = BuilderUtils.hashFloat(this.radiusS, radiusXsResult, 31);
        int radiusMResult = BuilderUtils.hashFloat(this.radiusM, radiusSResult, 31);
        int radiusLResult = BuilderUtils.hashFloat(this.radiusL, radiusMResult, 31);
        int radiusXlResult = BuilderUtils.hashFloat(this.radiusXl, radiusLResult, 31);
        return Float.hashCode(this.radiusFull) + radiusXlResult;
    }

    @Override
    public final String toString() {
        String radiusNone = UnitUtils.formatFloat(this.radiusNone);
        String radiusXxs = UnitUtils.formatFloat(this.radiusXxs);
        String radiusXs = UnitUtils.formatFloat(this.radiusXs);
        String radiusS = UnitUtils.formatFloat(this.radiusS);
        String radiusM = UnitUtils.formatFloat(this.radiusM);
        String radiusL = UnitUtils.formatFloat(this.radiusL);
        String radiusXl = UnitUtils.formatFloat(this.radiusXl);
        String radiusFullStr = UnitUtils.formatFloat(this.radiusFull);
        // Each appendFour call closes with the next field's label, so the value passed first in
        // the following call follows its own name.
        StringBuilder sb = MiscUtils.buildFour("RadiusToken(radiusNone=", radiusNone, ", radiusXxs=", radiusXxs, ", radiusXs=");
        MiscUtils.appendFour(sb, radiusXs, ", radiusS=", radiusS, ", radiusM=");
        MiscUtils.appendFour(sb, radiusM, ", radiusL=", radiusL, ", radiusXl=");
        return BuilderUtils.appendFourStrings(sb, radiusXl, ", radiusFull=", radiusFullStr, ")");
    }
}
