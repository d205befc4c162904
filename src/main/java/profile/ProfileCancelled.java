/*
 * Stateless fragment event, used through its single shared INSTANCE.
 */
package profile;

import app.events.FragmentEvent;

public final class ProfileCancelled extends FragmentEvent {
    public static final ProfileCancelled INSTANCE = new ProfileCancelled();
}
