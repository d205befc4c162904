/*
 * Fragment event carrying one boolean flag, set at construction.
 */
package profile;

import app.events.FragmentEvent;

public final class ProfileFlag extends FragmentEvent {
    public final boolean flag;

    public ProfileFlag(boolean flag) {
        this.flag = flag;
    }
}
