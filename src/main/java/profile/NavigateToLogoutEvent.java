/*
 * Provides one reusable, state-free event instance through INSTANCE, set up at class load.
 */
package profile;

import app.events.FragmentEvent;

public final class NavigateToLogoutEvent extends FragmentEvent {
    public static final NavigateToLogoutEvent INSTANCE;

    static {
        INSTANCE = new NavigateToLogoutEvent();
    }
}
