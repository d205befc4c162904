/*
 * Declares presenter actions for a tap, a long tap and requesting required permissions.
 */
package com.quatato.android.infrastructure.features.pokerchip;

import com.quatato.sdk.mvp.UiPresenter;

public interface PokerchipPresenter extends UiPresenter<PokerchipView> {
    void tap();
    void longTap();
    void requestRequiredPermissions();
}
