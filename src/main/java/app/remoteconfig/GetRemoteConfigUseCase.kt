package app.remoteconfig

import app.config2.RemoteConfig

/**
 * The app's remote configuration (rating triggers, input rules, feature switches) as the screens
 * read it: invoking the use case gives the current configuration.
 */
class GetRemoteConfigUseCase(val remoteConfig: RemoteConfig) {
    operator fun invoke(): RemoteConfig = remoteConfig
}
