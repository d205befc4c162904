/*
 * Contract that takes an ActivityResultContract and returns a contract handled for identity
 * transfer.
 */
package com.zalbetia.mxo.internal.identity.transfer;

import androidx.activity.result.contract.ActivityResultContract;

public interface IdentityTransferActivityResultContractHandler {

  ActivityResultContract handleActivityResultContract(ActivityResultContract activityResultContract);
}
