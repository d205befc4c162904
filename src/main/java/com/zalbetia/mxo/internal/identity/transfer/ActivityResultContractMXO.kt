/*
 * Wraps another activity result contract so that the intent it builds is passed through the
 * identity-transfer intent handler before launch, while result parsing is left to the wrapped
 * contract. The wrapper does not change its input or output types, so callers see the same types
 * as before. createIntent logs a begin code, then either the handler's intent or, on any
 * throwable, the unmodified intent, and a finish code on both paths.
 */
package com.zalbetia.mxo.internal.identity.transfer

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.systemcodes.SystemCodeIdentityTransfer

class ActivityResultContractMXO(
    private val decorated: ActivityResultContract<Any?, Any?>,
    private val identityTransferIntentCallHandler: IdentityTransferIntentCallHandler,
    private val logger: Logger
) : ActivityResultContract<Any?, Any?>() {

    override fun createIntent(context: Context, input: Any?): Intent {
        // The wrapped contract builds its intent outside the try, so an exception from it reaches
        // the caller instead of being logged here.
        val intent = decorated.createIntent(context, input)
        logger.log(SystemCodeIdentityTransfer.BEGIN_CREATE_INTENT_ACTIVITY_RESULT_CONTRACT, null, intent)
        try {
            // Falls back to the original intent when the handler does not provide one
            val modifiedIntent = identityTransferIntentCallHandler.handleIntentCall(intent) ?: intent
            logger.log(
                SystemCodeIdentityTransfer.MODIFIED_INTENT_FOR_CREATE_INTENT_ACTIVITY_RESULT_CONTRACT,
                null,
                intent,
                modifiedIntent
            )
            return modifiedIntent
        } catch (error: Throwable) {
            logger.log(SystemCodeIdentityTransfer.ERROR_CREATE_INTENT_ACTIVITY_RESULT_CONTRACT, error, intent)
            // A failing handler still yields a launchable intent: the one the wrapped contract
            // built.
            return intent
        } finally {
            // Runs after either return, so every call that reaches the try logs a finish code.
            logger.log(SystemCodeIdentityTransfer.FINISH_CREATE_INTENT_ACTIVITY_RESULT_CONTRACT, null, intent)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? {
        // Results are not touched by the handler.
        return decorated.parseResult(resultCode, intent)
    }
}
