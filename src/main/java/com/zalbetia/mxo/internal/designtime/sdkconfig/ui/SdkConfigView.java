package com.zalbetia.mxo.internal.designtime.sdkconfig.ui;

import com.zalbetia.mxo.internal.configuration.SiteKey;
import com.zalbetia.mxo.internal.configuration.Thinstance;
import com.zalbetia.mxo.internal.configuration.Touchpoint;
import com.zalbetia.mxo.internal.ui.mvp.UiView;

/**
 * The SDK configuration screen: shows the SDK version, site key, host and touchpoint, and
 * confirms an update.
 */
public interface SdkConfigView extends UiView {
    void setSdkVersion(String version);

    void setSiteKey(SiteKey key);

    void setThinstance(Thinstance thinstance);

    void setTouchpoint(Touchpoint touchpoint);

    void displayUpdatedMessage();
}
