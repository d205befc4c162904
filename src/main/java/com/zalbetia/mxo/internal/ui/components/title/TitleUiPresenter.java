/*
 * Presenter contract for TitleUiView; adds no methods to UiPresenter.
 */
package com.zalbetia.mxo.internal.ui.components.title;

import com.zalbetia.mxo.internal.ui.mvp.UiPresenter;

public interface TitleUiPresenter extends UiPresenter<TitleUiView> {
}
