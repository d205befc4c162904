/*
 * Fragment event carrying one message string, fixed when created.
 */
package profile;

import app.events.FragmentEvent;

public final class ProfileMessage extends FragmentEvent {
    public final String message;

    public ProfileMessage(String message) {
        this.message = message;
    }
}
