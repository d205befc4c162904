/*
 * Presenter contract for the SDK configuration screen that reacts to a changed site key.
 */
package com.zalbetia.mxo.internal.designtime.sdkconfig.ui;

import com.zalbetia.mxo.internal.configuration.SiteKey;
import com.zalbetia.mxo.internal.ui.mvp.UiPresenter;

public interface SdkConfigPresenter extends UiPresenter<SdkConfigView> {

  void onSiteKeyChanged(SiteKey siteKey);
}
