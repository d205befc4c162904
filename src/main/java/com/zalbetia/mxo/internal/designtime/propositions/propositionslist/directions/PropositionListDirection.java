/*
 * Singleton navigation target for the proposition list screen, giving the fragment class to open,
 * a fixed tag, the title string resource and no argument bundle.
 */
package com.zalbetia.mxo.internal.designtime.propositions.propositionslist.directions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zalbetia.mxo.internal.designtime.R;
import com.zalbetia.mxo.internal.designtime.propositions.propositionslist.ui.PropositionListScopeFragment;
import com.zalbetia.mxo.internal.ui.components.navigation.NavigationDirection;

public final class PropositionListDirection extends NavigationDirection {

  public static final PropositionListDirection INSTANCE = new PropositionListDirection();

  /**
   * The private constructor leaves INSTANCE as the only object of this class.
   */
  private PropositionListDirection() {}

  @Override
  public Class<? extends Fragment> getFragment() {
    return PropositionListScopeFragment.class;
  }

  @Override
  public String getTag() {
    return "PropositionListDirection";
  }

  @Override
  public Integer getTitleId() {
    return R.string.th_select_proposition;
  }

  @Override
  public Bundle getArguments() {
    // The screen needs no arguments, so null is returned.
    return null;
  }
}
