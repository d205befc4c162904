package com.quatato.android.infrastructure.features.identitytransfer

import androidx.activity.result.contract.ActivityResultContract

/**
 * Wraps every contract in QuatatoActivityResultContract, keeping the caller's input and output
 * types unchanged.
 */
object DefaultActivityResultContractFactory : ActivityResultContractFactory {
    override fun <SOURCE_INPUT, SOURCE_OUTPUT> createFrom(
        original: ActivityResultContract<SOURCE_INPUT, SOURCE_OUTPUT>
    ): ActivityResultContract<SOURCE_INPUT, SOURCE_OUTPUT> {
        return QuatatoActivityResultContract(original)
    }
}
