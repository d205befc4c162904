/*
 * View contract for the admin settings screen, showing the logging switch state.
 */
package com.zalbetia.mxo.internal.designtime.adminconfig.ui;

import com.zalbetia.mxo.internal.ui.mvp.UiView;

public abstract interface AdminConfigView
  extends UiView
{
  public abstract void setEnabled(boolean enabled);
}
