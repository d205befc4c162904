/*
 * Declares serializable navigation route keys: each object is a destination without arguments, and
 * Tariff carries an optional id and a detail flag.
 */
package com.bravara.lib.mobile_ui.main.navigation

import kotlinx.serialization.Serializable

class MainNavRoute {
    @Serializable object Map

    @Serializable object ResilientMap

    @Serializable object Permissions

    @Serializable object GardaTra

    @Serializable object Invoice

    @Serializable object MilageRecording

    @Serializable object ChargeAtHome

    @Serializable
    data class Tariff(
        val tariffId: String? = null,
        val openDetail: Boolean = false,
    )
}
