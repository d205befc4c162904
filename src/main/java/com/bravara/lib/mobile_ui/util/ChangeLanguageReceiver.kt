/*
 * Refetches Firebase Remote Config when a locale-change broadcast arrives, and activates the new
 * values only if the fetch succeeds.
 */
package com.bravara.lib.mobile_ui.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import timber.log.Timber

class ChangeLanguageReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or any other action is ignored, and the app-level locale action is matched
        // by its raw string.
        if (intent?.action == Intent.ACTION_LOCALE_CHANGED || intent?.action == "android.intent.action.APPLICATION_LOCALE_CHANGED") {
            context?.let {
                // fetch(0) sets a minimum fetch interval of zero seconds, so cached values are not
                // reused. onReceive returns before the asynchronous listener runs.
                FirebaseRemoteConfig.getInstance().fetch(0)
                    .addOnCompleteListener { task ->
                        // Only a successful fetch activates the fetched values.
                        if (task.isSuccessful) {
                            FirebaseRemoteConfig.getInstance().activate()
                            Timber.i("Firebase RemoteConfig successfully loaded")
                        } else {
                            Timber.i("Firebase RemoteConfig failed to load, defaults are loaded")
                        }
                    }
            }
        }
    }
}
