package com.zalbetia.mxo.internal.io

import java.io.File
import java.io.FileWriter
import java.io.IOException

/**
 * Defines the properties and functionality of a factory for creating a [FileWriter].
 */
interface FileWriterFactory {
    /**
     * Creates a [FileWriter] using the [file] and [append] flag.
     * @param file [File].
     * @param append [Boolean].
     * @return [FileWriter].
     */
    @Throws(IOException::class)
    fun create(file: File, append: Boolean): FileWriter

    companion object : FileWriterFactory {
        /**
         * Append false truncates an existing file; IOException is thrown when the path is a
         * directory or cannot be opened.
         */
        @Throws(IOException::class)
        override fun create(file: File, append: Boolean) = FileWriter(file, append)
    }
}
