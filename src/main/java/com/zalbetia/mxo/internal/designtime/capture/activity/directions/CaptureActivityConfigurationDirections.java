/*
 * Singleton navigation target that opens the screen for configuring a captured activity. It hands
 * NavigationDirection fixed values: the CaptureActivityConfigurationScopeFragment class, its
 * string tag, the track-activity title resource and no argument Bundle. All of its state is
 * static, set once at class load, and shared through INSTANCE.
 */
package com.zalbetia.mxo.internal.designtime.capture.activity.directions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zalbetia.mxo.internal.designtime.R;
import com.zalbetia.mxo.internal.designtime.capture.activity.ui.CaptureActivityConfigurationScopeFragment;
import com.zalbetia.mxo.internal.ui.components.navigation.NavigationDirection;

public final class CaptureActivityConfigurationDirections
  extends NavigationDirection
{
  /**
   * Always null, so this screen gets no arguments from its direction.
   */
  private static final Bundle arguments = null;
  public static final CaptureActivityConfigurationDirections INSTANCE = new CaptureActivityConfigurationDirections();
  private static final Class<? extends Fragment> fragment;
  private static final String tag = "CaptureActivityConfiguration";
  private static final int titleId;
  
  static
  {
    fragment = CaptureActivityConfigurationScopeFragment.class;
    titleId = R.string.th_ab_title_track_activity;
  }

  private CaptureActivityConfigurationDirections() {}
  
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
    // Returns the boxed title resource id, which is never null for this direction.
    return titleId;
  }
}
