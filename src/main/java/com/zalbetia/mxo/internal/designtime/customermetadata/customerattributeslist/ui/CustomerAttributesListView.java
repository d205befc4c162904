/*
 * View contract that the list presenter drives; it receives the full list of attributes to show
 * and, separately, the one attribute to mark as selected.
 */
package com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.ui;

import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute;
import com.zalbetia.mxo.internal.ui.mvp.UiView;

import java.util.List;

public interface CustomerAttributesListView extends UiView {
    void setCustomerAttributes(List<CustomerAttribute> list);

    void setSelectedCustomerAttribute(CustomerAttribute customerAttribute);
}
