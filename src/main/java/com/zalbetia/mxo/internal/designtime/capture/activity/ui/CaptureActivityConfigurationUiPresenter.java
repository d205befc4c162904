package com.zalbetia.mxo.internal.designtime.capture.activity.ui;

import com.zalbetia.mxo.internal.ui.mvp.UiPresenter;

/**
 * <p>Interface used by UI clients to notify when the capture activity configuration changes.</p>
 */
public interface CaptureActivityConfigurationUiPresenter extends UiPresenter<CaptureActivityConfigurationUiView> {
    /**
     * Called with true when the capture activity is complete and false when it is not.
     */
    void onCaptureActivityCompletion(boolean isComplete);

    void onCaptureActivityEnabled(boolean enabled);

    void onCaptureActivityNameChanged(String name);

    void onChooseActivityType();

    void onChooseProposition();
}
