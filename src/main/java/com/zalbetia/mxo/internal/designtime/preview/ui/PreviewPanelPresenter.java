/*
 * Presenter contract for the preview panel, bound to a PreviewPanelView through UiPresenter. It
 * handles the panel's user actions.
 */
package com.zalbetia.mxo.internal.designtime.preview.ui;

import com.zalbetia.mxo.internal.ui.mvp.UiPresenter;

public interface PreviewPanelPresenter extends UiPresenter<PreviewPanelView> {
    void dismiss();

    void exit();

    void sdkSettings();

    void selectInTheWorks();

    void selectLaunchpad();

    void selectLive();
}
