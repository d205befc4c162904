/*
 * Declares one suspending migrate step that takes a Context and completes with Unit.
 */
package com.zalbetia.mxo.internal.designtime.login.state;

import android.content.Context;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface SharedPreferencesCredentialsMigration {
    Object migrate(Context context, Continuation<? super Unit> continuation);
}
