package app.dispatch5

/**
 * The string-builder steps that generated toString methods share (an R8 outline in the compiled
 * app): one builder started from five parts, and one appended to and finished.
 */
object StringBuilderUtils {
    /** a, b, c, then the int d, then e: builderWithFourthInt("x=", "1", ", y=", 2, ", z=") gives "x=1, y=2, z=". */
    @JvmStatic
    fun builderWithFourthInt(a: String, b: String, c: String, d: Int, e: String): StringBuilder =
        StringBuilder(a).append(b).append(c).append(d).append(e)

    /** Appends value and suffix to builder and returns its text. */
    @JvmStatic
    fun finishBuilder(value: String, suffix: String, builder: StringBuilder): String =
        builder.append(value).append(suffix).toString()
}
