package app.voucher

import charging.card.ZendaVoVoucher

/** Sent by the charging card voucher screen once the backend accepted the code: the checked voucher. */
data class VoucherRedeemed(val voucher: ZendaVoVoucher)
