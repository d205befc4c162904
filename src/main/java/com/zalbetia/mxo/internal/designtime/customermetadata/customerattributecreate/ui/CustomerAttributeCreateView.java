package com.zalbetia.mxo.internal.designtime.customermetadata.customerattributecreate.ui;

import com.zalbetia.mxo.internal.ui.mvp.UiView;

/**
 * The screen that picks the type of a new customer attribute; its presenter only reacts to the choice.
 */
public interface CustomerAttributeCreateView extends UiView {
}
