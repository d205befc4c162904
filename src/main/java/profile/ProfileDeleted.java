/*
 * Stateless fragment event, reached through one shared INSTANCE.
 */
package profile;

import app.events.FragmentEvent;

public final class ProfileDeleted extends FragmentEvent {
    public static final ProfileDeleted INSTANCE = new ProfileDeleted();
}
