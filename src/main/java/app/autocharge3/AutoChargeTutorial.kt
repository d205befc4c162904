/*
 * Builds the five-step auto-charge tutorial as a WhatsNewDialog and keeps a one-item activation
 * list. buildTutorial configures the new dialog inside apply, so every bare assignment targets
 * that dialog. Each TutorialItem pairs an image, title, content and action title with an
 * AutoChargeStepAction. All five actions forward to one SwitchLambda, which was given the context
 * and the dialog.
 */
package app.autocharge3

import android.content.Context
import app.debug.DialogDismissAction
import app.dispatch8.SwitchLambda
import com.bumptech.glide.d_2
import com.bravara.ev.R
import listitems.TutorialItem
import listitems.WhatsNewDialog

object AutoChargeTutorial {

    fun buildTutorial(context: Context, titleOverride: String?): WhatsNewDialog = WhatsNewDialog().apply {
        // One shared handler receives the action title of whichever step was clicked.
        val onActionClick = SwitchLambda(21, context, this)
        // Each step index must match its item's position, because AutoChargeStepAction turns the
        // index back into a screen's action title; moving an item without its index would report
        // another screen's title.
        setItems(
            d_2.F(
                TutorialItem(
                    R.drawable.img_auto_charge_tutorial_01,
                    R.string.auto_charge_tutorial_dialog_screen1_title,
                    R.string.auto_charge_tutorial_dialog_screen1_content,
                    R.string.auto_charge_tutorial_dialog_screen1_action_title,
                    AutoChargeStepAction(onActionClick, 0),
                ),
                TutorialItem(
                    R.drawable.img_auto_charge_tutorial_02,
                    R.string.auto_charge_tutorial_dialog_screen2_title,
                    R.string.auto_charge_tutorial_dialog_screen2_content,
                    R.string.auto_charge_tutorial_dialog_screen2_action_title,
                    AutoChargeStepAction(onActionClick, 1),
                ),
                TutorialItem(
                    R.drawable.img_auto_charge_tutorial_03,
                    R.string.auto_charge_tutorial_dialog_screen3_title,
                    R.string.auto_charge_tutorial_dialog_screen3_content,
                    R.string.auto_charge_tutorial_dialog_screen3_action_title,
                    AutoChargeStepAction(onActionClick, 2),
                ),
                TutorialItem(
                    R.drawable.img_auto_charge_tutorial_04,
                    R.string.auto_charge_tutorial_dialog_screen4_title,
                    R.string.auto_charge_tutorial_dialog_screen4_content,
                    R.string.auto_charge_tutorial_dialog_screen4_action_title,
                    AutoChargeStepAction(onActionClick, 3),
                ),
                TutorialItem(
                    R.drawable.img_auto_charge_tutorial_05,
                    R.string.auto_charge_tutorial_dialog_screen5_title,
                    R.string.auto_charge_tutorial_dialog_screen5_content,
                    R.string.auto_charge_tutorial_dialog_screen5_action_title,
                    AutoChargeStepAction(onActionClick, 4),
                ),
            ),
        )
        showCloseButton = false
        positiveButton = R.string.auto_charge_tutorial_dialog_action_accept
        // A null titleOverride leaves the dialog's title as it was; only a non-null string
        // replaces it.
        titleOverride?.let {
            title = it
        }
        // The dismiss action is given this dialog, the same receiver the click handler got.
        dismissAction = DialogDismissAction(this, 1)
    }

    /**
     * The single activation item uses the empty string resource as its action title and passes
     * null where the tutorial steps pass an AutoChargeStepAction.
     */
    val activationSteps = d_2.r(
        TutorialItem(
            R.drawable.img_info_auto_charge_activation,
            R.string.charging_cards_auto_charge_dialog_activation_title,
            R.string.charging_cards_auto_charge_dialog_activation_message,
            R.string.empty,
            null,
        ),
    )
}
