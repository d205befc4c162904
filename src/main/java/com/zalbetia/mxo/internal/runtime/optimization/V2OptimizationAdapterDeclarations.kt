/*
 * Converts v2 wire objects into runtime optimization types. Each converter returns null on null
 * input or on any thrown error instead of propagating it. toOptimizationPoint combines the others
 * and fills in defaults for absent or unusable fields, and actions parses a point's data as
 * structured JSON to read its action set.
 */
package com.zalbetia.mxo.internal.runtime.optimization

import com.zalbetia.mxo.internal.encoding.Base64
import com.zalbetia.mxo.internal.runtime.MimeType
import com.zalbetia.mxo.internal.runtime.actions.Action
import com.zalbetia.mxo.internal.runtime.toPointPath
import com.zalbetia.mxo.internal.runtime.v2.objects.OptimizationDirectiveObject
import com.zalbetia.mxo.internal.runtime.v2.objects.OptimizationMimeTypeObject
import kotlinx.serialization.json.Json

/**
 * Get the set of [Action]s defined in the optimization data.
 */
@Suppress("unused")
internal fun actions(point: OptimizationPoint?, jsonFormat: Json): Set<Action> = try {
    // A null point, a null parse result or null actions all give an empty set.
    point
        ?.let { toOptimizationDataStructured(it.data, jsonFormat) }
        ?.actions
        ?: emptySet()
} catch (exception: Exception) {
    emptySet()
}

// region: V2

/**
 * Convert v2 object to runtime object.
 */
internal fun toMimeType(mimeTypeObject: OptimizationMimeTypeObject?): MimeType? = try {
    // Picks the first MimeType, in declaration order, whose value appears inside the given string,
    // so extra surrounding text still matches.
    mimeTypeObject
        ?.value
        ?.let { value -> MimeType.values().firstOrNull { value.contains(it.value) } }
} catch (exception: Throwable) {
    null
}

/**
 * Convert v2 object to runtime object.
 */
internal fun toOptimizationData(s: String?, decoder: Base64): OptimizationData? = try {
    // The input is read as Base64 text: its bytes are decoded, and the decoded string is wrapped
    // as OptimizationData.
    s?.toByteArray()
        ?.let { decoder.decodeToString(it) }
        ?.let { OptimizationData(it) }
} catch (exception: Throwable) {
    null
}

/**
 * Convert v2 object to runtime object.
 */
internal fun toOptimizationDataStructured(s: OptimizationData?, jsonFormat: Json): OptimizationDataStructured? = try {
    s?.let { OptimizationDataStructured.parse(jsonFormat, it.value) }
} catch (exception: Throwable) {
    null
}

/**
 * Convert v2 object to runtime object.
 */
internal fun toOptimizationDirective(s: String?): OptimizationDirective? = try {
    // Only an exact enum constant name converts; any other text makes valueOf throw, which yields
    // null.
    s?.let { OptimizationDirective.valueOf(it) }
} catch (exception: Throwable) {
    null
}

/**
 * Convert v2 object to runtime object.
 */
internal fun toOptimizationPoint(o: OptimizationDirectiveObject?, decoder: Base64): OptimizationPoint? = try {
    o?.let {
        // Missing or unconvertible data, mime type and directive fall back to a default
        // OptimizationData, JSON and REPLACE.
        OptimizationPoint(
            path = it.path?.value.toPointPath(),
            responseId = toOptimizationResponseId(it.responseId?.value),
            data = toOptimizationData(it.data?.value, decoder) ?: OptimizationData(),
            mimeType = toMimeType(it.dataMimeType) ?: MimeType.JSON,
            directive = toOptimizationDirective(it.directives?.value) ?: OptimizationDirective.REPLACE,
        )
    }
} catch (exception: Throwable) {
    null
}

/**
 * Convert v2 object to runtime object.
 */
internal fun toOptimizationResponseId(s: String?): OptimizationResponseId? = try {
    s?.let { OptimizationResponseId(it) }
} catch (exception: Throwable) {
    null
}

// endregion
