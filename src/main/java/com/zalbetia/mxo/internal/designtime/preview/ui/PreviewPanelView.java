/*
 * View contract for a preview panel that is shown on and hidden from an activity and finally
 * destroyed; its presenter pushes in layout heights, the SDK mode, log and loading state, and
 * launchpad, live, monitor URL and tid details.
 */
package com.zalbetia.mxo.internal.designtime.preview.ui;

import android.app.Activity;

import com.zalbetia.mxo.internal.configuration.SdkMode;
import com.zalbetia.mxo.internal.ui.mvp.UiView;

public interface PreviewPanelView extends UiView {

  void show(Activity activity);

  void hide();

  void destroy();

  void setStatusBarHeight(int height);

  void setDisplayHeight(int height);

  void setMode(SdkMode mode);

  void setLogStatus(boolean enabled);

  void showLoading(boolean showLoading, Activity activity);

  void setVisibleInformation(PreviewPanelVisibleInformation visibleInformation);

  void setLaunchpadInformation(String launchpadName, String launchpadDate);

  void setLiveInformation(String liveName, String liveDate);

  void setMonitorUrl(String monitorUrl);

  void setTid(String tid);
}
