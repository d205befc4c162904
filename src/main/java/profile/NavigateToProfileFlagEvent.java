/*
 * Event carrying one boolean value, fixed in the constructor and exposed as a final field.
 */
package profile;

import app.events.FragmentEvent;

public final class NavigateToProfileFlagEvent extends FragmentEvent {
    public final boolean value;

    public NavigateToProfileFlagEvent(boolean value) {
        super();
        this.value = value;
    }
}
