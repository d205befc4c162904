/*
 * Precomputes, for geohash lengths 0 to 12, 180 divided by 2 raised to 2.5 per character, less 0.5
 * for odd lengths; e.g. length 2 gives 180 / 2^5 = 5.625.
 */
package geo.geohash;

public abstract class LatitudeErrors {
    public static final double[] latitudeErrors;

    static {
        double exponent;
        double[] errors = new double[13];
        for (int i = 0; i <= 12; i++) {
            // reading the field initialises Geohash
            int zero = Geohash.zero;
            if (i % 2 == 0) {
                exponent = (i * 2.5d) + 0.0d;
            } else {
                exponent = (i * 2.5d) - 0.5d;
            }
            errors[i] = 180.0d / Math.pow(2.0d, exponent);
        }
        latitudeErrors = errors;
    }
}
