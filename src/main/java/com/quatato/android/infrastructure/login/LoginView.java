/*
 * Declares what a login screen must render: the prefilled credentials, the remember-me state and a
 * loading dialog, plus one message for each kind of failure and a way to close itself.
 */
package com.quatato.android.infrastructure.login;

import com.quatato.android.domain.authentication.ClientCredentials;
import com.quatato.sdk.mvp.UiView;

public interface LoginView extends UiView {
    void setClientCredentials(ClientCredentials clientCredentials);
    void setRememberMe(boolean rememberMe);
    void showLoadingDialog(boolean show);
    void showMissingUserName();
    void showMissingPassword();
    void showMissingInternet();
    void showGenericError();
    void showTimeout();
    void showUnauthorized();
    void close();
}
