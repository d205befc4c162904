/*
 * Lists the case transformation options, which kotlinx.serialization writes by constant name.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

/**
 * Type of case transformation.
 */
@Serializable
enum class TransformationTypeObject {

    AS_PROVIDED,

    LOWER_CASE,

    UPPER_CASE;
}
