package com.zalbetia.mxo.internal.ui.mvp;

/**
 * Marker contract for the views (Activity / Fragment / UIComponent) that a {@link UiPresenter} attaches to.
 */
public interface UiView {
}
