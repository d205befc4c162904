/*
 * Declares what CaptureAttributeConfigurationUiPresenter, which is typed on this view, can push
 * onto the screen: the capture attribute being configured and the selected customer attribute.
 */
package com.zalbetia.mxo.internal.designtime.capture.attribute.configuration.ui;

import com.zalbetia.mxo.internal.designtime.capture.attribute.CaptureAttributeConfiguration;
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute;
import com.zalbetia.mxo.internal.ui.mvp.UiView;

/**
 * <p>Interface representing the UI for the capture attribute configuration.</p>
 */
public interface CaptureAttributeConfigurationUiView extends UiView {

    void setCaptureAttribute(CaptureAttributeConfiguration captureAttribute);

    void setSelectedCustomerAttribute(CustomerAttribute customerAttribute);
}
