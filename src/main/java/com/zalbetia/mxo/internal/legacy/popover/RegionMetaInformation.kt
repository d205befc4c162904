package com.zalbetia.mxo.internal.legacy.popover

import java.io.Serializable

/**
 * The region (interaction) a popover shows: its configuration's id, path and name, as the dialog
 * that renames it needs them.
 */
data class RegionMetaInformation(val id: String, val path: String, val name: String) : Serializable
