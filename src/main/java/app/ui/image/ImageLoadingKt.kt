/*
 * Draws image content for a v_2 state. loadingContent only forwards to imageStateContent, which
 * reads the state's current value and branches on its type.
 */
package app.ui.image

import androidx.compose.runtime.Composable
import app.theme.AppThemeKt
import app.ui.screens2.AppPainters
import app.util.ViewUtils
import com.bravara.ev.R
import la.e_2
import la.f_2
import la.t_2
import la.v_2

val loadingContent: @Composable (v_2) -> Unit = { state ->
    imageStateContent(state)
}

// Loading and error states show the default user icon; any other state shows the loaded image.
@Composable
fun imageStateContent(state: v_2) {
    // The cast throws ClassCastException for any v_2 that is not a t_2, so callers must pass that
    // subtype.
    val currentState = (state as t_2).b.v.value
    if (currentState is f_2 || currentState is e_2) {
        val defaultProfileImagePainter = AppPainters.painterResource(R.drawable.ic24_user)
        // Colours come from DimensionsLocal and ColorsLocal through null-safe access, so a missing
        // colour set passes null to ViewUtils.toColor.
        a3.a6_2.a(
            defaultProfileImagePainter,
            null,
            z1.f_2.B(
                t1.n_2.h(
                    t1.n_2.g(
                        s3.o_2.a,
                        ViewUtils.toColor(AppThemeKt.DimensionsLocal.current?.cardColors?.background),
                        z3.z_2.b
                    ),
                    AppThemeKt.ColorsLocal.current.border.width,
                    ViewUtils.toColor(AppThemeKt.DimensionsLocal.current?.tabColors?.c()),
                    h2.e_2.a
                ),
                8
            ).e(z1.j2_2.c),
            ViewUtils.toColor(AppThemeKt.DimensionsLocal.current?.paletteColors?.outline)
        )
    } else {
        // The whole state is passed on here, not the value read above.
        la.r_2.e(
            state,
            null,
            null,
            null,
            null,
            null,
            0.0f,
            false
        )
    }
}
