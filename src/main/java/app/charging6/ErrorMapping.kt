package app.charging6

import com.bravara.lib.data.commons.base.exceptions.DataError
import com.bravara.lib.domain.base.exceptions.DomainError

/**
 * The domain error a repository rethrows for a refused backend call: the same error body, mapped
 * to the domain's AuthError (null when the backend sent none).
 */
fun DataError.AuthException.toDomainError(): DomainError.AuthException =
    DomainError.AuthException(authError?.toDomain())
