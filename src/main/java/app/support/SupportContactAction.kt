/*
 * A two-mode callback acts on an OperatorSupportModel through an Activity and then calls onDone.
 * Mode 0 dials the support hotline. Mode 1 opens the FAQ screen for the home operator and
 * otherwise offers an email chooser addressed to the support email. The two constructors take the
 * same three arguments in different orders, and that order alone fixes the mode. A missing model,
 * hotline, email or activity skips the action, but onDone still runs.
 */
package app.support

import android.app.Activity
import android.content.Intent
import app.util.AppLogger
import app.ui11.AppUtils
import com.bravara.lib.mobile_ui.faq.FaqActivity

class SupportContactAction : () -> Unit {

    /**
     * Set once by the constructor: 1 for (model, activity, onDone) and 0 for (model, onDone,
     * activity).
     */
    val mode: Int
    val model: OperatorSupportModel?
    val onDone: () -> Unit
    /**
     * Every action needs it; when it is null only onDone runs.
     */
    val activity: android.app.Activity?

    constructor(
        model: OperatorSupportModel?, activity: android.app.Activity?, onDone: () -> Unit
    ) {
        mode = 1
        this.model = model
        this.activity = activity
        this.onDone = onDone
    }

    constructor(
        model: OperatorSupportModel?, onDone: () -> Unit, activity: android.app.Activity?
    ) {
        mode = 0
        this.model = model
        this.onDone = onDone
        this.activity = activity
    }

    override fun invoke() {
        when (mode) {
            0 -> {
                val supportModel = model
                // Dialling needs all three: model, hotline and activity; if any is null, nothing
                // is dialled.
                if (supportModel != null) {
                    val hotline = supportModel.supportHotLine
                    if (hotline != null) {
                        val currentActivity = activity
                        if (currentActivity != null) {
                            AppUtils.dialPhoneNumber(currentActivity, hotline)
                        }
                    }
                }
                // Runs whether or not a number was dialled.
                onDone.invoke()
                return
            }

            else -> {
                val supportModel = model
                val currentActivity: Activity? = activity

                // The home operator takes precedence: the FAQ opens even when supportEmail is set,
                // and no email is offered.
                if (supportModel != null && supportModel.isHomeOperator) {
                    if (currentActivity != null) {
                        val faqIntent = Intent(currentActivity, FaqActivity::class.java)
                        currentActivity.startActivity(faqIntent)
                    }
                } else if (supportModel?.supportEmail != null) {
                    val email = supportModel.supportEmail
                    if (currentActivity != null) {
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "plain/text"
                        intent.putStringArrayListExtra(
                            Intent.EXTRA_EMAIL, com.bumptech.glide.d_2.r(arrayOf(email))
                        )
                        // Any exception from starting the chooser is logged and swallowed, so
                        // onDone below still runs; an exception from the FAQ startActivity above
                        // is not caught.
                        try {
                            currentActivity.startActivity(
                                Intent.createChooser(
                                    intent, "Choose E-Mail client"
                                )
                            )
                        } catch (e: Exception) {
                            AppLogger.e(e, "Could not open E-Mail client")
                        }
                    }
                }

                onDone.invoke()
                return
            }
        }
    }
}
