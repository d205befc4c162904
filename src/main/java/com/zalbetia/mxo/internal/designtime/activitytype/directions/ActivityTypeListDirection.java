/*
 * Singleton navigation target that opens the activity-type list screen. It hands
 * NavigationDirection fixed values: the ActivityTypeListScopeFragment class, a string tag, the
 * select-activity title resource and no argument Bundle. All of its state is static and is set
 * once when the class loads, so every caller shares INSTANCE.
 */
package com.zalbetia.mxo.internal.designtime.activitytype.directions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zalbetia.mxo.internal.designtime.R;
import com.zalbetia.mxo.internal.designtime.activitytype.ui.ActivityTypeListScopeFragment;
import com.zalbetia.mxo.internal.ui.components.navigation.NavigationDirection;

public final class ActivityTypeListDirection
  extends NavigationDirection
{
  /**
   * Always null, so getArguments never supplies a Bundle to the fragment.
   */
  private static final Bundle arguments = null;
  public static final ActivityTypeListDirection INSTANCE = new ActivityTypeListDirection();
  private static final Class<? extends Fragment> fragment;
  private static final String tag = "ActivityTypeListDirection";
  private static final int titleId;
  
  static
  {
    fragment = ActivityTypeListScopeFragment.class;
    titleId = R.string.th_select_activity;
  }

  private ActivityTypeListDirection() {}
  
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
    // The int resource id is boxed to Integer here and is never null for this direction.
    return titleId;
  }
}
