/*
 * Field-less event exposed through a single INSTANCE built in the static initializer.
 */
package profile;

import app.events.FragmentEvent;

public final class NavigateToHomeEvent extends FragmentEvent {
    public static final NavigateToHomeEvent INSTANCE;

    static {
        INSTANCE = new NavigateToHomeEvent();
    }
}
