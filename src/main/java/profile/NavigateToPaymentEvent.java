/*
 * Event with no fields, shared through INSTANCE, which the static block creates once.
 */
package profile;

import app.events.FragmentEvent;

public final class NavigateToPaymentEvent extends FragmentEvent {
    public static final NavigateToPaymentEvent INSTANCE;

    static {
        INSTANCE = new NavigateToPaymentEvent();
    }
}
