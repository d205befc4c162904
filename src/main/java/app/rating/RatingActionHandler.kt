/*
 * Turns each RatingPrompt state into a RatingStateModel, which is either a screen for the overlay
 * to show or an action to run in place of a screen. The four ASK_ states set the text, the bottom
 * label and the icons. The other four states carry only an operation: it records the result in the
 * default shared preferences and then calls flow.onAnswer(). RatingOverlayView's switchTo setter
 * makes a new handler for each change of state and calls it.
 */
package app.rating

import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import androidx.core.content.edit
import androidx.core.net.toUri
import app.rating.RatingPrompt.*
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.feedback.FeedbackActivity
import timber.log.Timber

/**
 * flow is the adapter's state object, and the only use of it here is the onAnswer() call at the
 * end of each operation.
 */
class RatingActionHandler(private val context: Context, private val flow: RatingUiModel) {

    /**
     * The when is used as an expression, so it must cover every RatingPrompt constant, and a new
     * constant will not compile without a branch. Both initial strings are loaded on every call,
     * even for states that never use them.
     */
    operator fun invoke(state: RatingPrompt): RatingStateModel {
        val initialActionTitle = context.getString(R.string.rating_dialog_state_initial_action_title)
        val initialSecondActionTitle = context.getString(R.string.rating_dialog_state_initial_second_action_title)

        return when (state) {
            ASK_DO_YOU_LIKE -> {
                RatingStateModel(
                    mainText = context.getString(R.string.rating_dialog_state_initial_title),
                    mainTextSize = 20f,
                    bottomButtonText = initialActionTitle,
                    positiveButtonIconRes = R.drawable.ic24_emoticon_happy,
                    negativeButtonIconRes = R.drawable.ic24_emoticon_sad
                )
            }

            // This differs from ASK_DO_YOU_LIKE only in its title and bottom label.
            ASK_DO_YOU_LIKE_SECOND_TIME -> {
                RatingStateModel(
                    mainText = context.getString(R.string.rating_dialog_state_initial_second_title),
                    mainTextSize = 20f,
                    bottomButtonText = initialSecondActionTitle,
                    positiveButtonIconRes = R.drawable.ic24_emoticon_happy,
                    negativeButtonIconRes = R.drawable.ic24_emoticon_sad
                )
            }

            // The follow-up screens keep the default 16f text size and hide the confirm button as
            // INVISIBLE, so its layout space stays. The chevron takes the place of the happy icon.
            ASK_FOR_RATING -> {
                RatingStateModel(
                    mainText = context.getString(R.string.rating_dialog_state_positive_title),
                    bottomButtonText = initialActionTitle,
                    positiveButtonIconRes = R.drawable.ic24_chevron_right,
                    negativeButtonVisibility = View.INVISIBLE
                )
            }

            ASK_FOR_FEEDBACK -> {
                RatingStateModel(
                    mainText = context.getString(R.string.rating_dialog_state_negative_title),
                    bottomButtonText = initialActionTitle,
                    positiveButtonIconRes = R.drawable.ic24_chevron_right,
                    negativeButtonVisibility = View.INVISIBLE
                )
            }

            OPEN_FEEDBACK -> {
                // The trailing lambda fills operation, the last constructor parameter, so every
                // display field keeps its default.
                RatingStateModel {
                    context.startActivity(Intent(context, FeedbackActivity::class.java))
                    // edit {} without commit = true applies asynchronously, so the flag may not be
                    // on disk yet when onAnswer() runs.
                    PreferenceManager.getDefaultSharedPreferences(context).edit {
                        putBoolean("rating_popover_did_open_feedback", true)
                    }
                    flow.onAnswer()
                }
            }

            OPEN_APP_STORE -> {
                RatingStateModel {
                    val uri = context.getString(R.string.rating_dialog_state_positive_action_url).toUri()
                    // startActivity throws when no app can handle the URI. The exception is caught
                    // and logged so the opt-out below is still written and onAnswer() still runs.
                    try {
                        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (e: Exception) {
                        Timber.e(e, "Could not open store")
                    }
                    PreferenceManager.getDefaultSharedPreferences(context).edit {
                        putBoolean("rating_popover_show_again", false)
                    }
                    flow.onAnswer()
                }
            }

            SHOW_NEVER_AGAIN -> {
                RatingStateModel {
                    PreferenceManager.getDefaultSharedPreferences(context).edit {
                        putBoolean("rating_popover_show_again", false)
                    }
                    flow.onAnswer()
                }
            }

            ASK_LATER_AGAIN -> {
                RatingStateModel {
                    val preferences = PreferenceManager.getDefaultSharedPreferences(context)
                    // With no stored value the count starts at 0, so the first "later" answer
                    // stores 1, the next stores 2, and so on.
                    val currentCount = preferences.getInt("rating_popover_alternative_click_count", 0)
                    preferences.edit {
                        putInt("rating_popover_alternative_click_count", currentCount + 1)
                    }
                    flow.onAnswer()
                }
            }
        }
    }
}
