/*
 * Singleton navigation target that opens the SDK admin settings screen. It hands
 * NavigationDirection fixed values: the AdminConfigScopeFragment class, the tag "AdminConfig", the
 * settings title resource and no argument Bundle. All of its state is static and is set once at
 * class load.
 */
package com.zalbetia.mxo.internal.designtime.adminconfig.directions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zalbetia.mxo.internal.designtime.R;
import com.zalbetia.mxo.internal.designtime.adminconfig.ui.AdminConfigScopeFragment;
import com.zalbetia.mxo.internal.ui.components.navigation.NavigationDirection;

public final class AdminConfigDirections
  extends NavigationDirection
{
  /**
   * Always null, so this screen is opened without arguments.
   */
  private static final Bundle arguments = null;
  public static final AdminConfigDirections INSTANCE = new AdminConfigDirections();
  private static final Class<? extends Fragment> fragment;
  private static final String tag = "AdminConfig";
  private static final int titleId;
  
  static
  {
    fragment = AdminConfigScopeFragment.class;
    titleId = R.string.th_sdk_settings_label;
  }

  private AdminConfigDirections() {}
  
  @Override
  public Bundle getArguments()
  {
    return arguments;
  }
  
  @Override
  public Class<? extends Fragment> getFragment()
  {
    return fragment;
  }
  
  @Override
  public String getTag()
  {
    return tag;
  }
  
  @Override
  public Integer getTitleId()
  {
    // Returns the boxed title resource id, which is never null here.
    return titleId;
  }
}
