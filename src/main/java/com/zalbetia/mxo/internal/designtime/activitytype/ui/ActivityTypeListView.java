/*
 * View contract for the activity-type list screen: the presenter pushes the activity types to show
 * and marks which one is selected.
 */
package com.zalbetia.mxo.internal.designtime.activitytype.ui;

import com.zalbetia.mxo.internal.designtime.capture.activitytype.ActivityType;
import com.zalbetia.mxo.internal.ui.mvp.UiView;

import java.util.List;

public abstract interface ActivityTypeListView
  extends UiView
{
  public abstract void setActivityTypes(List<ActivityType> activityTypes);
  
  public abstract void setSelectedActivityType(ActivityType activityType);
}
