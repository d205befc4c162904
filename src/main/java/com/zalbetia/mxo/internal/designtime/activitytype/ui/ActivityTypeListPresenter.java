/*
 * Presenter contract for the activity-type list screen, bound to ActivityTypeListView, receiving
 * the user's chosen activity type and each search query.
 */
package com.zalbetia.mxo.internal.designtime.activitytype.ui;

import com.zalbetia.mxo.internal.designtime.capture.activitytype.ActivityType;
import com.zalbetia.mxo.internal.ui.mvp.UiPresenter;

public abstract interface ActivityTypeListPresenter
  extends UiPresenter<ActivityTypeListView>
{
  public abstract void onActivityTypeSelected(ActivityType activityType);
  
  public abstract void onSearch(String query);
}
