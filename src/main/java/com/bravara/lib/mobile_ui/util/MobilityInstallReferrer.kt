package com.bravara.lib.mobile_ui.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.adjust.sdk.AdjustReferrerReceiver

import tracking.AdjustTrackingService
import app.analytics.AnalyticsProvider

class MobilityInstallReferrer : BroadcastReceiver() {

    /**
     * The cast throws ClassCastException if ADJUST is backed by another service type. In that case
     * the referrer is never forwarded.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        // The Adjust provider must be backed by the Adjust tracking service before the referrer is forwarded.
        (AnalyticsProvider.ADJUST.service as AdjustTrackingService).apply {
            AdjustReferrerReceiver().onReceive(context, intent)
        }
    }
}
