/*
 * Holds one shared, field-less event instance in INSTANCE, built on class load.
 */
package profile;

import app.events.FragmentEvent;

public final class NavigateToSettingsEvent extends FragmentEvent {
    public static final NavigateToSettingsEvent INSTANCE;

    static {
        INSTANCE = new NavigateToSettingsEvent();
    }
}
