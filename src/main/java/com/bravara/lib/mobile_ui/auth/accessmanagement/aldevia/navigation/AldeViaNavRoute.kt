package com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation

import kotlinx.serialization.Serializable

/**
 * Base sealed class for type-safe car selector navigation routes.
 */
@Serializable
sealed class AldeViaNavRoute
