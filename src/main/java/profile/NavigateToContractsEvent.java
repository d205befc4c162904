/*
 * One shared instance of this field-less event, created when the class loads.
 */
package profile;

import app.events.FragmentEvent;

public final class NavigateToContractsEvent extends FragmentEvent {
    public static final NavigateToContractsEvent INSTANCE;

    static {
        INSTANCE = new NavigateToContractsEvent();
    }
}
