/*
 * Stateless fragment event, reached through its shared INSTANCE.
 */
package profile;

import app.events.FragmentEvent;

public final class ProfileSaved extends FragmentEvent {
    public static final ProfileSaved INSTANCE = new ProfileSaved();
}
