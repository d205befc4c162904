/*
 * Acts as a one-argument function whose work depends on kind, with first, second and expireOn read
 * differently for each kind. For kind 0 the input is cast to b4.d_2, three points for the chosen
 * Side are placed into the z3.h_2 path from the packed size, and the path goes to b4.d_2.b0
 * together with expireOn. For any other kind the input is cast to b9.a_2, and one delete statement
 * is prepared, bound, run and closed.
 */
package app.cache2

/**
 * Kind 0 draws a triangular arrow pointing to [Side] in the given color;
 * any other kind deletes stale or expired cache rows.
 */
class ArrowDrawOrCacheClear(
    val kind: Int,
    val expireOn: Long,
    val first: Any,
    val second: Any,
) : Function1<Any, Unit> {

    override fun invoke(input: Any) {
        if (kind == 0) {
            // These casts throw ClassCastException if kind 0 is built with values of other types.
            val path = first as z3.h_2
            val side = second as Side
            val drawScope = input as b4.d_2
            path.i()
            // The size is packed as width in the high 32 bits and height in the low 32 bits
            when (side) {
                // TOP example: a 40 by 20 size gives the points (0, 20), (20, 0) and (40, 20), so
                // the apex sits at the top middle.
                Side.TOP -> {
                    val wF = java.lang.Float.intBitsToFloat((drawScope.d() shr 32).toInt())
                    val hF = java.lang.Float.intBitsToFloat((drawScope.d() and 0xffffffffL).toInt())
                    path.g(0.0f, hF)
                    path.f(wF / 2f, 0.0f)
                    path.f(wF, hF)
                    path.d()
                }

                // BOTTOM mirrors TOP vertically, with the apex at (w/2, h) between the two top
                // corners.
                Side.BOTTOM -> {
                    val wF2 = java.lang.Float.intBitsToFloat((drawScope.d() shr 32).toInt())
                    val wF3 = java.lang.Float.intBitsToFloat((drawScope.d() and 0xffffffffL).toInt())
                    path.g(0.0f, 0.0f)
                    path.f(wF2 / 2f, wF3)
                    path.f(wF2, 0.0f)
                    path.d()
                }

                // START puts the apex at (0, h/2) on the left edge, between (w, 0) and (w, h).
                Side.START -> {
                    val wF4 = java.lang.Float.intBitsToFloat((drawScope.d() shr 32).toInt())
                    val hF2 = java.lang.Float.intBitsToFloat((drawScope.d() and 0xffffffffL).toInt())
                    path.g(wF4, 0.0f)
                    path.f(0.0f, hF2 / 2f)
                    path.f(wF4, hF2)
                    path.d()
                }

                // END puts the apex at (w, h/2) on the right edge, between (0, 0) and (0, h).
                Side.END -> {
                    val wF5 = java.lang.Float.intBitsToFloat((drawScope.d() shr 32).toInt())
                    val hF3 = java.lang.Float.intBitsToFloat((drawScope.d() and 0xffffffffL).toInt())
                    path.g(0.0f, 0.0f)
                    path.f(wF5, hF3 / 2f)
                    path.f(0.0f, hF3)
                    path.d()
                }
            }
            // In this branch expireOn is passed through to b0 as a raw Long.
            b4.d_2.b0(drawScope, path, expireOn, 0.0f, null, 60)
        } else {
            val appVersion = first as String
            val sdkVersion = second as String
            val expire = expireOn
            val connection = input as b9.a_2
            // The three values bind to the placeholders in order. A row is deleted when either
            // version differs or its expireOn is below expire, so a row with expireOn 100 goes
            // when expire is 150.
            val statement = connection.d0("delete from cacheItems where appVersion != ? or sdkVersion != ? or expireOn < ?")
            try {
                statement.v(1, appVersion)
                statement.v(2, sdkVersion)
                statement.b(3, expire)
                statement.Y()
            } finally {
                statement.close()
            }
        }
    }
}
