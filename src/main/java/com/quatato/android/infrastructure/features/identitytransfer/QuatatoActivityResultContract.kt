/*
 * Wraps another ActivityResultContract so the intent it builds passes through an intent call
 * handler before launch, while result parsing is delegated unchanged. createIntent logs begin,
 * modified-or-error and finish events around that step.
 */
package com.quatato.android.infrastructure.features.identitytransfer

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.quatato.OneInternalProvider
import com.quatato.aspects.api.IntentCallHandlerFactory
import com.quatato.sdk.logging.Logger

class QuatatoActivityResultContract<I, O>(
    private val decorated: ActivityResultContract<I, O>,
    private val logger: Logger = OneInternalProvider.getLogger()
) : ActivityResultContract<I, O>() {
    override fun createIntent(context: Context, input: I): Intent {
        val finalizingIntent = decorated.createIntent(context, input)
        logger.log(IdentityTransferCode.BEGIN_CREATE_INTENT_ACTIVITY_RESULT_CONTRACT, null, finalizingIntent)
        // If creating or running the handler throws anything, the error is logged and the
        // decorated contract's own intent is returned, so a handler failure does not block the
        // launch.
        return try {
            val intentCallHandler = IntentCallHandlerFactory.createIntentCallHandler(context, finalizingIntent)
            val modified = intentCallHandler.handleIntentCall()
            logger.log(IdentityTransferCode.MODIFIED_INTENT_FOR_CREATE_INTENT_ACTIVITY_RESULT_CONTRACT, null, finalizingIntent, modified)
            modified
        }catch (t: Throwable) {
            logger.log(IdentityTransferCode.ERROR_CREATE_INTENT_ACTIVITY_RESULT_CONTRACT, t, finalizingIntent)
            // fall back to the unmodified intent
            finalizingIntent
        }finally {
            // Runs on both the success and fallback paths, once the returned intent is chosen.
            logger.log(IdentityTransferCode.FINISH_CREATE_INTENT_ACTIVITY_RESULT_CONTRACT, null, finalizingIntent)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): O {
        return decorated.parseResult(resultCode, intent)
    }
}
