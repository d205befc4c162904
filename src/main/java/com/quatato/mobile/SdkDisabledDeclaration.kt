package com.quatato.mobile

import com.quatato.OneInternalProvider

/**
 * Runs [block] unless the SDK is disabled; failures are logged and only rethrown when [rethrow] is set
 */
public inline fun <T> guardSdkDisabled(
    rethrow: Boolean = false,
    block: () -> T
): T? {
    try {
        // When disabled, the block never runs and null is returned.
        return if (OneInternalProvider.getSdkDisabled()) {
            OneInternalProvider.getLogger().error {
                "Example SDK is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
            }
            null
        } else block.invoke()
    } catch (t: Throwable) {
        OneInternalProvider.getLogger().error(t)
        if (rethrow) throw t
        return null
    }
}
