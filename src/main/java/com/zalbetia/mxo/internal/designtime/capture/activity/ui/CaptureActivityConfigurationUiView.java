/*
 * Declares what CaptureActivityConfigurationUiPresenter, which is typed on this view, can push
 * onto the screen: the capture activity being configured and the chosen activity type, proposition
 * and customer attribute.
 */
package com.zalbetia.mxo.internal.designtime.capture.activity.ui;

import com.zalbetia.mxo.internal.designtime.capture.activity.CaptureActivityConfiguration;
import com.zalbetia.mxo.internal.designtime.capture.activitytype.ActivityType;
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute;
import com.zalbetia.mxo.internal.runtime.propositions.Proposition;
import com.zalbetia.mxo.internal.ui.mvp.UiView;

/**
 * <p>Interface for the Capture Activity Configuration UI interactions.</p>
 */
public interface CaptureActivityConfigurationUiView extends UiView {
    /**
     * Takes the whole configuration object, while each of the three setters below carries a single
     * selected value.
     */
    void setCaptureActivity(CaptureActivityConfiguration captureActivity);

    void setSelectedActivityType(ActivityType activityType);

    void setSelectedProposition(Proposition proposition);

    void setSelectedCustomerAttribute(CustomerAttribute customerAttribute);
}
