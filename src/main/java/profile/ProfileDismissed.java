/*
 * Field-less fragment event, used only through its shared INSTANCE.
 */
package profile;

import app.events.FragmentEvent;

public final class ProfileDismissed extends FragmentEvent {
    public static final ProfileDismissed INSTANCE = new ProfileDismissed();
}
