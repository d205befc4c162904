/*
 * Runs blocks on the main thread by comparing the current thread with the main looper's thread,
 * either refusing with a logged error or posting through one shared Handler.
 */
@file:JvmName("ThreadUtils")

package com.zalbetia.mxo.internal.phoneconfiguration

import android.os.Handler
import android.os.Looper

import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon

private val mainHandler = Handler(Looper.getMainLooper())

fun isMainThread() =
    Thread.currentThread() == Looper.getMainLooper()?.thread

/**
 * Off the main thread the block is skipped and null is returned.
 */
fun <T> requireMainThread(block: () -> T): T? =
    if (isMainThread()) {
        block()
    } else {
        val logger = (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger)
            ?: Logger
        logger.error {
            "Must be on UI thread to perform this action."
        }
        null
    }

/**
 * The block runs inline on the main thread, otherwise later.
 */
fun runOnUiThread(block: () -> Unit) {
    if (isMainThread()) {
        block()
    } else {
        mainHandler.post {
            block()
        }
    }
}
