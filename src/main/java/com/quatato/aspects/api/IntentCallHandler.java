/*
 * Contract for handling a held intent and returning the intent to use.
 */
package com.quatato.aspects.api;

import android.content.Intent;

import androidx.annotation.Nullable;

public interface IntentCallHandler {
    @Nullable
    Intent handleIntentCall();
}
