/*
 * Dialog result carrying an AuthError value for whoever handles the result.
 */
package app.dialog;

import com.bravara.lib.domain.base.model.AuthError;



public final class AuthErrorState extends DialogResult {
    public final AuthError authError;

    public AuthErrorState(AuthError authError) {
        this.authError = authError;
    }

}
