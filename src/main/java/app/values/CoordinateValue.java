/*
 * Value variant holding a latitude and longitude as doubles, stored without range checks.
 */
package app.values;

public final class CoordinateValue extends Value {

    public final double latitude;
    public final double longitude;

    public CoordinateValue(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

}
