/*
 * Fragment event that carries one name string, set at construction.
 */
package profile;

import app.events.FragmentEvent;

public final class ProfileName extends FragmentEvent {
    public final String name;

    public ProfileName(String name) {
        this.name = name;
    }
}
