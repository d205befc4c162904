package profile;

import app.events.FragmentEvent;

/**
 * The removal (deletion or leaving) of the current profile has been requested; no payload, share
 * INSTANCE.
 */
public final class ProfileRemovalStarted extends FragmentEvent {
    public static final ProfileRemovalStarted INSTANCE = new ProfileRemovalStarted();
}
