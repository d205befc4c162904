/*
 * Presenter contract for the attribute list screen, driven by a CustomerAttributesListView. It
 * takes four kinds of event: a request to create an attribute, the selection of one attribute, a
 * type filter from CustomerAttributeTypeFilters, and a free-text search query.
 */
package com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.ui;

import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute;
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.state.CustomerAttributeTypeFilters;
import com.zalbetia.mxo.internal.ui.mvp.UiPresenter;

public interface CustomerAttributesListPresenter extends UiPresenter<CustomerAttributesListView> {
    void onCreateNewAttribute();

    void onCustomerAttributeSelected(CustomerAttribute customerAttribute);

    void onFilterByCustomerAttributeType(CustomerAttributeTypeFilters customerAttributeTypeFilters);

    void onSearch(String query);
}
