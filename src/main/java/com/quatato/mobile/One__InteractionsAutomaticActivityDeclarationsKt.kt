@file:JvmName("One")
@file:JvmMultifileClass

package com.quatato.mobile

import android.app.Activity
import com.quatato.OneInternalProvider
import com.quatato.mobile.interactions.OneAutomaticInteractionCallback
import com.quatato.mobile.interactions.OneCallback
import com.quatato.mobile.interactions.OneInteractionPath
import com.quatato.sdk.QuatatoException
import java.net.URI

/**
 * Removes the callback tied to the automatic interaction path of the given [Activity].
 */
public fun removeAutomaticInteractionCallback(activity: Activity?) {
    try {
        // A path that is not valid URI syntax makes the URI constructor throw, which is logged by
        // the generic catch.
        removeAutomaticInteractionCallback(OneInteractionPath(URI(getAutomaticInteractionPath(activity))))
    } catch (e: QuatatoException) {
        OneInternalProvider.getLogger().log(e.systemCode, e.cause, *e.messageArgs)

    } catch (e: Exception) {
        OneInternalProvider.getLogger().error(e)
    }
}

/**
 * Builds a [OneAutomaticInteractionCallback] configured by [init] and sets it for the
 * automatic interaction path of the given [Activity].
 */
public fun setAutomaticInteractionCallback(activity: Activity?, init: OneAutomaticInteractionCallback.() -> Unit = {}) {
    try {
        // The built object is passed as a value, so this resolves to the OneCallback overload
        // rather than recursing.
        setAutomaticInteractionCallback(activity, OneAutomaticInteractionCallback().apply(init))
    } catch (e: QuatatoException) {
        OneInternalProvider.getLogger().log(e.systemCode, e.cause, *e.messageArgs)

    } catch (e: Exception) {
        OneInternalProvider.getLogger().error(e)
    }
}

/**
 * Sets the given [OneCallback] for the automatic interaction path of the given [Activity].
 */
public fun setAutomaticInteractionCallback(activity: Activity?, callback: OneCallback?) {
    try {
        if (OneInternalProvider.getSdkDisabled()) {
            OneInternalProvider.getLogger().error(message = sdkDisabledMessage)
            // A disabled SDK returns before the activity's path is resolved.
            return
        }
        try {
            val completeInteractionPath = getAutomaticInteractionPath(activity)
            setAutomaticInteractionCallback(OneInteractionPath(URI(completeInteractionPath)), callback)
        } catch (e: QuatatoException) {
            OneInternalProvider.getLogger().log(e.systemCode, e.cause, *e.messageArgs)

        } catch (e: Exception) {
            OneInternalProvider.getLogger().error(e)

        }
    } catch (e: Throwable) {
        // No failure, including errors, ever leaves this function; the caller gets no signal
        // beyond the log.
        OneInternalProvider.getLogger().error(e)

    }
}
