/*
 * Holds an immutable, serializable pair of double bounds with value equality, so a range can be
 * compared, used as a set member or map key, and printed. equals and hashCode both work on the
 * bit-level comparison of the two fields, which keeps equal objects' hashes equal.
 */
package model.price;

import java.io.Serializable;

import app.storage.BuilderUtils;

public final class PriceLimitRange implements Serializable {

    public final double minRangeValue;
    public final double maxRangeValue;

    public PriceLimitRange(double minRangeValue, double maxRangeValue) {
        this.minRangeValue = minRangeValue;
        this.maxRangeValue = maxRangeValue;
    }

    public final boolean equals(Object obj) {
        boolean sameMin;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PriceLimitRange)) {
            return false;
        }
        PriceLimitRange priceLimitRange = (PriceLimitRange) obj;
        // Double.compare is used instead of == so that NaN equals NaN and 0.0 differs from -0.0,
        // which matches Double.hashCode. Any other comparison here could give equal objects
        // different hashes.
        if (Double.compare(this.minRangeValue, priceLimitRange.minRangeValue) == 0) {
            sameMin = true;
        } else {
            sameMin = false;
        }
        if (!sameMin) {
            return false;
        }
        if (Double.compare(this.maxRangeValue, priceLimitRange.maxRangeValue) == 0) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // The min hash is weighted by 31, so swapped bounds usually hash apart. For example, (1.0,
        // 2.0) and (2.0, 1.0) give different sums.
        return Double.hashCode(this.maxRangeValue) + (Double.hashCode(this.minRangeValue) * 31);
    }

    public final String toString() {
        StringBuilder builder = BuilderUtils.newBuilderDouble("PriceLimitRange(minRangeValue=", this.minRangeValue, ", maxRangeValue=");
        return BuilderUtils.appendDoubleAndBuild(builder, this.maxRangeValue, ")");
    }
}
