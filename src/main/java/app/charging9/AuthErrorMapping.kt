package app.charging9

import app.charging6.toDomainError
import com.bravara.lib.data.commons.base.exceptions.DataError
import com.bravara.lib.domain.base.exceptions.DomainError

/** The charging point calls' name for [toDomainError]. */
internal fun DataError.AuthException.mapToAuthErrorDomain(): DomainError.AuthException = toDomainError()
