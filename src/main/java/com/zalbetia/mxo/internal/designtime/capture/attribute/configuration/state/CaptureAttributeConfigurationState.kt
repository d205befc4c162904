/*
 * Immutable state holding a capture attribute configuration with an optional existing id, customer
 * attribute and original configuration; as a data class, it compares by value and changes through
 * copy.
 */
package com.zalbetia.mxo.internal.designtime.capture.attribute.configuration.state

import com.zalbetia.mxo.internal.KeepName
import com.zalbetia.mxo.internal.data.Value
import com.zalbetia.mxo.internal.designtime.capture.attribute.CaptureAttributeConfiguration
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute

/**
 * Every field has a default, so a no-argument instance has a null id, customer attribute and
 * original, plus a default-constructed configuration.
 */
@KeepName
internal data class CaptureAttributeConfigurationState(
  val existingId: Value? = null,
  val captureAttribute: CaptureAttributeConfiguration = CaptureAttributeConfiguration(),
  val customerAttribute: CustomerAttribute? = null,
  val originalCaptureAttribute: CaptureAttributeConfiguration? = null
)
