package com.bravara.lib.data.common.util

import android.content.Context

/**
 * Reads files that ship in the app's assets folder.
 */
class AssetReader(private val context: Context) {

    /** The text of asset [fileName], or null when there is no such asset. */
    fun readText(fileName: String): String? =
        try {
            context.assets.open(fileName).bufferedReader().use { it.readText() }
        } catch (e: java.io.IOException) {
            null
        }
}
