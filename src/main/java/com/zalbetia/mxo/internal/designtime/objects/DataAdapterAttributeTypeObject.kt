/*
 * Enumerates attribute types, some paired with a string value.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

@Serializable
enum class DataAdapterAttributeTypeObject(val value: String? = null) {
    NUMERIC("0"),
    SYMBOLIC(""),
    BOOLEAN("false"),
    /**
     * This and later entries leave value null.
     */
    DATETIME,
    STRUCTURE,
    LIST,
    ANY
}
