package files

import java.io.File

/**
 * Where an exported document is written: a file in [directory] (the app's cache directory) whose
 * name ends in [extension] (with its leading dot, e.g. ".pdf").
 */
data class CacheFileTarget(
    val directory: File,
    val extension: String,
)
