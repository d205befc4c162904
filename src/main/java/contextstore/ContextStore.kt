package contextstore

import android.content.Context

/**
 * Keeps the application context for code that outlives any screen (DI key 119); the context given
 * is reduced to the application's, so no activity is held.
 */
class ContextStore(context: Context) {

    val context: Context = context.applicationContext ?: context
}
