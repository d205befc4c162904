package com.zalbetia.mxo.internal.designtime.pokerchip.ui;

import com.zalbetia.mxo.internal.ui.mvp.UiPresenter;

/**
 * Presents the pokerchip overlay: a tap, a long tap, and the request for the permissions the overlay needs.
 */
public interface PokerchipPresenter extends UiPresenter<PokerchipView> {
    void tap();

    void longTap();

    void requestRequiredPermissions();
}
