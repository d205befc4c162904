/*
 * Presenter contract for the admin settings screen, reacting to the logging toggle, the SDK config
 * entry and log sharing.
 */
package com.zalbetia.mxo.internal.designtime.adminconfig.ui;

import com.zalbetia.mxo.internal.ui.mvp.UiPresenter;

public abstract interface AdminConfigPresenter
  extends UiPresenter<AdminConfigView>
{
  public abstract void onLoggingChanged(boolean enabled);
  
  public abstract void onSdkConfigClicked();
  
  public abstract void onShareLog();
}
