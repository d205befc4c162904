/*
 * Implements RemoteDataSource by calling one AuthApi endpoint per method and passing its response,
 * with false, to tokenProvider.parseResponse; a null parse yields null, and anything else becomes
 * a domain object, a mapped list or the body string.
 */
package authdata

import app.misc.TaggedHolder
import app.remote.RemoteDataSource
import com.bravara.lib.data.auth.api.AuthApi

class PartnerAuthRepository(
    private val api: AuthApi,
    private val tokenProvider: TaggedHolder,
) : RemoteDataSource {

    override suspend fun fetchText(partnerProgram: String) =
        tokenProvider.parseResponse(api.postAcceptInvitationCode(partnerProgram), false)?.toDomain()

    override suspend fun fetchCountries() =
        tokenProvider.parseResponse(api.fetchCountries(), false)?.map { it.toDomain() }

    override suspend fun getDocument(documentId: String): String? =
        tokenProvider.parseResponse(api.getDocument(documentId), false)?.string()
}
