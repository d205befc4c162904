package app.stations

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receiver for location provider broadcasts that hands each intent to the screen that registered it.
 */
class ProvidersChangedReceiver(private val onIntent: (Intent) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        onIntent(intent)
    }
}
