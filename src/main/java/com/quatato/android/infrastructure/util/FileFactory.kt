/*
 * Creates File objects behind an interface so callers can substitute another implementation; the
 * companion INSTANCE simply calls the matching File constructor.
 */
package com.quatato.android.infrastructure.util

import java.io.File

interface FileFactory {
    fun create(parent: File, child: String): File
    fun create(path: String, child: String): File

    companion object INSTANCE: FileFactory {
        override fun create(parent: File, child: String): File = File(parent, child)
        override fun create(path: String, child: String): File = File(path, child)
    }
}
