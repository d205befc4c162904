/*
 * View contract for the proposition list screen, through which its presenter sets the customer
 * attributes and propositions, marks the selected attribute and proposition, and switches the
 * proposition adapter to a list of parent propositions.
 */
package com.zalbetia.mxo.internal.designtime.propositions.propositionslist.ui;

import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute;
import com.zalbetia.mxo.internal.runtime.propositions.Proposition;
import com.zalbetia.mxo.internal.ui.mvp.UiView;

import java.util.List;

public interface PropositionListView extends UiView {

  void setCustomerAttributes(List<CustomerAttribute> customerAttributes);

  void setPropositions(List<Proposition> propositions);

  void setSelectedCustomerAttribute(CustomerAttribute customerAttribute);

  void setSelectedProposition(Proposition proposition);

  void updatePropositionAdapterToParents(List<Proposition> parentPropositions);
}
