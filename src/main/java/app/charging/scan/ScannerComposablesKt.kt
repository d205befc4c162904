/*
 * Supplies scanner UI slots as composable lambdas. The scan button slot renders
 * AppUtilsKt.WrongCodeDialog with the given click handler. The flashlight slot draws the
 * ic24_flashlight drawable using the margin_medium_large dimension.
 */
package app.charging.scan

import androidx.compose.runtime.Composable
import app.order.ui.AppUtilsKt
import app.ui.screens2.AppPainters
import app.ui.screens2.AppUtils
import com.bravara.ev.R

val scanButtonContent: @Composable (() -> Unit) -> Unit = { onClick ->
    scanButton(onClick)
}

val flashlightIconContent: @Composable () -> Unit = { flashlightIcon() }

@Composable
fun scanButton(onClick: () -> Unit) {
    AppUtilsKt.WrongCodeDialog(
        modifier = null,
        onClick = { onClick() }
    )
}

@Composable
fun flashlightIcon() {
    a3.a6_2.a(
        AppPainters.painterResource(R.drawable.ic24_flashlight),
        "ic24_flashlight",
        z1.j2_2.m(s3.o_2.a, AppUtils.dimenToDp(R.dimen.margin_medium_large)),
        z3.s_2.f
    )
}
