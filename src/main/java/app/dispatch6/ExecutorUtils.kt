/*
 * Submits a text-measuring runnable to an executor looked up through executorKey, but only when
 * the API level, text length and processor count pass isParallelEligible. launchOnExecutor reuses
 * the runnable stored with the composer unless one of its inputs changed, and then hands it to the
 * executor. A RejectedExecutionException is swallowed, so submission never fails the caller. The
 * processor check runs once and is cached in hasEnoughCores.
 */
package app.dispatch6

import android.os.Build
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

object ExecutorUtils {

    @JvmField
    var hasEnoughCores: Boolean? = null

    @JvmField
    val executorKey: d3.a3_2 = d3.a3_2 { null }

    @JvmStatic
    fun launchOnExecutor(
        text: d5.h_2,
        style: d5.q0_2,
        fontResolver: h5.h_2,
        placeholders: List<*>,
        composer: d3.n_2,
        changed: Int
    ) {
        val composable = composer as d3.s_2
        val executor = composable.j(executorKey) as Executor?

        if (executor != null && isParallelEligible(text.b.length)) {
            composable.Y(-518761746)
            val layoutDirection = composable.j(t4.h1_2.n) as q5.m_2
            val density = composable.j(t4.h1_2.h) as q5.c_2
            val styleBits = (changed and 0x70) xor 0x30
            try {
                val invalid: Boolean = (styleBits > 32 && composable.f(style) || (changed and 0x30) == 32) or
                        (composable.d(layoutDirection.ordinal)) or
                        (composable.h(placeholders)) or
                        (if ((((changed and 0xe) xor 6) <= 4 || !composable.f(text)) && (changed and 6) != 4) false else true) or
                        (composable.f(density)) or
                        (composable.h(fontResolver))

                var rememberedValue: Any? = composable.L()

                // A new TextMeasureRunnable is built and stored when any input differs or the
                // stored value is d3.m_2.a; otherwise the stored runnable is submitted again.
                if (invalid || rememberedValue === d3.m_2.a) {
                    rememberedValue = TextMeasureRunnable(
                        style, layoutDirection, placeholders, text,
                        density, fontResolver, 0
                    )
                    composable.j0(rememberedValue)
                }

                executor.execute(rememberedValue as Runnable)
            } catch (e: RejectedExecutionException) {
                // A refused task is simply not run.
            }

            composable.p(false)
            return
        }
        // Each path calls Y with its own key and then p(false) before returning.
        composable.Y(-523310345)
        composable.p(false)
    }

    @JvmStatic
    fun isParallelEligible(textLength: Int): Boolean {
        // For example, a 500-character text on API 28 with eight cores is eligible, while 7 or
        // 1000 characters are not, whatever the platform.
        return Build.VERSION.SDK_INT >= 28 &&
                textLength >= 8 &&
                textLength < 1000 &&
                (hasEnoughCores ?: (Runtime.getRuntime().availableProcessors() >= 4)
                        .also { hasEnoughCores = it })
    }
}
