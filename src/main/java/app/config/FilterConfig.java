/*
 * Immutable value holding a maximum and a minimum price limit. Equality, hash and text form all
 * use both doubles. The constructor does not check that the minimum is at or below the maximum.
 */
package app.config;

import app.storage.BuilderUtils;

public final class FilterConfig {
    public final double maxPriceLimitForActiveTariff;
    public final double minPriceLimitForActiveTariff;

    public FilterConfig(double maxPriceLimitForActiveTariff, double minPriceLimitForActiveTariff) {
        super();
        this.maxPriceLimitForActiveTariff = maxPriceLimitForActiveTariff;
        this.minPriceLimitForActiveTariff = minPriceLimitForActiveTariff;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof FilterConfig)) {
            return false;
        }
        // Double.compare makes NaN equal to NaN and treats 0.0 and -0.0 as different. That keeps
        // equals consistent with Double.hashCode.
        if(Double.compare(this.maxPriceLimitForActiveTariff, ((FilterConfig)other).maxPriceLimitForActiveTariff) != 0) {
            return false;
        }
        return Double.compare(this.minPriceLimitForActiveTariff, ((FilterConfig)other).minPriceLimitForActiveTariff) == 0;
    }

    @Override
    public final int hashCode() {
        int maxHash = Double.hashCode(this.maxPriceLimitForActiveTariff);
        // The hash is the max hash times 31 plus the min hash, so swapping the two limits usually
        // changes it.
        return Double.hashCode(this.minPriceLimitForActiveTariff) + maxHash * 0x1F;
    }

    @Override
    public final String toString() {
        // BuilderUtils builds the text from the prefix, the max value, the separator, the min
        // value and a closing parenthesis.
        StringBuilder builder = BuilderUtils.newBuilderDouble("FilterConfig(maxPriceLimitForActiveTariff=", this.maxPriceLimitForActiveTariff, ", minPriceLimitForActiveTariff=");
        return BuilderUtils.appendDouble(builder, this.minPriceLimitForActiveTariff, ")");
    }
}
