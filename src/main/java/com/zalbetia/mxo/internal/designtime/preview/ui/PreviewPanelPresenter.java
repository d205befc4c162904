package com.zalbetia.mxo.internal.designtime.preview.ui;

import com.zalbetia.mxo.internal.ui.mvp.UiPresenter;

/**
 * Presents the preview panel: its dismissal, the exit from preview, the SDK settings button and the
 * choice of release (in the works, launchpad, live).
 */
public interface PreviewPanelPresenter extends UiPresenter<PreviewPanelView> {
    void dismiss();

    void exit();

    void sdkSettings();

    void selectInTheWorks();

    void selectLaunchpad();

    void selectLive();
}
