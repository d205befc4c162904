/*
 * Runs one SQL statement against the connection passed to invoke, handing each element of args to
 * v with positions starting at 1, then calling Y and closing in finally. invoke always returns
 * Unit.
 */
package app.version5

import b9.a_2

class SqlSetBinder(

    val sql: String,
    val args: Set<String>,
    val kind: Int

) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as a_2
                p1.d0(sql).run {
                    try {
                        run {
                            // Positions follow the iteration order of args, so for a set yielding
                            // "x" then "y", "x" goes with 1 and "y" with 2.
                            args.forEachIndexed { ix, arg ->
                                v(ix + 1, arg)
                            }
                            Y()
                        }
                    } finally {
                        // close runs in finally, so the statement is released even when v or Y
                        // throws.
                        close()
                    }
                }

            }
            1 -> {
                p1 as a_2
                p1.d0(sql).run {
                    try {
                        args.forEachIndexed { ix, arg ->
                            v(ix + 1, arg)
                        }
                        Y()
                    } finally {
                        close()
                    }
                }
            }
            else -> {
                p1 as a_2
                p1.d0(sql).run {
                    try {
                        args.forEachIndexed { ix, arg ->
                            v(ix + 1, arg)
                        }
                        Y()
                    } finally {
                        close()
                    }
                }
            }
        }
        return Unit
    }
}
