/*
 * Like the latitude table but with one less in the exponent for even lengths, so even lengths get
 * twice the value: length 0 gives 180 / 2^-1 = 360 and length 2 gives 180 / 2^4 = 11.25.
 */
package geo.geohash;

public abstract class LongitudeErrors {
    public static final double[] longitudeErrors;

    static {
        double exponent;
        double[] errors = new double[13];
        for (int i = 0; i <= 12; i++) {
            // reading the field initialises Geohash
            int zero = Geohash.zero;
            if (i % 2 == 0) {
                exponent = (i * 2.5d) - 1.0d;
            } else {
                exponent = (i * 2.5d) - 0.5d;
            }
            errors[i] = 180.0d / Math.pow(2.0d, exponent);
        }
        longitudeErrors = errors;
    }
}
