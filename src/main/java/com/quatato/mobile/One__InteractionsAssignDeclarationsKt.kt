@file:JvmName("One")
@file:JvmMultifileClass

package com.quatato.mobile

import android.os.Looper
import android.view.View
import com.quatato.InteractionIdHelper
import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.InteractionCode
import com.quatato.mobile.interactions.OneInteractionPath
import com.quatato.mobile.interactions.OneInteractionPathAssignment
import com.quatato.sdk.QuatatoException
import com.quatato.utils.Validator

/**
 * Assigns the interaction path of [assignment] to its view.
 *
 * Must be called on the main thread. An assignment without a view or without an interaction path,
 * or with an invalid interaction path, is rejected and logged.
 */
public fun assignInteractionPath(assignment: OneInteractionPathAssignment?) {
    try {
        // Failures are logged and rethrown here; exceptions are then logged again and swallowed below.
        try {
            if (OneInternalProvider.getSdkDisabled()) {
                OneInternalProvider.getLogger().error(message = sdkDisabledMessage)
                // A disabled SDK is logged once and returns quietly, skipping both catch levels.
                return
            }
            if (Looper.getMainLooper().thread != Thread.currentThread()) {
                throw QuatatoException(InteractionCode.ASSIGNING_PATH_ON_WRONG_THREAD)
            }
            // A null path value yields a null string, which isNullOrEmpty treats like an empty
            // one, so both are rejected here.
            if (assignment == null || assignment.interactionPath?.value?.toString().isNullOrEmpty() || assignment.view == null) {
                throw QuatatoException(InteractionCode.INVALID_INTERACTION_PATH_ASSIGNMENT)
            }
            // The check above rules out a null value, so toString cannot produce the text "null"
            // here.
            val validPath = Validator.getValidInteractionPath(assignment.interactionPath?.value.toString())
            if (validPath.isNullOrEmpty()) {
                throw QuatatoException(InteractionCode.INVALID_INTERACTION_PATH)
            }
            InteractionIdHelper.setDefinedInteractionPath(assignment.view, validPath)
        } catch (e: Throwable) {
            OneInternalProvider.getLogger().error(e)

            throw e
        }
    } catch (e: QuatatoException) {
        OneInternalProvider.getLogger().log(e.systemCode, e.cause, *e.messageArgs)

    } catch (e: Exception) {
        OneInternalProvider.getLogger().error(e)

    }
}

/**
 * Builds an instance of [OneInteractionPathAssignment] configured by [initializer] and assigns
 * its interaction path to its view.
 */
public fun oneAssignInteractionPath(initializer: OneInteractionPathAssignment.Builder.() -> Unit = {}) {
    // Only builder or initializer failures normally reach this catch, as the call below swallows
    // exceptions itself; errors that are not exceptions still propagate.
    try {
        assignInteractionPath(OneInteractionPathAssignment.Builder().apply(initializer).build())
    } catch (e: Exception) {
        OneInternalProvider.getLogger().error(e)
    }
}

/**
 * Helper method to assign [oneInteractionPath] to the given [View].
 */
public fun assignInteractionPath(view: View?, oneInteractionPath: OneInteractionPath) {
    try {
        assignInteractionPath(OneInteractionPathAssignment.Builder().apply {
            // A null view is passed through and rejected inside as an invalid assignment.
            this.view = view
            this.interactionPath = oneInteractionPath
        }.build())
    } catch (e: Exception) {
        OneInternalProvider.getLogger().error(e)
    }
}
