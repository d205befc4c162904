/*
 * Packs the plain files directly inside a folder into a flat zip archive, with file creation and
 * writing run on the given dispatcher. zipTo creates the target, collects the files, then hands an
 * open ZipOutputStream to the private zip helper, which streams each file into its own entry.
 */
@file:JvmName("ZipUtil")

package com.quatato.android.infrastructure.util

import com.quatato.OneInternalProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

private fun zip(
    stream: ZipOutputStream,
    files: List<File>,
) {
    files.forEach { file ->
        if (file.isDirectory) return@forEach
        // Entries use only the file name, so no directory path is stored.
        stream.putNextEntry(ZipEntry(file.name))
        FileInputStream(file).use { fileInput ->
            BufferedInputStream(fileInput).use { bufferedInput ->
                bufferedInput.copyTo(stream)
            }
        }
    }
}

/**
 * Creates [zipFile] and writes the plain files of this folder into it.
 */
internal suspend fun File.zipTo(
    zipFile: File,
    dispatcher: CoroutineDispatcher = OneInternalProvider.getCoroutineDispatchers().io,
): File {
    withContext(dispatcher) { zipFile.createNewFile() }

    val files: List<File> =
        listFiles()?.filter { it.isFile }
            ?: emptyList()
    // An empty or unlistable folder leaves the created file empty rather than holding a zip
    // archive.
    if (files.isEmpty()) return zipFile
    withContext(dispatcher) {
        FileOutputStream(zipFile).use { fileOutput ->
            ZipOutputStream(BufferedOutputStream(fileOutput)).use { fileBufferOutput ->
                zip(fileBufferOutput, files)
            }
        }
    }
    return zipFile
}
