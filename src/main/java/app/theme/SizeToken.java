package app.theme;

import app.storage.BuilderUtils;
import app.units.UnitUtils;
import app.utils.MiscUtils;

/**
 * Sizes as fixed floats. The scale starts at 8, not at the 2 used by padding and spacing. size2xl
 * through size6xl (48 to 96) equal padding5xl through padding9xl, and size7xl (128) equals
 * spacing11xl.
 */
public final class SizeToken {
    public final float sizeNone;
    public final float sizeXxs;
    public final float sizeXs;
    public final float sizeS;
    public final float sizeM;
    public final float sizeL;
    public final float sizeXl;
    public final float size2xl;
    public final float size3xl;
    public final float size4xl;
    public final float size5xl;
    public final float size6xl;
    public final float size7xl;
    public final float size8xl;

    /**
     * The values rise strictly. Gaps are 8 up to 16, then 4 up to 24, 8 up to 64, 16 up to 96 and
     * 32 up to 160.
     */
    public SizeToken() {
        sizeNone = 0f;
        sizeXxs = 8f;
        sizeXs = 16f;
        sizeS = 20f;
        sizeM = 24f;
        sizeL = 32f;
        sizeXl = 40f;
        size2xl = 48f;
        size3xl = 56f;
        size4xl = 64f;
        size5xl = 80f;
        size6xl = 96f;
        size7xl = 128f;
        size8xl = 160f;
    }

    /**
     * Compares all fourteen fields. A new size must also go into hashCode and toString, or equal
     * tokens may hash or print differently.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SizeToken)) {
            return false;
        }
        SizeToken that = (SizeToken) other;
        return UnitUtils.floatEquals(this.sizeNone, that.sizeNone) && UnitUtils.floatEquals(this.sizeXxs, that.sizeXxs) && UnitUtils.floatEquals(this.sizeXs, that.sizeXs)
            && UnitUtils.floatEquals(this.sizeS, that.sizeS) && UnitUtils.floatEquals(this.sizeM, that.sizeM) && UnitUtils.floatEquals(this.sizeL, that.sizeL)
            && UnitUtils.floatEquals(this.sizeXl, that.sizeXl) && UnitUtils.floatEquals(this.size2xl, that.size2xl) && UnitUtils.floatEquals(this.size3xl, that.size3xl)
            && UnitUtils.floatEquals(this.size4xl, that.size4xl) && UnitUtils.floatEquals(this.size5xl, that.size5xl) && UnitUtils.floatEquals(this.size6xl, that.size6xl)
            && UnitUtils.floatEquals(this.size7xl, that.size7xl) && UnitUtils.floatEquals(this.size8xl, that.size8xl);
    }

    @Override
    public final int hashCode() {
        // sizeNone seeds the chain times 31, which gives 0 for the default 0f. Later fields are
        // folded in through hashFloat in declaration order, and size8xl is added last without a
        // multiply.
        int sizeNoneResult = Float.hashCode(this.sizeNone) * 31;
        int sizeXxsResult = BuilderUtils.hashFloat(this.sizeXxs, sizeNoneResult, 31);
        int sizeXsResult = BuilderUtils.hashFloat(this.sizeXs, sizeXxsResult, 31);
        int sizeSResult = BuilderUtils.hashFloat(this.sizeS, sizeXsResult, 31);
        int sizeMResult = BuilderUtils.hashFloat(this.sizeM, sizeSResult, 31);
        int sizeLResult = BuilderUtils.hashFloat(this.sizeL, sizeMResult, 31);
        int sizeXlResult = BuilderUtils.hashFloat(this.sizeXl, sizeLResult, 31);
        int size2xlResult = BuilderUtils.hashFloat(this.size2xl, sizeXlResult, 31);
        int size3xlResult = BuilderUtils.hashFloat(this.size3xl, size2xlResult, 31);
        int size4xlResult = BuilderUtils.hashFloat(this.size4xl, size3xlResult, 31);
        int size5xlResult = BuilderUtils.hashFloat(this.size5xl, size4xlResult, 31);
        int size6xlResult = BuilderUtils.hashFloat(this.size6xl, size5xlResult, 31);
        int size7xlResult = BuilderUtils.hashFloat(this.size7xl, size6xlResult, 31);
        return Float.hashCode(this.size8xl) + size7xlResult;
    }

    @Override
    public final String toString() {
        String sizeNone = UnitUtils.formatFloat(this.sizeNone);
        String sizeXxs = UnitUtils.formatFloat(this.sizeXxs);
        String sizeXs = UnitUtils.formatFloat(this.sizeXs);
        String sizeS = UnitUtils.formatFloat(this.sizeS);
        String sizeM = UnitUtils.formatFloat(this.sizeM);
        String sizeL = UnitUtils.formatFloat(this.sizeL);
        String sizeXl = UnitUtils.formatFloat(this.sizeXl);
        String size2xl = UnitUtils.formatFloat(this.size2xl);
        String size3xl = UnitUtils.formatFloat(this.size3xl);
        String size4xl = UnitUtils.formatFloat(this.size4xl);
        String size5xl = UnitUtils.formatFloat(this.size5xl);
        String size6xl = UnitUtils.formatFloat(this.size6xl);
        String size7xl = UnitUtils.formatFloat(this.size7xl);
        String size8xlStr = UnitUtils.formatFloat(this.size8xl);
        // Each appendFour call ends on the next field's label, so that field's value, passed first
        // in the following call, lands right after its name.
        StringBuilder sb = MiscUtils.buildFour("SizeToken(sizeNone=", sizeNone, ", sizeXxs=", sizeXxs, ", sizeXs=");
        MiscUtils.appendFour(sb, sizeXs, ", sizeS=", sizeS, ", sizeM=");
        MiscUtils.appendFour(sb, sizeM, ", sizeL=", sizeL, ", sizeXl=");
        MiscUtils.appendFour(sb, sizeXl, ", size2xl=", size2xl, ", size3xl=");
        MiscUtils.appendFour(sb, size3xl, ", size4xl=", size4xl, ", size5xl=");
        MiscUtils.appendFour(sb, size5xl, ", size6xl=", size6xl, ", size7xl=");
        return BuilderUtils.appendFourStrings(sb, size7xl, ", size8xl=", size8xlStr, ")");
    }
}
