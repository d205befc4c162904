package com.zalbetia.mxo.internal.services

import com.zalbetia.mxo.internal.runtime.capture.CapturePathShrinker

/**
 * <p>
 * Quick access to the [CapturePathShrinker] instance, which shrinks long capture paths.
 *
 * @receiver
 * Optional [ServiceLocator] to use to search for the [CapturePathShrinker] instance.  If [ServiceLocator.getInstance]
 * is used, the instance returned may not be fully initialized.
 *
 * @return
 * Returns the located [CapturePathShrinker] instance on success, or `null` if none found.
 */
fun ServiceLocator?.getCapturePathShrinker(): CapturePathShrinker? =
    this?.locate(ServiceLocatorKeyRuntime.RUNTIME_CAPTURE_PATH_SHRINKER, assertOnMissing = false) as? CapturePathShrinker
