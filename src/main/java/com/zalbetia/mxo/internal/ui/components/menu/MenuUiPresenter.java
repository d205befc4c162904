/*
 * Presenter contract for MenuUiView; adds no methods to UiPresenter.
 */
package com.zalbetia.mxo.internal.ui.components.menu;

import com.zalbetia.mxo.internal.ui.mvp.UiPresenter;

public interface MenuUiPresenter extends UiPresenter<MenuUiView> {
}
