/*
 * Presenter contract for the attribute creation screen, bound to a CustomerAttributeCreateView,
 * with one callback that takes the chosen CustomerAttribute.
 */
package com.zalbetia.mxo.internal.designtime.customermetadata.customerattributecreate.ui;

import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute;
import com.zalbetia.mxo.internal.ui.mvp.UiPresenter;

public interface CustomerAttributeCreatePresenter extends UiPresenter<CustomerAttributeCreateView> {
    void onCustomerAttributeTypeToCreateSelected(CustomerAttribute customerAttribute);
}
