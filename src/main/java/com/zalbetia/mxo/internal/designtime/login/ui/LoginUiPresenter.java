/*
 * Login presenter contract: submit a username, password and remember-me flag, acknowledge an
 * error, or close.
 */
package com.zalbetia.mxo.internal.designtime.login.ui;

import com.zalbetia.mxo.internal.ui.mvp.UiPresenter;

public interface LoginUiPresenter extends UiPresenter<LoginView> {
    void acknowledgeError();

    void close();

    void login(String username, String password, boolean rememberMe);
}
