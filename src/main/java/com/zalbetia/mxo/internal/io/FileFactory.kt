package com.zalbetia.mxo.internal.io

import java.io.File

/**
 * Defines the properties and functionality of a factory for creating a [File].
 */
interface FileFactory {
    /**
     * Creates a [File] using the [parent] [File] and [child] filename.
     * @param parent [File].
     * @param child filename.
     * @return [File].
     */
    fun create(parent: File, child: String): File

    /**
     * Creates a [File] using the parent [path] and [child] filename.
     * @param path parent path.
     * @param child filename.
     * @return [File].
     */
    fun create(path: String, child: String): File

    /**
     * The companion implements the interface, so the bare name FileFactory serves as the default
     * instance and callers can pass another implementation instead.
     */
    companion object : FileFactory {
        override fun create(parent: File, child: String) = File(parent, child)
        override fun create(path: String, child: String) = File(path, child)
    }
}
