package com.zalbetia.mxo.internal.designtime.capture.configurationsuccess.ui;

import com.zalbetia.mxo.internal.ui.mvp.UiPresenter;

/**
 * Presents the confirmation of a saved capture or tracking point; closing it leaves the screen.
 */
public interface CaptureConfigurationSuccessPresenter extends UiPresenter<CaptureConfigurationSuccessView> {
    void onClose();
}
