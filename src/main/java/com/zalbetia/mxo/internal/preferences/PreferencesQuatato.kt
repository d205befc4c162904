package com.zalbetia.mxo.internal.preferences

import android.content.Context
import com.zalbetia.mxo.internal.logging.Logger

/**
 * Preferences backed by the SDK's "mxo_sdk" shared preferences file.
 */
class PreferencesQuatato(
    context: Context?,
    logger: Logger
) : PreferencesBase(
    context = context,
    name = "mxo_sdk",
    logger = logger
)
