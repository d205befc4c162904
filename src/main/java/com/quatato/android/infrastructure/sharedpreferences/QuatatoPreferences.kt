package com.quatato.android.infrastructure.sharedpreferences

import android.content.Context
import com.quatato.OneInternalProvider
import com.quatato.sdk.logging.Logger

/**
 * Backed by the preferences file named "quatato_sdk".
 */
internal class QuatatoPreferences(
    context: Context?,
    logger: Logger = OneInternalProvider.getLogger()
) : BasePreferences(context, "quatato_sdk", logger)
