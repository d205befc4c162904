/*
 * Stateless fragment event, reached through its one shared INSTANCE.
 */
package profile;

import app.events.FragmentEvent;

public final class ProfileLoading extends FragmentEvent {
    public static final ProfileLoading INSTANCE = new ProfileLoading();
}
