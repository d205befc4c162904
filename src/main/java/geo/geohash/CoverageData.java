/*
 * Raw result of a geohash coverage: an array of packed long hashes, of which only the first length
 * entries count, plus a ratio.
 */
package geo.geohash;

import java.util.Arrays;

import app.storage.BuilderUtils;

public final class CoverageData {
    public final long[] hashes;
    public final double ratio;

    /**
     * The array is kept by reference, not copied, and may be longer than length.
     */
    public CoverageData(long[] hashes, int length, double ratio) {
        this.hashes = hashes;
        this.length = length;
        this.ratio = ratio;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Coverage [hashes=");
        long[] source = this.hashes;
        int count = this.length;
        // Only the first length entries are copied and printed, so slots past length never show; a
        // length larger than the array makes arraycopy throw.
        long[] copy = new long[count];
        System.arraycopy(source, 0, copy, 0, count);
        sb.append(Arrays.toString(copy));
        sb.append(", ratio=");
        return BuilderUtils.appendDouble(sb, this.ratio, "]");
    }

    public final int length;
}
