/*
 * Holds the site key, touchpoint and thinstance being edited. Every field defaults to null, so an
 * empty instance is the reducer's starting point.
 */
package com.zalbetia.mxo.internal.designtime.sdkconfig.state

import com.zalbetia.mxo.internal.KeepName
import com.zalbetia.mxo.internal.configuration.SiteKey
import com.zalbetia.mxo.internal.configuration.Thinstance
import com.zalbetia.mxo.internal.configuration.Touchpoint

@KeepName
internal data class SdkConfigState(
  val siteKey: SiteKey? = null,
  val touchpoint: Touchpoint? = null,
  val thinstance: Thinstance? = null
)
