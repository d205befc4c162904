/*
 * No-field finder event, available as a single shared INSTANCE.
 */
package app.finder;

public final class LocationDisabledEvent extends FinderEvent {
    public static final LocationDisabledEvent INSTANCE = new LocationDisabledEvent();
}
