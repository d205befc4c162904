/*
 * Presenter contract for the SDK configuration screen, receiving submitted configuration field
 * values and site key changes.
 */
package com.quatato.android.infrastructure.features.adminconfig.sdkconfig;

import com.quatato.sdk.mvp.UiPresenter;

public interface SdkConfigPresenter extends UiPresenter<SdkConfigView> {

  void onUpdateConfigClicked(ConfigFieldValues configFieldValues);

  void updateSiteKey(String newSiteKey);

}
