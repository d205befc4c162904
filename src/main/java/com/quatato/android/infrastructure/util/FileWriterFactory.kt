/*
 * Opens a FileWriter on a file, appending when append is true, behind a replaceable interface
 * whose companion is the default.
 */
package com.quatato.android.infrastructure.util

import java.io.File
import java.io.FileWriter

interface FileWriterFactory {
    fun create(file: File, append: Boolean): FileWriter

    companion object INSTANCE: FileWriterFactory {
        override fun create(file: File, append: Boolean): FileWriter = FileWriter(file, append)
    }
}
