/*
 * Defines the action that codelessReducer handles to replace the stored codeless interaction
 * tracking configuration.
 */
package com.quatato.android.infrastructure.features.codeless

import com.quatato.android.domain.features.codeless.CodelessInteractionTrackingConfiguration

internal sealed class CodelessAction {
    data class UpdateConfiguration(val codelessInteractionTrackingConfiguration: CodelessInteractionTrackingConfiguration) : CodelessAction()
}
