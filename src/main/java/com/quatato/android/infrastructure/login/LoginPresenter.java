/*
 * Declares the presenter side of the login screen, which drives a LoginView through the shared
 * UiPresenter contract.
 */
package com.quatato.android.infrastructure.login;

import com.quatato.sdk.mvp.UiPresenter;

public interface LoginPresenter extends UiPresenter<LoginView> {
    void acknowledgeError();
    void login(String userName, String password, boolean rememberMe);
    void close();
}
