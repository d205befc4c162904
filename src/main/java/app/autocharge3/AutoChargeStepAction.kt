/*
 * Maps a tutorial step index to that step's action-title string resource and passes the id to the
 * shared click handler; the Context argument is not read.
 */
package app.autocharge3

import android.content.Context
import app.dispatch8.SwitchLambda
import com.bravara.ev.R

class AutoChargeStepAction( val onActionClick : SwitchLambda, val stepIndex: Int,) : Function1<Context, Unit> {

    override fun invoke(context: Context) {
        // Indices 0 to 3 pick screens 1 to 4; every other index, negative ones included, gets
        // screen 5.
        when (stepIndex) {
            0 -> onActionClick(R.string.auto_charge_tutorial_dialog_screen1_action_title)
            1 -> onActionClick(R.string.auto_charge_tutorial_dialog_screen2_action_title)
            2 -> onActionClick(R.string.auto_charge_tutorial_dialog_screen3_action_title)
            3 -> onActionClick(R.string.auto_charge_tutorial_dialog_screen4_action_title)
            else -> onActionClick(R.string.auto_charge_tutorial_dialog_screen5_action_title)
        }
    }
}
