/*
 * Serves contract termination data by calling ContractsApi inside runWithDomainErrorMapping, which
 * is inherited from DataRepository. refresh calls revokeTermination and discards what it gets
 * back, while fetchTermination calls terminateContract and turns the parsed response into a
 * TerminationResult.
 */
package ordering

import data.DataRepository
import app.misc.TaggedHolder
import app.termination.TerminationRequest
import app.termination.TerminationResult
import com.bravara.lib.data.contracts.model.TerminationRequestDto
import app.termination.TerminationSource
import com.bravara.lib.data.contracts.api.ContractsApi
import com.bravara.lib.data.contracts.model.TerminationResponseDto

class TerminationRepository(
    val contractsApi: ContractsApi,
    val terminationMapper: TaggedHolder
) : DataRepository(), TerminationSource{

    override suspend fun refresh() = runWithDomainErrorMapping {
        // The parsed value is dropped, and the trailing Unit makes the block's result Unit.
        terminationMapper.parseResponse(contractsApi.revokeTermination(), false)
        Unit
    }

    override suspend fun fetchTermination(terminationRequest: TerminationRequest): TerminationResult? {
        val responseDto: TerminationResponseDto? = runWithDomainErrorMapping {
            return@runWithDomainErrorMapping terminationMapper.parseResponse(contractsApi.terminateContract(TerminationRequestDto(null)), false)
        }
        // The mapping to the domain model happens outside the error-mapped block
        return responseDto?.toDomain()
    }
}
