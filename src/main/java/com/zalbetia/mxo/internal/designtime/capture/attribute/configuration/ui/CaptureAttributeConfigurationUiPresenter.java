package com.zalbetia.mxo.internal.designtime.capture.attribute.configuration.ui;

import com.zalbetia.mxo.internal.ui.mvp.UiPresenter;

/**
 * <p>Interface used by UI clients to notify when the capture attribute has been modified. </p>
 */
public interface CaptureAttributeConfigurationUiPresenter extends UiPresenter<CaptureAttributeConfigurationUiView> {

    void onCaptureAttributeNameChanged(String name);

    /**
     * Called with true when the capture attribute is enabled and false when it is disabled.
     */
    void onCaptureAttributeEnabled(boolean enabled);

    void onChooseCustomerAttribute();
}
