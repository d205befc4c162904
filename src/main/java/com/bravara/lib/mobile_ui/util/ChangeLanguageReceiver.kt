package com.bravara.lib.mobile_ui.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.firebase.appcheck.playintegrity.internal.c_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class ChangeLanguageReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Reacts to both system-wide and per-app locale changes.
        if (intent?.action == Intent.ACTION_LOCALE_CHANGED || intent?.action == "android.intent.action.APPLICATION_LOCALE_CHANGED") {
            context?.let {
                // A minimum fetch interval of 0 skips the cached values, so Remote Config is
                // fetched again right away.
                FirebaseRemoteConfig.getInstance().fetch(0)
                    .addOnCompleteListener(c_2(23))
            }
        }
    }
}
