/*
 * Holds fifteen fixed padding values, from 0 up to 96, all set by the no-argument constructor, and
 * gives the type value semantics. equals and hashCode both walk every field in declaration order,
 * so two instances are equal only when all fifteen floats match, and equal instances always hash
 * alike. toString renders each value with a .dp suffix and builds the text through MiscUtils
 * helpers, ending with the last value and a closing parenthesis.
 */
package app.theme;

import app.utils.MiscUtils;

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
     * Values rise strictly from paddingNone to padding9xl: in steps of 2 up to 8, then in steps of
     * 4, 8 or 16 (12, 16, 20, 24, 32, 48, 56, 64, 80, 96).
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

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null argument fails the instanceof test and yields false; because the class is final,
        // passing instanceof means the exact same class, which keeps equals symmetric.
        if (!(other instanceof PaddingToken)) {
            return false;
        }
        PaddingToken that = (PaddingToken) other;
        // Comparing with Float.compare rather than == makes NaN equal to itself and keeps 0.0
        // apart from -0.0, in line with Float.hashCode.
        return Float.compare(this.paddingNone, that.paddingNone) == 0 && Float.compare(this.paddingXxs, that.paddingXxs) == 0
            && Float.compare(this.paddingXs, that.paddingXs) == 0 && Float.compare(this.paddingS, that.paddingS) == 0 && Float.compare(this.paddingM, that.paddingM) == 0
            && Float.compare(this.paddingL, that.paddingL) == 0 && Float.compare(this.paddingXl, that.paddingXl) == 0 && Float.compare(this.padding2xl, that.padding2xl) == 0
            && Float.compare(this.padding3xl, that.padding3xl) == 0 && Float.compare(this.padding4xl, that.padding4xl) == 0 && Float.compare(this.padding5xl, that.padding5xl) == 0
            && Float.compare(this.padding6xl, that.padding6xl) == 0 && Float.compare(this.padding7xl, that.padding7xl) == 0 && Float.compare(this.padding8xl, that.padding8xl) == 0
            && Float.compare(this.padding9xl, that.padding9xl) == 0;
    }

    @Override
    public final int hashCode() {
        // A 31-based polynomial hash: each step adds the next field's hash to the running total
        // and multiplies by 31, and int overflow simply wraps. paddingNone is 0f, whose
        // Float.hashCode is 0, so the first term here is 0.
        int paddingNoneResult = Float.hashCode(this.paddingNone) * 31;
        int paddingXxsResult = (paddingNoneResult + Float.hashCode(this.paddingXxs)) * 31;
        int paddingXsResult = (paddingXxsResult + Float.hashCode(this.paddingXs)) * 31;
        int paddingSResult = (paddingXsResult + Float.hashCode(this.paddingS)) * 31;
        int paddingMResult = (paddingSResult + Float.hashCode(this.paddingM)) * 31;
        int paddingLResult = (paddingMResult + Float.hashCode(this.paddingL)) * 31;
        int paddingXlResult = (paddingLResult + Float.hashCode(this.paddingXl)) * 31;
        int padding2xlResult = (paddingXlResult + Float.hashCode(this.padding2xl)) * 31;
        int padding3xlResult = (padding2xlResult + Float.hashCode(this.padding3xl)) * 31;
        int padding4xlResult = (padding3xlResult + Float.hashCode(this.padding4xl)) * 31;
        int padding5xlResult = (padding4xlResult + Float.hashCode(this.padding5xl)) * 31;
        int padding6xlResult = (padding5xlResult + Float.hashCode(this.padding6xl)) * 31;
        int padding7xlResult = (padding6xlResult + Float.hashCode(this.padding7xl)) * 31;
        int padding8xlResult = (padding7xlResult + Float.hashCode(this.padding8xl)) * 31;
        // The last field is added without a further multiply by 31, which closes the polynomial.
        return Float.hashCode(this.padding9xl) + padding8xlResult;
    }

    @Override
    public final String toString() {
        // The .dp suffix is appended to the Float.toString text, so paddingM 8f becomes 8.0.dp.
        String paddingNone = (this.paddingNone + ".dp");
        String paddingXxs = (this.paddingXxs + ".dp");
        String paddingXs = (this.paddingXs + ".dp");
        String paddingS = (this.paddingS + ".dp");
        String paddingM = (this.paddingM + ".dp");
        String paddingL = (this.paddingL + ".dp");
        String paddingXl = (this.paddingXl + ".dp");
        String padding2xl = (this.padding2xl + ".dp");
        String padding3xl = (this.padding3xl + ".dp");
        String padding4xl = (this.padding4xl + ".dp");
        String padding5xl = (this.padding5xl + ".dp");
        String padding6xl = (this.padding6xl + ".dp");
        String padding7xl = (this.padding7xl + ".dp");
        String padding8xl = (this.padding8xl + ".dp");
        String padding9xlStr = (this.padding9xl + ".dp");
        // The arguments alternate between label strings and value strings. Each appendFour call
        // starts with the value that belongs to the label ending the previous call. The final
        // value and closing parenthesis are appended directly.
        StringBuilder sb = MiscUtils.buildFour("ContainerPaddingToken(paddingNone=", paddingNone, ", paddingXxs=", paddingXxs, ", paddingXs=");
        MiscUtils.appendFour(sb, paddingXs, ", paddingS=", paddingS, ", paddingM=");
        MiscUtils.appendFour(sb, paddingM, ", paddingL=", paddingL, ", paddingXl=");
        MiscUtils.appendFour(sb, paddingXl, ", padding2xl=", padding2xl, ", padding3xl=");
        MiscUtils.appendFour(sb, padding3xl, ", padding4xl=", padding4xl, ", padding5xl=");
        MiscUtils.appendFour(sb, padding5xl, ", padding6xl=", padding6xl, ", padding7xl=");
        MiscUtils.appendFour(sb, padding7xl, ", padding8xl=", padding8xl, ", padding9xl=");
        return sb.append(padding9xlStr).append(")").toString();
    }
}
