/*
 * Static geohash helpers: the class initialiser builds per-direction, per-parity tables for
 * neighbours and borders, encode packs a latitude and longitude into a long, and
 * normalizeLongitude folds a longitude back into range.
 */
package geo.geohash;

import java.util.HashMap;
import java.util.Map;

public abstract class Geohash {
    /**
     * Assigned in the static block rather than as a constant, so reading it forces this class to
     * initialise.
     */
    public static final int zero;

    static {
        zero = 0;
        HashMap neighbours = newDirectionMap();
        ((Map) neighbours.get(Direction.RIGHT)).put(Parity.EVEN, "bc01fg45238967deuvhjyznpkmstqrwx");
        ((Map) neighbours.get(Direction.LEFT)).put(Parity.EVEN, "238967debc01fg45kmstqrwxuvhjyznp");
        ((Map) neighbours.get(Direction.TOP)).put(Parity.EVEN, "p0r21436x8zb9dcf5h7kjnmqesgutwvy");
        ((Map) neighbours.get(Direction.BOTTOM)).put(Parity.EVEN, "14365h7k9dcfesgujnmqp0r2twvyx8zb");
        // ODD entries are filled only after all four EVEN entries exist, because each ODD value is
        // copied from another direction's EVEN value.
        fillOddNeighbours(neighbours);
        HashMap borders = newDirectionMap();
        ((Map) borders.get(Direction.RIGHT)).put(Parity.EVEN, "bcfguvyz");
        ((Map) borders.get(Direction.LEFT)).put(Parity.EVEN, "0145hjnp");
        ((Map) borders.get(Direction.TOP)).put(Parity.EVEN, "prxz");
        ((Map) borders.get(Direction.BOTTOM)).put(Parity.EVEN, "028b");
        fillOddNeighbours(borders);
    }

    /**
     * Fills each direction's ODD entry from the EVEN entry of a turned direction: BOTTOM takes
     * LEFT, TOP takes RIGHT, LEFT takes BOTTOM and RIGHT takes TOP. An EVEN entry still missing at
     * call time is copied in as null.
     */
    public static void fillOddNeighbours(HashMap hashMap) {
        ((Map) hashMap.get(Direction.BOTTOM)).put(Parity.ODD, (String) ((Map) hashMap.get(Direction.LEFT)).get(Parity.EVEN));
        ((Map) hashMap.get(Direction.TOP)).put(Parity.ODD, (String) ((Map) hashMap.get(Direction.RIGHT)).get(Parity.EVEN));
        ((Map) hashMap.get(Direction.LEFT)).put(Parity.ODD, (String) ((Map) hashMap.get(Direction.BOTTOM)).get(Parity.EVEN));
        ((Map) hashMap.get(Direction.RIGHT)).put(Parity.ODD, (String) ((Map) hashMap.get(Direction.TOP)).get(Parity.EVEN));
    }

    /**
     * Maps each of the four directions to its own empty inner map, which callers then key by
     * Parity.
     */
    public static HashMap newDirectionMap() {
        HashMap hashMap = new HashMap();
        hashMap.put(Direction.BOTTOM, new HashMap());
        hashMap.put(Direction.TOP, new HashMap());
        hashMap.put(Direction.LEFT, new HashMap());
        hashMap.put(Direction.RIGHT, new HashMap());
        return hashMap;
    }

    /**
     * Interleaves bits by repeated halving, starting with longitude: each step halves the current
     * longitude or latitude range and sets the bit when the value lies in the upper half, a value
     * equal to the midpoint counting as upper. Bits fill from bit 63 downward, five per character,
     * and the count of characters is then ORed into the low bits, the layout GeohashCoverage reads
     * back.
     */
    public static long encode(int length, double latitude, double longitude) {
        long lengthBits;
        // First bit not used: length 1 gives 1L << 58, so bits 63 to 59 are filled, and length 12
        // stops at bit 3, leaving the low four bits free. Length 0 fills nothing and returns 0;
        // Java takes shift distances mod 64, so length 13 shifts by 1 and fills a single bit.
        long stopBit = (-9223372036854775808L) >>> (length * 5);
        long hash = 0;
        long bit = -9223372036854775808L;
        double minLatitude = -90.0d;
        double maxLatitude = 90.0d;
        double minLongitude = -180.0d;
        double maxLongitude = 180.0d;
        boolean isLongitudeBit = true;
        while (true) {
            if (bit == stopBit) {
                lengthBits = length;
                break;
            }
            if (isLongitudeBit) {
                double midLongitude = (minLongitude + maxLongitude) / 2.0d;
                if (longitude >= midLongitude) {
                    long updated = bit | hash;
                    minLongitude = midLongitude;
                    hash = updated;
                } else {
                    maxLongitude = midLongitude;
                }
            } else {
                double midLatitude = (minLatitude + maxLatitude) / 2.0d;
                if (latitude >= midLatitude) {
                    long updated = bit | hash;
                    minLatitude = midLatitude;
                    hash = updated;
                } else {
                    maxLatitude = midLatitude;
                }
            }
            isLongitudeBit = !isLongitudeBit;
            bit >>>= 1;
        }
        return lengthBits | hash;
    }

    public static double normalizeLongitude(double longitude) {
        // Negative inputs are mirrored: the absolute value is normalised and negated. Values above
        // 180 drop whole turns counted by floor((180 + x) / 360); e.g. 190 gives 1, so 190 - 360 =
        // -170, and 540 gives 2, so 540 - 720 = -180.
        return longitude < 0.0d ? -normalizeLongitude(Math.abs(longitude)) : longitude > 180.0d ? longitude - (Math.round(Math.floor((180.0d + longitude) / 360.0d)) * 360) : longitude;
    }
}
