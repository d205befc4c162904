/*
 * Declares one asynchronous migration step run with an Android Context, which completes through
 * the supplied continuation.
 */
package com.quatato.android.infrastructure.authentication.rememberme;

import android.content.Context;

import cq.Continuation;

import yp.v_2;

public interface SharedPreferencesRememberMeMigration {

  Object migrate(Context context, Continuation<? super v_2> cont);

}
