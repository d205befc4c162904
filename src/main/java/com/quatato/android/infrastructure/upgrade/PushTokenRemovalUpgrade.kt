/*
 * One-time upgrade step that deletes three messaging-related keys from the SDK's private shared
 * preferences. All removals happen in one editor, written only when at least one key exists. Any
 * failure is logged rather than thrown, so a caller running several upgrades in a row continues
 * past this one.
 */
package com.quatato.android.infrastructure.upgrade

import android.annotation.SuppressLint
import android.content.Context
import com.quatato.OneInternalProvider

/**
 * Removes the stored push token and messaging preferences.
 */
internal class PushTokenRemovalUpgrade : Upgrade {

    /**
     * `commit` is used on purpose instead of `apply`, so the write finishes synchronously before
     * `execute` returns.
     */
    @SuppressLint("ApplySharedPref")
    override suspend fun execute(context: Context) {
        val logger = OneInternalProvider.getLogger()
        try {
            logger.debug { "Begin upgrade push token removal." }
            val preference = context.getSharedPreferences("quatato_sdk", Context.MODE_PRIVATE)
            // Skips opening an editor and writing when none of the keys are stored.
            if(preference.contains("messaging_enabled")
                    || preference.contains("push_token_sent")
                    || preference.contains("push_token")) {
                val editor = preference.edit()
                if (preference.contains("messaging_enabled")) {
                    logger.debug { "Messaging Enabled Preferences found. Removing." }
                    editor.remove("messaging_enabled")
                }
                if (preference.contains("push_token_sent")) {
                    logger.debug { "Push Token Sent Preferences found. Removing." }
                    editor.remove("push_token_sent")
                }
                if (preference.contains("push_token")) {
                    logger.debug { "Push Token Preferences found. Removing." }
                    editor.remove("push_token")
                }
                editor.commit()
            }
        } catch (e: Throwable) {
            // Swallowing the error means a failed removal is only visible in the log; the upgrade
            // is not retried here.
            logger.error(e, { "Upgrade push token removal error: ${e.message}" })
        } finally {
            // Logged in both the success and failure paths.
            logger.debug {  "Completed upgrade push token removal." }
        }
    }
}
