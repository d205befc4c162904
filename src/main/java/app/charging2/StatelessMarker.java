/*
 * Two distinct field-less instances act as navigation actions, each equal only to itself.
 */
package app.charging2;

public final class StatelessMarker implements ChargingNavAction {
    public static final StatelessMarker primary = new StatelessMarker();
    public static final StatelessMarker secondary = new StatelessMarker();
}
