/*
 * Contract for the admin configuration screen's presenter, taking logging toggles, log sharing and
 * SDK-config requests.
 */
package com.quatato.android.infrastructure.features.adminconfig;

import com.quatato.sdk.mvp.UiPresenter;

public interface AdminConfigPresenter extends UiPresenter<AdminConfigView> {

  void enabledLogging(boolean enabled);

  void onShareLog();

  void onSdkConfigClicked();

}
