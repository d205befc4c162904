package data

import com.bravara.lib.data.commons.base.exceptions.DataError
import com.bravara.lib.domain.base.exceptions.DomainError

/**
 * Base of the repositories: runs a backend call and turns a data-layer auth failure into the
 * domain error the screens handle. Every other failure passes through unchanged.
 */
abstract class DataRepository {

    suspend fun <T> runWithDomainErrorMapping(block: suspend () -> T): T =
        try {
            block()
        } catch (error: DataError.AuthException) {
            throw DomainError.AuthException(error.authError?.toDomain())
        }
}
