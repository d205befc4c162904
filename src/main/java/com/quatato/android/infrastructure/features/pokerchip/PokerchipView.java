/*
 * View contract for the pokerchip: loading and visibility toggles, UI transitions per SdkMode,
 * window attach and detach, destruction and Activity binding.
 */
package com.quatato.android.infrastructure.features.pokerchip;

import android.app.Activity;

import com.quatato.android.infrastructure.features.sdkmode.SdkMode;
import com.quatato.sdk.mvp.UiView;

public interface PokerchipView extends UiView {
    void setLoading(boolean enabled);
    void setVisible(boolean enabled);
    void transitionUI(SdkMode mode);
    void detachFromWindow();
    void attachToWindow();
    void destroy();
    void setActivity(Activity activity);
}
