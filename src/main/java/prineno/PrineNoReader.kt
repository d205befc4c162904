/*
 * Reads a bundled JSON asset into one string, returning null if opening or reading it throws any
 * exception.
 */
package prineno

import android.content.Context

class PrineNoReader(
    private val context: Context
) {
    fun readThemesJson(): String? {
        return try {
            context.resources.assets.open("velvovex.json").bufferedReader()
                .use { it.readText() }
        } catch (e: Exception) {
            null
        }
    }
}
