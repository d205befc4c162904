package com.zalbetia.mxo.internal.designtime.capture.configurationsuccess.ui;

import com.zalbetia.mxo.internal.ui.mvp.UiView;

/**
 * <p>Interface representing the UI for the capture configuration success.</p>
 */
public interface CaptureConfigurationSuccessView extends UiView {

    /**
     * Takes the app name and id as CharSequence, so styled text is accepted as well as plain
     * strings.
     */
    void setMessage(CharSequence appName, CharSequence appId);
}
