package app.permissions3

import app.upload.EcoPermissionsRepository
import eco.permissions.EcoPermissionsConfig
import remoteconfig.RemoteConfigRepository

/**
 * The eco-permissions (consent) feature as its use cases see it (DI key 68): [tariff] is the
 * eco-permissions repository (the name its callers give it), [pricingInfo] the prompt and
 * token-refresh settings of the remote config, read anew at each call.
 */
class PermissionsFeatureService internal constructor(
    internal val tariff: EcoPermissionsRepository,
    private val remoteConfigRepository: RemoteConfigRepository
) {

    val pricingInfo: EcoPermissionsConfig
        get() = EcoPermissionsConfig(
            remoteConfigRepository.ecoPermissionsPromptMaxDisplayAmount,
            remoteConfigRepository.ecoPermissionsPromptIntervalInDays,
            remoteConfigRepository.ecoPermissionsTokenRefreshDelayInSeconds
        )
}
