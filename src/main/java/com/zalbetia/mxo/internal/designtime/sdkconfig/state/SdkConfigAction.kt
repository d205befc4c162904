/*
 * Actions for the SDK config slice: set only the site key, replace all three fields from a
 * configuration, or drop the slice entirely.
 */
package com.zalbetia.mxo.internal.designtime.sdkconfig.state

import com.zalbetia.mxo.internal.configuration.Configuration
import com.zalbetia.mxo.internal.configuration.SiteKey

internal sealed class SdkConfigAction {
  data class SetSiteKey(val siteKey: SiteKey?) : SdkConfigAction()
  data class SetCurrentConfiguration(val config: Configuration?) : SdkConfigAction()
  object ClearState : SdkConfigAction()
}
