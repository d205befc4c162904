/*
 * View contract for the pokerchip UI: attach to and detach from the window, teardown, the host
 * Activity, loading and visibility flags, and a switch to a given SdkMode.
 */
package com.zalbetia.mxo.internal.designtime.pokerchip.ui;

import android.app.Activity;

import com.zalbetia.mxo.internal.configuration.SdkMode;
import com.zalbetia.mxo.internal.ui.mvp.UiView;

public interface PokerchipView extends UiView {
    void attachToWindow();

    void destroy();

    void detachFromWindow();

    void setActivity(Activity activity);

    void setLoading(boolean isLoading);

    void setVisible(boolean isVisible);

    void transitionUI(SdkMode sdkMode);
}
