/*
 * View contract for the admin configuration screen: toggle state, loading dialog and closing.
 */
package com.quatato.android.infrastructure.features.adminconfig;

import com.quatato.sdk.mvp.UiView;

public interface AdminConfigView extends UiView {

  void setEnabled(boolean enabled);

  void showLoadingDialog(boolean isLoading);

  void closeAdminConfig();

}
