/*
 * AppEvent carrying a latitude and a longitude as doubles, both fixed at construction.
 */
package app.input.value;

import app.events.AppEvent;

public final class CoordinateValue extends AppEvent {
    public final double latitude;
    public final double longitude;

    public CoordinateValue(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
