/*
 * Abstract base with a protected constructor, so only subclasses create instances.
 */
package app.money

import java.math.BigDecimal

abstract class Money protected constructor() {

    companion object {

        const val ZERO = 0

        init {
            require(BigDecimal.ZERO.scale() <= 2) { "Money can have max 2 decimal places" }
        }
    }
}
