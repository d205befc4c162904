/*
 * Field-less fragment event, used through one shared INSTANCE.
 */
package profile;

import app.events.FragmentEvent;

public final class ProfileRetry extends FragmentEvent {
    public static final ProfileRetry INSTANCE = new ProfileRetry();
}
