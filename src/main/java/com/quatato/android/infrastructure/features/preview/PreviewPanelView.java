/*
 * Contract for the preview panel view, built on UiView. Callers can show or hide it against an
 * Activity, toggle a loading state, set its display and status-bar heights, and give it mode,
 * log-status, monitor-URL and tid details.
 */
package com.quatato.android.infrastructure.features.preview;

import android.app.Activity;

import com.quatato.android.infrastructure.features.sdkmode.SdkMode;
import com.quatato.sdk.mvp.UiView;

public interface PreviewPanelView extends UiView {
    void destroy();

    void hide();

    void setDisplayHeight(int height);

    /**
     * Launchpad and live each take their own browser URL and tid pair, while setTid sets a tid on
     * its own.
     */
    void setLaunchpadInformation(String browserUrl, String tid);

    void setLiveInformation(String browserUrl, String tid);

    void setLogStatus(boolean enable);

    void setMode(SdkMode mode);

    void setMonitorUrl(String monitorUrl);

    void setStatusBarHeight(int height);

    void setTid(String tid);

    void setVisibleInformation(PreviewPanelVisibleInformation visibleInformation);

    void show(Activity activity);

    void showLoading(boolean show, Activity activity);
}
