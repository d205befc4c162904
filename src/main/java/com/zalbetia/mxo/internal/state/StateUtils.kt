package com.zalbetia.mxo.internal.state

import android.content.Context

/**
 * Calling this has no effect on the Context.
 */
internal fun Context.registerStateLoggerReceiver() {
  // Intentionally does nothing.
}
