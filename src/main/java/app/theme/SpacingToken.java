package app.theme;

import app.dispatch5.StringBuilderUtils;
import app.storage.BuilderUtils;
import app.units.UnitUtils;
import app.utils.MiscUtils;

/**
 * Spacing steps as fixed floats, and the longest scale of the tokens. Up to spacing4xl it matches
 * PaddingToken. 40 is then inserted as spacing5xl, so same-named steps differ from padding beyond
 * 4xl, and the scale tops out at 128.
 */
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
     * The values rise strictly from 0 to 128. Gaps are 2 up to 8, 4 up to 24, 8 up to 64, 16 up to
     * 96, then 32 to 128.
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

    /**
     * Compares all seventeen fields. Any field added here must also go into hashCode and toString,
     * or equal tokens may hash or print differently.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SpacingToken)) {
            return false;
        }
        SpacingToken that = (SpacingToken) other;
        return UnitUtils.floatEquals(this.spacingNone, that.spacingNone) && UnitUtils.floatEquals(this.spacingXxs, that.spacingXxs)
            && UnitUtils.floatEquals(this.spacingXs, that.spacingXs) && UnitUtils.floatEquals(this.spacingS, that.spacingS) && UnitUtils.floatEquals(this.spacingM, that.spacingM)
            && UnitUtils.floatEquals(this.spacingL, that.spacingL) && UnitUtils.floatEquals(this.spacingXl, that.spacingXl) && UnitUtils.floatEquals(this.spacing2xl, that.spacing2xl)
            && UnitUtils.floatEquals(this.spacing3xl, that.spacing3xl) && UnitUtils.floatEquals(this.spacing4xl, that.spacing4xl) && UnitUtils.floatEquals(this.spacing5xl, that.spacing5xl)
            && UnitUtils.floatEquals(this.spacing6xl, that.spacing6xl) && UnitUtils.floatEquals(this.spacing7xl, that.spacing7xl) && UnitUtils.floatEquals(this.spacing8xl, that.spacing8xl)
            && UnitUtils.floatEquals(this.spacing9xl, that.spacing9xl) && UnitUtils.floatEquals(this.spacing10xl, that.spacing10xl) && UnitUtils.floatEquals(this.spacing11xl, that.spacing11xl);
    }

    @Override
    public final int hashCode() {
        // spacingNone seeds the chain times 31, which gives 0 for the default 0f because
        // Float.hashCode(0f) is 0. Each following field is folded in through hashFloat in
        // declaration order, and spacing11xl is added last without a multiply.
        int spacingNoneResult = Float.hashCode(this.spacingNone) * 31;
        int spacingXxsResult = BuilderUtils.hashFloat(this.spacingXxs, spacingNoneResult, 31);
        int spacingXsResult = BuilderUtils.hashFloat(this.spacingXs, spacingXxsResult, 31);
        int spacingSResult = BuilderUtils.hashFloat(this.spacingS, spacingXsResult, 31);
        int spacingMResult = BuilderUtils.hashFloat(this.spacingM, spacingSResult, 31);
        int spacingLResult = BuilderUtils.hashFloat(this.spacingL, spacingMResult, 31);
        int spacingXlResult = BuilderUtils.hashFloat(this.spacingXl, spacingLResult, 31);
        int spacing2xlResult = BuilderUtils.hashFloat(this.spacing2xl, spacingXlResult, 31);
        int spacing3xlResult = BuilderUtils.hashFloat(this.spacing3xl, spacing2xlResult, 31);
        int spacing4xlResult = BuilderUtils.hashFloat(this.spacing4xl, spacing3xlResult, 31);
        int spacing5xlResult = BuilderUtils.hashFloat(this.spacing5xl, spacing4xlResult, 31);
        int spacing6xlResult = BuilderUtils.hashFloat(this.spacing6xl, spacing5xlResult, 31);
        int spacing7xlResult = BuilderUtils.hashFloat(this.spacing7xl, spacing6xlResult, 31);
        int spacing8xlResult = BuilderUtils.hashFloat(this.spacing8xl, spacing7xlResult, 31);
        int spacing9xlResult = BuilderUtils.hashFloat(this.spacing9xl, spacing8xlResult, 31);
        int spacing10xlResult = BuilderUtils.hashFloat(this.spacing10xl, spacing9xlResult, 31);
        return Float.hashCode(this.spacing11xl) + spacing10xlResult;
    }

    @Override
    public final String toString() {
        String spacingNone = UnitUtils.formatFloat(this.spacingNone);
        String spacingXxs = UnitUtils.formatFloat(this.spacingXxs);
        String spacingXs = UnitUtils.formatFloat(this.spacingXs);
        String spacingS = UnitUtils.formatFloat(this.spacingS);
        String spacingM = UnitUtils.formatFloat(this.spacingM);
        String spacingL = UnitUtils.formatFloat(this.spacingL);
        String spacingXl = UnitUtils.formatFloat(this.spacingXl);
        String spacing2xl = UnitUtils.formatFloat(this.spacing2xl);
        String spacing3xl = UnitUtils.formatFloat(this.spacing3xl);
        String spacing4xl = UnitUtils.formatFloat(this.spacing4xl);
        String spacing5xl = UnitUtils.formatFloat(this.spacing5xl);
        String spacing6xl = UnitUtils.formatFloat(this.spacing6xl);
        String spacing7xl = UnitUtils.formatFloat(this.spacing7xl);
        String spacing8xl = UnitUtils.formatFloat(this.spacing8xl);
        String spacing9xl = UnitUtils.formatFloat(this.spacing9xl);
        String spacing10xl = UnitUtils.formatFloat(this.spacing10xl);
        String spacing11xlStr = UnitUtils.formatFloat(this.spacing11xl);
        // Each appendFour call closes with the next field's label, so the value passed first in
        // the following call lands directly after its own name.
        StringBuilder sb = MiscUtils.buildFour("SpacingToken(spacingNone=", spacingNone, ", spacingXxs=", spacingXxs, ", spacingXs=");
        MiscUtils.appendFour(sb, spacingXs, ", spacingS=", spacingS, ", spacingM=");
        MiscUtils.appendFour(sb, spacingM, ", spacingL=", spacingL, ", spacingXl=");
        MiscUtils.appendFour(sb, spacingXl, ", spacing2xl=", spacing2xl, ", spacing3xl=");
        MiscUtils.appendFour(sb, spacing3xl, ", spacing4xl=", spacing4xl, ", spacing5xl=");
        MiscUtils.appendFour(sb, spacing5xl, ", spacing6xl=", spacing6xl, ", spacing7xl=");
        MiscUtils.appendFour(sb, spacing7xl, ", spacing8xl=", spacing8xl, ", spacing9xl=");
        MiscUtils.appendFour(sb, spacing9xl, ", spacing10xl=", spacing10xl, ", spacing11xl=");
        // The final value and closing parenthesis go through concatWithBuilder instead of another
        // appendFour call.
        return StringBuilderUtils.concatWithBuilder(spacing11xlStr, ")", sb);
    }
}
