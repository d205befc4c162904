/*
 * Turns a CoverageData into a sorted set of geohash strings: each of its first length packed longs
 * is decoded into text and added to a TreeSet, so duplicates collapse and iteration follows string
 * order; the ratio is carried over unchanged.
 */
package geo.geohash;

import java.util.TreeSet;

import app.storage.BuilderUtils;

public final class GeohashCoverage {
    public final TreeSet hashes;
    public final double ratio;

    public GeohashCoverage(CoverageData coverageData) {
        this.ratio = coverageData.ratio;
        this.hashes = new TreeSet();
        int length = coverageData.length;
        long[] copy = new long[length];
        System.arraycopy(coverageData.hashes, 0, copy, 0, length);
        for (int index = 0; index < length; index++) {
            long packed = copy[index];
            // the low 4 bits hold the number of characters, the characters sit 5 bits each from the top
            int charCount = (int) (packed & 15);
            // A count outside 1 to 12 makes the constructor throw IllegalArgumentException, so one
            // bad entry rejects the whole input.
            if (charCount > 12 || charCount < 1) {
                throw new IllegalArgumentException(BuilderUtils.concatWithLong(packed, "invalid long geohash "));
            }
            char[] chars = new char[charCount];
            for (int position = 0; position < charCount; position++) {
                // The unsigned shift yields the top five bits as 0 to 31, an index into the
                // 32-character alphabet, and the following left shift brings the next group up;
                // e.g. top bits 01101 pick index 13, 'e'.
                chars[position] = "0123456789bcdefghjkmnpqrstuvwxyz".charAt((int) (packed >>> 59));
                packed <<= 5;
            }
            this.hashes.add(new String(chars));
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Coverage [hashes=");
        sb.append(this.hashes);
        sb.append(", ratio=");
        return BuilderUtils.appendDouble(sb, this.ratio, "]");
    }
}
