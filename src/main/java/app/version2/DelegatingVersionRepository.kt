/*
 * Implements VersionService by passing every getVersion call, with its arguments unchanged, to the
 * wrapped service.
 */
package app.version2

import app.version.VersionService

class DelegatingVersionRepository(private val othersRepository: VersionService) : VersionService {
    override suspend fun getVersion(appLanguage: String, device: String, appVersion: String) = othersRepository.getVersion(appLanguage, device, appVersion)
}
