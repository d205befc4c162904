/*
 * Stateless event offered as the static INSTANCE, created once during class initialization.
 */
package profile;

import app.events.FragmentEvent;

public final class NavigateToNotificationsEvent extends FragmentEvent {
    public static final NavigateToNotificationsEvent INSTANCE;

    static {
        INSTANCE = new NavigateToNotificationsEvent();
    }
}
