/*
 * Presenter contract for the proposition list screen, receiving search text, customer-attribute
 * and proposition selections, and parent propositions to add to the list.
 */
package com.zalbetia.mxo.internal.designtime.propositions.propositionslist.ui;

import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute;
import com.zalbetia.mxo.internal.runtime.propositions.Proposition;
import com.zalbetia.mxo.internal.ui.mvp.UiPresenter;

import java.util.List;

public interface PropositionListPresenter extends UiPresenter<PropositionListView> {

  void onSearch(String query);

  void onCustomerAttributeSelected(CustomerAttribute customerAttribute);

  void onPropositionSelected(Proposition proposition);

  void addParentPropositions(List<Proposition> propositions);
}
