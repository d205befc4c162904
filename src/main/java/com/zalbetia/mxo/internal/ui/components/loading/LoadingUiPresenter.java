/*
 * Presenter contract for LoadingUiView; adds no methods to UiPresenter.
 */
package com.zalbetia.mxo.internal.ui.components.loading;

import com.zalbetia.mxo.internal.ui.mvp.UiPresenter;

public interface LoadingUiPresenter extends UiPresenter<LoadingUiView> {
}
