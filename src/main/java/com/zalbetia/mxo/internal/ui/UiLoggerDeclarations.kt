package com.zalbetia.mxo.internal.ui

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.zalbetia.mxo.internal.lazyUnsafe
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon

/** Logger access for <see cref="Activity"/>, if available, or <see cref="Logger.Companion"/>. */
val Activity.logger: Logger by lazyUnsafe {
  // Falls back to Logger.Companion when no locator instance exists or the registered entry is not
  // a Logger, so callers always get a usable Logger.
  ServiceLocator.getInstance()?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion
}

/** Logger access for <see cref="Fragment"/>, if available, or <see cref="Logger.Companion"/>. */
val Fragment.logger: Logger by lazyUnsafe {
  // Same lookup and fallback as the Activity variant.
  ServiceLocator.getInstance()?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion
}

/** Logger access for <see cref="Context"/>, if available, or <see cref="Logger.Companion"/>. */
val Context.logger: Logger by lazyUnsafe {
  // Same lookup and fallback as the Activity variant.
  ServiceLocator.getInstance()?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion
}
