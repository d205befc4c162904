/*
 * Holds fourteen fixed size values, from 0 up to 160, all set by the no-argument constructor, and
 * gives the type value semantics. equals and hashCode read every field in declaration order with
 * Float.compare and Float.hashCode, so equal instances always produce equal hashes. toString
 * renders each value with a .dp suffix and builds the text through MiscUtils helpers. The chain
 * ends with the size8xl entry and a closing parenthesis.
 */
package app.theme;

import app.utils.MiscUtils;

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
     * Values climb 0, 8, 16, 20, 24, 32, 40, 48, 56, 64, 80, 96, 128, 160. The smallest non-zero
     * size is 8, unlike the 2 used by the padding and spacing groups.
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

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null argument fails instanceof and gives false. The class is final, so the check only
        // admits SizeToken itself.
        if (!(other instanceof SizeToken)) {
            return false;
        }
        SizeToken that = (SizeToken) other;
        // All fourteen fields must match under Float.compare, which treats NaN as equal to NaN and
        // 0.0 as distinct from -0.0.
        return Float.compare(this.sizeNone, that.sizeNone) == 0 && Float.compare(this.sizeXxs, that.sizeXxs) == 0 && Float.compare(this.sizeXs, that.sizeXs) == 0
            && Float.compare(this.sizeS, that.sizeS) == 0 && Float.compare(this.sizeM, that.sizeM) == 0 && Float.compare(this.sizeL, that.sizeL) == 0
            && Float.compare(this.sizeXl, that.sizeXl) == 0 && Float.compare(this.size2xl, that.size2xl) == 0 && Float.compare(this.size3xl, that.size3xl) == 0
            && Float.compare(this.size4xl, that.size4xl) == 0 && Float.compare(this.size5xl, that.size5xl) == 0 && Float.compare(this.size6xl, that.size6xl) == 0
            && Float.compare(this.size7xl, that.size7xl) == 0 && Float.compare(this.size8xl, that.size8xl) == 0;
    }

    @Override
    public final int hashCode() {
        // The running total is multiplied by 31 after each field is added, and int overflow wraps
        // without error. sizeNone is 0f, so this first term is 0.
        int sizeNoneResult = Float.hashCode(this.sizeNone) * 31;
        int sizeXxsResult = (sizeNoneResult + Float.hashCode(this.sizeXxs)) * 31;
        int sizeXsResult = (sizeXxsResult + Float.hashCode(this.sizeXs)) * 31;
        int sizeSResult = (sizeXsResult + Float.hashCode(this.sizeS)) * 31;
        int sizeMResult = (sizeSResult + Float.hashCode(this.sizeM)) * 31;
        int sizeLResult = (sizeMResult + Float.hashCode(this.sizeL)) * 31;
        int sizeXlResult = (sizeLResult + Float.hashCode(this.sizeXl)) * 31;
        int size2xlResult = (sizeXlResult + Float.hashCode(this.size2xl)) * 31;
        int size3xlResult = (size2xlResult + Float.hashCode(this.size3xl)) * 31;
        int size4xlResult = (size3xlResult + Float.hashCode(this.size4xl)) * 31;
        int size5xlResult = (size4xlResult + Float.hashCode(this.size5xl)) * 31;
        int size6xlResult = (size5xlResult + Float.hashCode(this.size6xl)) * 31;
        int size7xlResult = (size6xlResult + Float.hashCode(this.size7xl)) * 31;
        // The last field is added without a trailing multiply, so field order fixes the result.
        return Float.hashCode(this.size8xl) + size7xlResult;
    }

    @Override
    public final String toString() {
        // A .dp suffix follows the Float.toString text, so sizeM 24f becomes 24.0.dp.
        String sizeNone = (this.sizeNone + ".dp");
        String sizeXxs = (this.sizeXxs + ".dp");
        String sizeXs = (this.sizeXs + ".dp");
        String sizeS = (this.sizeS + ".dp");
        String sizeM = (this.sizeM + ".dp");
        String sizeL = (this.sizeL + ".dp");
        String sizeXl = (this.sizeXl + ".dp");
        String size2xl = (this.size2xl + ".dp");
        String size3xl = (this.size3xl + ".dp");
        String size4xl = (this.size4xl + ".dp");
        String size5xl = (this.size5xl + ".dp");
        String size6xl = (this.size6xl + ".dp");
        String size7xl = (this.size7xl + ".dp");
        String size8xlStr = (this.size8xl + ".dp");
        // The arguments alternate label and value. Each later call begins with the value for the
        // label that ended the call before it.
        StringBuilder sb = MiscUtils.buildFour("SizeToken(sizeNone=", sizeNone, ", sizeXxs=", sizeXxs, ", sizeXs=");
        MiscUtils.appendFour(sb, sizeXs, ", sizeS=", sizeS, ", sizeM=");
        MiscUtils.appendFour(sb, sizeM, ", sizeL=", sizeL, ", sizeXl=");
        MiscUtils.appendFour(sb, sizeXl, ", size2xl=", size2xl, ", size3xl=");
        MiscUtils.appendFour(sb, size3xl, ", size4xl=", size4xl, ", size5xl=");
        MiscUtils.appendFour(sb, size5xl, ", size6xl=", size6xl, ", size7xl=");
        return sb.append(size7xl).append(", size8xl=").append(size8xlStr).append(")").toString();
    }
}
