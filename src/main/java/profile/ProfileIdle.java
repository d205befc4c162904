/*
 * Field-less fragment event, used through a single shared INSTANCE.
 */
package profile;

import app.events.FragmentEvent;

public final class ProfileIdle extends FragmentEvent {
    public static final ProfileIdle INSTANCE = new ProfileIdle();
}
