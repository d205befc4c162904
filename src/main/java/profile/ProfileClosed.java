/*
 * Field-less fragment event, used through one shared INSTANCE.
 */
package profile;

import app.events.FragmentEvent;

public final class ProfileClosed extends FragmentEvent {
    public static final ProfileClosed INSTANCE = new ProfileClosed();
}
