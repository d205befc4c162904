package app.money

import java.math.BigDecimal

/**
 * The amount a customer still owes (a payment reminder's outstandingAmount), a money value: at
 * most two decimal places, else the constructor throws IllegalArgumentException. Inline, so in
 * compiled code it is the BigDecimal itself.
 */
@JvmInline
value class OutstandingAmount(val outstandingAmount: BigDecimal) {
    init {
        require(outstandingAmount.scale() <= 2) { "Money can have max 2 decimal places" }
    }
}
