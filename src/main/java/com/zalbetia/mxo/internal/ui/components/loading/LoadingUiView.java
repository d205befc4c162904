/*
 * View contract for switching a loading indicator on or off.
 */
package com.zalbetia.mxo.internal.ui.components.loading;

import com.zalbetia.mxo.internal.ui.mvp.UiView;

public interface LoadingUiView extends UiView {

    void showLoading(final boolean isLoading);
}
