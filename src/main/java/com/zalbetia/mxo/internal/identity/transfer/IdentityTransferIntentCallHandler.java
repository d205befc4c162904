/*
 * Contract that takes an Intent and returns one handled for identity transfer.
 */
package com.zalbetia.mxo.internal.identity.transfer;

import android.content.Intent;

public interface IdentityTransferIntentCallHandler {

  Intent handleIntentCall(Intent intent);
}
