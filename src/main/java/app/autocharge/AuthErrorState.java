/*
 * Dialog state that holds one AuthError, set once in the constructor.
 */
package app.autocharge;

import com.bravara.lib.domain.base.model.AuthError;

public final class AuthErrorState implements ActivationDialogState {
    public final AuthError error;

    public AuthErrorState(AuthError error) {
        this.error = error;
    }
}
