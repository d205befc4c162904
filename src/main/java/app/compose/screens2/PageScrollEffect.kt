/*
 * loadPage renders one PDF page on Dispatchers.IO through RenderPageBitmap and stores the bitmap,
 * or null, in target.value. scrollToPage calls holder.s.i with holder.k(page) and jumps through
 * layoutScope.f when the page lies outside the checked range and is three or more pages from
 * holder.e. It then runs c_2.e from 0 to layoutScope.b(page) plus offset.
 */
package app.compose.screens2

import android.graphics.Bitmap
import app.compose.screens.ScreenLambda2
import app.dispatch2.t_2
import app.coroutines2.r1_2
import e2.b0_2
import kotlin.jvm.internal.g0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.support2.c_2
import app.support2.i_2
import app.support3.l2_2
import kotlin.math.abs

class PageScrollEffect {
    suspend fun loadPage(
        target: r1_2<Bitmap?>,
        source:       PdfDocumentCache,
        pageIndex:    Int,
        scale:        Float,
    ) {
        val bitmap = withContext(Dispatchers.IO) {
            RenderPageBitmap(
                scale = scale,
                pageIndex = pageIndex,
                source = source,
            )()
        }

        target.value = bitmap
    }

    suspend fun scrollToPage(
        flingDecay: l2_2,
        holder: b0_2,
        page: Int,
        offset: Float,
        options: i_2,
    ) {
        val layoutScope = t_2(flingDecay, holder, 1)

        val index =  holder.k(page)
        holder.s.i(index)

        val movingForward = page > holder.e
        // This is the page span used for the jump; for example, e() of 7 with holder.e of 5 gives
        // 3.
        val pageIndex = layoutScope.e() - holder.e + 1
        val needsJump = when {
            movingForward && page > layoutScope.e() -> true
            !movingForward && page < holder.e -> true
            else -> false
        }
        // Jump close to the target first when it is far outside the visible pages.
        if (needsJump && abs(page - holder.e) >= 3) {
            // Moving forward, page 20 with span 3 jumps to 17, never below holder.e; moving
            // backward, page 1 lands on 4, which is used because it is at most holder.e.
            val intermediate = when {
                movingForward -> (page - pageIndex).coerceAtLeast(holder.e)
                page + pageIndex <= holder.e -> page + pageIndex
                else -> holder.e
            }
            layoutScope.f(intermediate)
        }

        val target = layoutScope.b(page) + offset
        val progress = g0_2()
        c_2.e(0.0f, target, options, ScreenLambda2(19, progress, layoutScope))
    }
}
