package com.quatato.android.infrastructure.features.preview;

import com.quatato.sdk.mvp.UiPresenter;

/**
 * Presenter side of the preview panel, bound to a PreviewPanelView.
 */
public interface PreviewPanelPresenter extends UiPresenter<PreviewPanelView> {
    void dismiss();

    void exit();

    void sdkSettings();

    void selectInTheWorks();

    void selectLaunchpad();

    void selectLive();
}
