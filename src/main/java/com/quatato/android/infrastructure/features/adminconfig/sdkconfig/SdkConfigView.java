/*
 * View contract for the SDK configuration screen: closing it, enabling submit, and showing the
 * current configuration and SDK version.
 */
package com.quatato.android.infrastructure.features.adminconfig.sdkconfig;

import com.quatato.mobile.configuration.OneConfiguration;
import com.quatato.sdk.mvp.UiView;

public interface SdkConfigView extends UiView {

  void closeSdkConfig();

  void enableSubmitButton(boolean enabled);

  void setSdkCurrentConfig(OneConfiguration oneConfiguration);

  void setSdkVersion(String sdkVersion);

}
