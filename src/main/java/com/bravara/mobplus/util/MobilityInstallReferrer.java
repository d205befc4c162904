/*
 * Hands every broadcast it receives, context and intent unchanged, to
 * Analytics.INSTANCE.handleReferrer, doing no checks or work of its own.
 */
package com.bravara.mobplus.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import analytics.Analytics;

/**
 * Forwards received install referrer broadcasts.
 */
public final class MobilityInstallReferrer extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    Analytics.INSTANCE.handleReferrer(context, intent);
  }
}
