/*
 * Fetches version info for an app, platform and version id, turning the HTTP response into a
 * domain Version through the shared response parser.
 */
package app.version4

import com.bravara.lib.data.finder.api.OthersApi
import com.bravara.lib.data.finder.model.VersionDto
import app.version.VersionService
import app.misc.TaggedHolder
import com.bravara.lib.domain.others.model.Version

class VersionRepository(
    @JvmField val api: OthersApi,
    @JvmField val parser: TaggedHolder
) : VersionService {

    override suspend fun getVersion(
        appGuid: String,
        platform: String,
        appVersionId: String
    ): Version? {

        val response = api.getVersion(appGuid, platform, appVersionId)

        // Passing true makes an empty successful body throw instead of returning null.
        val versionDto: VersionDto? = parser.parseResponse(
            response = response,
            errorNullResponse = true
        )

        return versionDto?.toDomain()
    }
}
