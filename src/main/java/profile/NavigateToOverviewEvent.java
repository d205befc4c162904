/*
 * A single static INSTANCE of this field-less event is created when the class loads.
 */
package profile;

import app.events.FragmentEvent;

public final class NavigateToOverviewEvent extends FragmentEvent {
    public static final NavigateToOverviewEvent INSTANCE;

    static {
        INSTANCE = new NavigateToOverviewEvent();
    }
}
