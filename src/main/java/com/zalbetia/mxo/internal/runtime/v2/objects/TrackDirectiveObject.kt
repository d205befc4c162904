/*
 * Holds an optional id and path; missing fields decode as null through the defaults.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable

@Serializable
data class TrackDirectiveObject(val id: StringIdObject? = null, val path: StringPathObject? = null)
