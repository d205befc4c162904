/*
 * Reads and writes the operator filter through two APIs, passing each raw response through the
 * shared response mapper. Data-layer auth errors are converted into domain auth errors. Reading
 * uses the first API and maps the parsed DTO to the domain model. The two update methods differ
 * only in which API they call and which filter model they convert and send.
 */
package operator

import app.charging6.toDomainError
import app.misc.TaggedHolder
import app.ui.menu2.OperatorPreferences
import com.bravara.lib.data.commons.base.exceptions.DataError
import com.bravara.lib.data.operator.api.OperatorApi
import com.bravara.lib.data.operator.api.OperatorFilterApiV2
import com.bravara.lib.data.operator.model.OperatorFilterDto
import com.bravara.lib.data.operator.model.toOperatorFilterDto
import com.bravara.lib.domain.base.exceptions.DomainError
import operatorfilter.OperatorFilter
import operatorfilter.OperatorFilterV2

class OperatorFilterRepository(
    private val operatorApi: OperatorApi,
    private val operatorFilterApi: OperatorFilterApiV2,
    private val responseMapper: TaggedHolder,
    val preferences: OperatorPreferences,
) {

    @Throws(DomainError.AuthException::class)
    suspend fun getOperatorFilter(): OperatorFilter? =
        try {
            operatorApi.getOperatorFilter().run {
                // If the mapper parses the response to null, the result is null rather than an
                // error.
                responseMapper.parseResponse<OperatorFilterDto>(this, false)?.toDomain()
            }
        } catch (error: DataError.AuthException) {
            // Only auth errors are translated here; any other exception propagates unchanged.
            throw error.toDomainError()
        }

    suspend fun updateOperatorFilter(operatorFilter: OperatorFilter) = try {
        operatorFilter.toOperatorFilterDto().let {
            operatorApi.updateOperatorFilter(it).run {
                // The mapper's result is returned as-is and is not converted to a domain type.
                responseMapper.parseResponse(this, false)
            }
        }
    } catch (error: DataError.AuthException) {
        throw error.toDomainError()
    }

    /**
     * Follows the same path as updateOperatorFilter, but sends the V2 model through the V2 API.
     */
    suspend fun updateOperatorFilterV2(operatorFilter: OperatorFilterV2) = try {
        operatorFilter.toOperatorFilterDto().let {
            operatorFilterApi.updateOperatorFilter(it).run {
                responseMapper.parseResponse(this, false)
            }
        }
    } catch (error: DataError.AuthException) {
        throw error.toDomainError()
    }
}
