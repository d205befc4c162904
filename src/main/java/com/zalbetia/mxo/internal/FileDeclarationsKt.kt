/*
 * Packs the regular files directly inside a directory into one zip archive, one entry per file
 * named by its bare file name, copying each file through buffered streams.
 */
package com.zalbetia.mxo.internal

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

internal fun File.zipTo(zipFile: File): File =
    zipFile.also { file ->
        file.createNewFile()
        // A null listing, such as when the receiver is not a directory, yields an empty archive.
        val files = listFiles()?.filter { it.isFile } ?: listOf()
        file.outputStream().use { output ->
            output.buffered().use { buffered ->
                ZipOutputStream(buffered).use {
                    it.zip(files)
                }
            }
        }
    }

private fun ZipOutputStream.zip(
    files: List<File>
) = files.filter { file ->
    !file.isDirectory
}.forEach { file ->
    putNextEntry(ZipEntry(file.name))
    file.inputStream().use { input ->
        input.buffered().use { data ->
            data.copyTo(this)
        }
    }
}
