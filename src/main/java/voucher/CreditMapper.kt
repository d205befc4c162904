/*
 * Converts data-layer credit DTOs and authentication errors into domain objects. Credit fields
 * copy across one to one, except description and headline, where null becomes an empty string. An
 * auth exception without an inner auth error maps to a domain error holding null.
 */
package voucher

import app.voucher.Credit
import com.bravara.lib.data.commons.base.exceptions.DataError
import com.bravara.lib.data.vouchersandcredit.api.model.CreditDto
import com.bravara.lib.domain.base.exceptions.DomainError

class CreditMapper {

    fun toDomainError(e: DataError.AuthException) = DomainError.AuthException(
        e.authError?.toDomain()
    )

    fun toVoucher(from: CreditDto): Credit = Credit(
        id = from.id,
        amount = from.amount,
        remainingAmount = from.remainingAmount,
        amountCurrency = from.amountCurrency,
        description = from.description.orEmpty(),
        headline = from.headline.orEmpty(),
        voucherCode = from.voucherCode,
        redeemedAt = from.redeemedAt,
        validUntil = from.validUntil,
        imageUrl = from.imageUrl
    )
}
