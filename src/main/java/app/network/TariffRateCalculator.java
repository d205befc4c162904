/*
 * Computes a packed x/y position. It reads a packed maximum size from provider, adds its width to
 * source.a and its height to source.b, and passes each sum with the matching halves of
 * sizeFromSource and size to OptInUiUtils.computeOffset.
 */
package app.network;

import app.units.j;
import app.units.k_2;
import app.units.m_2;

import u5.d0_2;

public final class TariffRateCalculator implements d0_2 {
    public final r50.Function0 provider;

    public TariffRateCalculator(r50.Function0 provider) {
        this.provider = provider;
    }

    @Override
    public long a(k_2 source, long size, m_2 layoutDirection, long sizeFromSource) {
        j maxSize = (j) provider.invoke();
        long maxSizeLong = maxSize.a;
        int sourceVisibility = source.a;
        // Each packed long holds width in the high 32 bits and height in the low 32. For example,
        // (100L << 32) | 40 yields 100 and 40.
        int maxWidth = (int) (maxSizeLong >> 32);
        int maxHeight = (int) (maxSizeLong & 0xFFFFFFFFL);
        int verticalVisibility = source.b;
        int sourceWidth = (int) (sizeFromSource >> 32);
        int sourceHeight = (int) (sizeFromSource & 0xFFFFFFFFL);
        int agentMax = (int) (size >> 32);
        // Only the x axis follows layout direction; the y call always passes true.
        boolean isStart = layoutDirection == m_2.Ltr;
        int x = app.automation.model.OptInUiUtils.computeOffset(sourceVisibility + maxWidth, sourceWidth, agentMax, isStart);
        int y = app.automation.model.OptInUiUtils.computeOffset(verticalVisibility + maxHeight, sourceHeight, (int) (size & 0xFFFFFFFFL), true);
        // The y value is masked to 32 bits before the OR, so a negative y cannot sign-extend into
        // the x half.
        long xLong = (long) x;
        // x goes into the high, y into the low 32 bits
        return (xLong << 32) | ((long) y & 0xFFFFFFFFL);
    }
}
