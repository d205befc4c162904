/*
 * Holds one lambda, created once with the object, that runs item to draw a large-margin gap or
 * calls R when O returns false.
 */
package app.invoice

import com.bravara.ev.R

object SpacerItems {

    val spacerLambda = l3.d_2(
        511097978,
        { scope: b2.b_2, composer: d3.n_2, changed: Int -> item(scope, composer, changed) },
        false
    )

    // Lazy list item that adds a large vertical gap.
    private fun item(scope: b2.b_2, composer: d3.n_2, changed: Int) {
        // False only when bit 0x10 is set and bit 0 is clear; for example, changed 16 gives false.
        val shouldRun = (changed and 0x11) != 16
        val force = changed and 1
        val composerImpl = composer as d3.s_2
        if (composerImpl.O(force, shouldRun)) {
            com.google.android.gms.internal.icing.a_2.q(R.dimen.default_margin_large, composerImpl, s3.o_2.a, composerImpl)
        } else {
            composerImpl.R()
        }
    }
}
