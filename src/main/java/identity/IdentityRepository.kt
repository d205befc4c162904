package identity

import com.bravara.lib.data.commons.base.exceptions.DataError.EmptyResponseException
import com.bravara.lib.data.identity.api.IdentityApi
import network.GsonAdapter

/**
 *
 * A repository class responsible for fetching and managing identity-related data.
 *
 * @property api The [IdentityApi] instance used for making API requests to retrieve identity information.
 * @property errorHandler The [GsonAdapter] instance used for handling errors and exceptions.
 *
 * The class constructor injects the required dependencies into the repository:
 * @param    api Instance of [IdentityApi] to perform API calls.
 * @param    errorHandler Instance of [GsonAdapter] to handle errors during API calls.
 *
 *
 */
internal class IdentityRepository constructor(
    private val api: IdentityApi, private val errorHandler: GsonAdapter,
) {

    suspend fun fetchMobilityPlusId(): String {
        val response = api.getOrCreateIdentity()

        // A 302 response also counts as success, and its body is read.
        if (response.isSuccessful || response.code() == 302) {
            // A missing body or id throws instead of returning an empty string.
            return response.body()?.mobilityPlusId ?: throw EmptyResponseException
        }
        // Must never return, since no String is returned after it.
        errorHandler.throwApiError(response)
    }
}
