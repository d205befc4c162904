/*
 * Presenter for NavigationUiView that adds one call for navigating back.
 */
package com.zalbetia.mxo.internal.ui.components.navigation;

import com.zalbetia.mxo.internal.ui.mvp.UiPresenter;

public interface NavigationUiPresenter extends UiPresenter<NavigationUiView> {
    void performNavigateBack();
}
