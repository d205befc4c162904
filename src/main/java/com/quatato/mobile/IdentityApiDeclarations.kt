/*
 * Clears the user profile and reads the tid from the SDK state store, both through the shared One
 * facade. Clears are serialized by a file-private lock, while reads take the current state without
 * it.
 */
@file:JvmName("One")
@file:JvmMultifileClass

package com.quatato.mobile

import com.quatato.OneInternalProvider
import com.quatato.android.infrastructure.features.identity.IdentityAction
import com.quatato.android.infrastructure.features.identity.selectTid
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

private val lock = ReentrantLock()

fun clearUserProfile() {
    try {
        if (OneInternalProvider.getSdkDisabled()) {
            OneInternalProvider.getLogger().error { "The SDK is disabled" }
        } else lock.withLock { OneInternalProvider.getStateStore().dispatch(IdentityAction.ClearUserProfile) }
    } catch (t: Throwable) {
        OneInternalProvider.getLogger().error(t)
    }
}

/**
 * The trailing ?: "" covers the disabled case, a thrown error and a null from selectTid alike, so
 * callers get an empty string instead of null.
 */
fun getTid(): String {
    return try {
        if (OneInternalProvider.getSdkDisabled()) {
            OneInternalProvider.getLogger().error { "The SDK is disabled" }
            null
        } else selectTid(OneInternalProvider.getStateStore().state)
    } catch (t: Throwable) {
        OneInternalProvider.getLogger().error(t)
        null
    } ?: ""
}
