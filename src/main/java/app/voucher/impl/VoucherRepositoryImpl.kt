/*
 * Implements PaymentApi2 on top of the vouchers API: each call sends a request, passes the
 * response through the converter's parseResponse with false, casts the result to the expected DTO
 * and maps it to domain types. An AuthException is rethrown as its domain error; other exceptions
 * pass through unchanged.
 */
package app.voucher.impl

import app.misc.TaggedHolder
import app.voucher.Credit
import app.voucher.DiscountVoucher
import app.voucher.VoucherAmounts
import app.voucher.Wallet
import com.bravara.lib.data.commons.base.exceptions.DataError.AuthException
import com.bravara.lib.data.vouchersandcredit.api.VouchersAndCreditApi
import com.bravara.lib.data.vouchersandcredit.api.model.CreditDto
import com.bravara.lib.data.vouchersandcredit.api.model.RedeemVoucherDto
import com.bravara.lib.data.vouchersandcredit.api.model.VoucherDto
import com.bravara.lib.data.vouchersandcredit.api.model.WalletDto
import voucher.CreditMapper
import app.charging6.toDomainError
import voucher3.RedeemVoucher
import wallet.api.PaymentApi2

class VoucherRepositoryImpl(
    private val vouchersApi: VouchersAndCreditApi,
    private val converter: TaggedHolder
) : PaymentApi2 {
    /**
     * Redeems the given voucher code and returns the account balance and voucher amount, both in
     * cents as the DTO names them.
     */
    override suspend fun pay(from: RedeemVoucher): VoucherAmounts {
        try {
            val voucherDto = converter.parseResponse(
                vouchersApi.redeemVoucher(RedeemVoucherDto(from.voucherCode)),
                false
            ) as VoucherDto?
            return VoucherAmounts(voucherDto!!.currentAccountBalanceInCent, voucherDto.voucherAmountInCent)
        } catch (e: AuthException) {
            throw e.toDomainError()
        }
    }

    /**
     * A null parsed list yields an empty list instead of null; each DTO goes through
     * CreditMapper.toVoucher.
     */
    override suspend fun getCredits(): List<Credit> {
        return try {
            (converter.parseResponse(vouchersApi.getCredits(), false) as List<CreditDto>?)?.map {
                CreditMapper().toVoucher(it)
            } ?: emptyList()
        } catch (e: AuthException) {
            throw e.toDomainError()
        }
    }

    /**
     * Returns null when the parsed wallet is null; otherwise maps credits with CreditMapper and
     * copies each discount field for field, turning a null description or headline into an empty
     * string.
     */
    override suspend fun getWallet(): Wallet? {
        return try {
            (converter.parseResponse(vouchersApi.getWallet(), false) as WalletDto?)?.let { walletDto ->
                Wallet(
                    walletDto.credits.map { creditDto -> CreditMapper().toVoucher(creditDto) },
                    walletDto.discounts.map { discountVoucher ->
                        DiscountVoucher(
                            id = discountVoucher.id,
                            discountPerKwh = discountVoucher.discountPerKwh,
                            discountCurrency = discountVoucher.discountCurrency,
                            description = discountVoucher.description.orEmpty(),
                            headline = discountVoucher.headline.orEmpty(),
                            voucherCode = discountVoucher.voucherCode,
                            redeemedAt = discountVoucher.redeemedAt,
                            validUntil = discountVoucher.validUntil,
                            imageUrl = discountVoucher.imageUrl
                        )
                    }
                )
            }
        } catch (e: AuthException) {
            throw e.toDomainError()
        }
    }
}
