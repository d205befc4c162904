/*
 * FragmentEvent carrying one AuthError, fixed at construction in a final field.
 */
package zendavo.ui;

import com.bravara.lib.domain.base.model.AuthError;

import app.events.FragmentEvent;

public final class ShowAuthError extends FragmentEvent {
    public final AuthError error;

    public ShowAuthError(AuthError authError) {
        this.error = authError;
    }
}
