/*
 * Holds one optimization directive as five optional, serializable fields: four typed wrappers
 * around strings plus a MIME type enum. The create factory takes plain nullable strings and is
 * exposed to Java callers as a static method. It wraps each non-null string in its matching type
 * and passes null through unchanged.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable

@Serializable
data class OptimizationDirectiveObject(
    val path: StringPathObject? = null,
    val data: OptimizationDataObject? = null,
    val directives: OptimizationDirectivesObject? = null,
    val responseId: OptimizationResponseIdObject? = null,
    val dataMimeType: OptimizationMimeTypeObject? = null,
) {
    companion object {
        @JvmStatic
        fun create(
            path: String?,
            data: String?,
            directives: String?,
            responseId: String?,
            dataMimeType: OptimizationMimeTypeObject?,
        ): OptimizationDirectiveObject {
            return OptimizationDirectiveObject(
                path = path?.let { StringPathObject(it) },
                data = data?.let { OptimizationDataObject(it) },
                directives = directives?.let { OptimizationDirectivesObject(it) },
                responseId = responseId?.let { OptimizationResponseIdObject(it) },
                dataMimeType = dataMimeType,
            )
        }
    }
}
