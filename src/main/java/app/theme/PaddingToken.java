package app.theme;

import app.dispatch5.StringBuilderUtils;
import app.storage.BuilderUtils;
import app.units.UnitUtils;
import app.utils.MiscUtils;

/**
 * Padding steps as fixed floats. Up to padding4xl (32) the values match SpacingToken step for
 * step. After that the names drift apart: padding5xl is 48 while spacing5xl is 40. The last five
 * values (48, 56, 64, 80, 96) equal size2xl through size6xl.
 */
public final class PaddingToken {
    public final float paddingNone;
    public final float paddingXxs;
    public final float paddingXs;
    public final float paddingS;
    public final float paddingM;
    public final float paddingL;
    public final float paddingXl;
    public final float padding2xl;
    public final float padding3xl;
    public final float padding4xl;
    public final float padding5xl;
    public final float padding6xl;
    public final float padding7xl;
    public final float padding8xl;
    public final float padding9xl;

    /**
     * The values rise strictly from 0 to 96. Gaps are 2 up to 8, then 4 up to 24, then 8 to 32, 16
     * to 48, 8 to 64 and 16 to 96.
     */
    public PaddingToken() {
        paddingNone = 0f;
        paddingXxs = 2f;
        paddingXs = 4f;
        paddingS = 6f;
        paddingM = 8f;
        paddingL = 12f;
        paddingXl = 16f;
        padding2xl = 20f;
        padding3xl = 24f;
        padding4xl = 32f;
        padding5xl = 48f;
        padding6xl = 56f;
        padding7xl = 64f;
        padding8xl = 80f;
        padding9xl = 96f;
    }

    /**
     * Compares all fifteen fields. Any field added here must also go into hashCode and toString,
     * or equal tokens may hash or print differently.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaddingToken)) {
            return false;
        }
        PaddingToken that = (PaddingToken) other;
        return UnitUtils.floatEquals(this.paddingNone, that.paddingNone) && UnitUtils.floatEquals(this.paddingXxs, that.paddingXxs)
            && UnitUtils.floatEquals(this.paddingXs, that.paddingXs) && UnitUtils.floatEquals(this.paddingS, that.paddingS) && UnitUtils.floatEquals(this.paddingM, that.paddingM)
            && UnitUtils.floatEquals(this.paddingL, that.paddingL) && UnitUtils.floatEquals(this.paddingXl, that.paddingXl) && UnitUtils.floatEquals(this.padding2xl, that.padding2xl)
            && UnitUtils.floatEquals(this.padding3xl, that.padding3xl) && UnitUtils.floatEquals(this.padding4xl, that.padding4xl) && UnitUtils.floatEquals(this.padding5xl, that.padding5xl)
            && UnitUtils.floatEquals(this.padding6xl, that.padding6xl) && UnitUtils.floatEquals(this.padding7xl, that.padding7xl) && UnitUtils.floatEquals(this.padding8xl, that.padding8xl)
            && UnitUtils.floatEquals(this.padding9xl, that.padding9xl);
    }

    @Override
    public final int hashCode() {
        // paddingNone seeds the chain times 31, and that seed is 0 for the default 0f. Each later
        // field is folded in through hashFloat in declaration order. padding9xl is added last
        // without a multiply, so reordering fields changes every hash.
        int paddingNoneResult = Float.hashCode(this.paddingNone) * 31;
        int paddingXxsResult = BuilderUtils.hashFloat(this.paddingXxs, paddingNoneResult, 31);
        int paddingXsResult = BuilderUtils.hashFloat(this.paddingXs, paddingXxsResult, 31);
        int paddingSResult = BuilderUtils.hashFloat(this.paddingS, paddingXsResult, 31);
        int paddingMResult = BuilderUtils.hashFloat(this.paddingM, paddingSResult, 31);
        int paddingLResult = BuilderUtils.hashFloat(this.paddingL, paddingMResult, 31);
        int paddingXlResult = BuilderUtils.hashFloat(this.paddingXl, paddingLResult, 31);
        int padding2xlResult = BuilderUtils.hashFloat(this.padding2xl, paddingXlResult, 31);
        int padding3xlResult = BuilderUtils.hashFloat(this.padding3xl, padding2xlResult, 31);
        int padding4xlResult = BuilderUtils.hashFloat(this.padding4xl, padding3xlResult, 31);
        int padding5xlResult = BuilderUtils.hashFloat(this.padding5xl, padding4xlResult, 31);
        int padding6xlResult = BuilderUtils.hashFloat(this.padding6xl, padding5xlResult, 31);
        int padding7xlResult = BuilderUtils.hashFloat(this.padding7xl, padding6xlResult, 31);
        int padding8xlResult = BuilderUtils.hashFloat(this.padding8xl, padding7xlResult, 31);
        return Float.hashCode(this.padding9xl) + padding8xlResult;
    }

    @Override
    public final String toString() {
        String paddingNone = UnitUtils.formatFloat(this.paddingNone);
        String paddingXxs = UnitUtils.formatFloat(this.paddingXxs);
        String paddingXs = UnitUtils.formatFloat(this.paddingXs);
        String paddingS = UnitUtils.formatFloat(this.paddingS);
        String paddingM = UnitUtils.formatFloat(this.paddingM);
        String paddingL = UnitUtils.formatFloat(this.paddingL);
        String paddingXl = UnitUtils.formatFloat(this.paddingXl);
        String padding2xl = UnitUtils.formatFloat(this.padding2xl);
        String padding3xl = UnitUtils.formatFloat(this.padding3xl);
        String padding4xl = UnitUtils.formatFloat(this.padding4xl);
        String padding5xl = UnitUtils.formatFloat(this.padding5xl);
        String padding6xl = UnitUtils.formatFloat(this.padding6xl);
        String padding7xl = UnitUtils.formatFloat(this.padding7xl);
        String padding8xl = UnitUtils.formatFloat(this.padding8xl);
        String padding9xlStr = UnitUtils.formatFloat(this.padding9xl);
        // Each appendFour call ends on the label of the next field, so the value passed first in
        // the following call lands right after its own name.
        StringBuilder sb = MiscUtils.buildFour("ContainerPaddingToken(paddingNone=", paddingNone, ", paddingXxs=", paddingXxs, ", paddingXs=");
        MiscUtils.appendFour(sb, paddingXs, ", paddingS=", paddingS, ", paddingM=");
        MiscUtils.appendFour(sb, paddingM, ", paddingL=", paddingL, ", paddingXl=");
        MiscUtils.appendFour(sb, paddingXl, ", padding2xl=", padding2xl, ", padding3xl=");
        MiscUtils.appendFour(sb, padding3xl, ", padding4xl=", padding4xl, ", padding5xl=");
        MiscUtils.appendFour(sb, padding5xl, ", padding6xl=", padding6xl, ", padding7xl=");
        MiscUtils.appendFour(sb, padding7xl, ", padding8xl=", padding8xl, ", padding9xl=");
        return StringBuilderUtils.concatWithBuilder(padding9xlStr, ")", sb);
    }
}
