/*
 * Stateless fragment event, available as one shared INSTANCE.
 */
package profile;

import app.events.FragmentEvent;

public final class ProfileEmpty extends FragmentEvent {
    public static final ProfileEmpty INSTANCE = new ProfileEmpty();
}
