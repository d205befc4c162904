/*
 * Singleton navigation target for the SDK configuration screen, naming the fragment class to open,
 * the fixed tag "SdkConfig" and the title string resource.
 */
package com.zalbetia.mxo.internal.designtime.sdkconfig.directions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zalbetia.mxo.internal.designtime.R;
import com.zalbetia.mxo.internal.designtime.sdkconfig.ui.SdkConfigScopeFragment;
import com.zalbetia.mxo.internal.ui.components.navigation.NavigationDirection;

public final class SdkConfigDirections extends NavigationDirection {

  public static final SdkConfigDirections INSTANCE = new SdkConfigDirections();

  /**
   * Private constructor, so INSTANCE is the only object of this class.
   */
  private SdkConfigDirections() {}

  @Override
  public Class<? extends Fragment> getFragment() {
    return SdkConfigScopeFragment.class;
  }

  @Override
  public String getTag() {
    return "SdkConfig";
  }

  @Override
  public Integer getTitleId() {
    return R.string.th_sdk_config_label;
  }

  @Override
  public Bundle getArguments() {
    // No argument bundle is passed to this screen.
    return null;
  }
}
