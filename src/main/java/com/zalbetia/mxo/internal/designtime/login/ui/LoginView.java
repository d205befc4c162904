/*
 * Login view contract that the presenter fills with client credentials and the remember-me choice.
 */
package com.zalbetia.mxo.internal.designtime.login.ui;

import com.zalbetia.mxo.internal.designtime.authorization.ClientCredentials;
import com.zalbetia.mxo.internal.ui.mvp.UiView;

public interface LoginView extends UiView {
    void setClientCredentials(ClientCredentials clientCredentials);

    void setRememberMe(boolean rememberMe);
}
