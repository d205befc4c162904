/*
 * Fragment event that carries one AuthError value, fixed at construction.
 */
package profile;

import com.bravara.lib.domain.base.model.AuthError;

import app.events.FragmentEvent;

public final class ProfileAuthError extends FragmentEvent {
    public final AuthError error;

    public ProfileAuthError(AuthError error) {
        this.error = error;
    }
}
