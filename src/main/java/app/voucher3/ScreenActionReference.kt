/*
 * Routes values from several screens to their handlers. Each instance holds a case number and a
 * receiver, and invoke casts both the receiver and the value to the types that case expects. Cases
 * 0 to 4 update a voucher view model's ui state, set the country, post code or house number on an
 * address data view model, or open the feedback details screen. Every other case number sets the
 * feedback pager's message count. If the case number, receiver type and value type do not match,
 * the cast throws ClassCastException.
 */
package app.voucher3

import android.content.Intent
import app.address.ui.CountryUiModel
import app.flow8.ActivityResultHolder
import app.feedback2.FeedbackAnswerFragment
import com.bravara.lib.mobile_ui.auth.components.chargingcards.voucher.ZendaVoVoucherViewModel
import com.bravara.lib.mobile_ui.feedback.FeedbackActivity
import com.bravara.lib.mobile_ui.feedback.details.FeedbackDetailsActivity
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.addressdata.AddressDataViewModel
import feedback.FeedbackSubject
import kotlinx.coroutines.flow.update

// Dispatches to one of several screen callbacks, selected by caseIndex
class ScreenActionReference(
    private val caseIndex: Int,
    private val receiver: Any
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (caseIndex) {
            // Replaces uiState's value with the result of an ActivityResultHolder, built from 10,
            // the code and the view model, applied to the current value.
            0 -> {
                val code = value as String
                val viewModel = receiver as ZendaVoVoucherViewModel
                val uiState = viewModel.uiState
                uiState.value = ActivityResultHolder(10, code, viewModel).invoke(uiState.value)
            }
            1 -> {
                val country = value as CountryUiModel
                (receiver as AddressDataViewModel).selectCountry(country)
            }
            2 -> {
                val postCode = value as String
                (receiver as AddressDataViewModel).setPostCode(postCode)
            }
            // The new number and null are passed as the first two arguments of the input state's
            // copy.
            3 -> {
                val houseNumber = value as String
                (receiver as AddressDataViewModel).houseNumberInput.update { it.copy(houseNumber, null) }
            }
            4 -> {
                val subject = value as FeedbackSubject
                val fragment = receiver as FeedbackAnswerFragment
                // When the fragment is not attached to an activity, no screen is started.
                fragment.activity?.let {
                    val intent = Intent(
                        it,
                        FeedbackDetailsActivity::class.java
                    )
                    // The subject id is sent as a string under this key, and the subject text
                    // under the next one.
                    intent.putExtra(
                        "feedback_details_id_key",
                        subject.subjectId.toString()
                    )
                    intent.putExtra(
                        "feedback_details_title_key",
                        subject.subject
                    )
                    fragment.startActivity(intent)
                }
            }
            else -> {
                // Any Number is accepted; toInt truncates, so 3.9 gives 3.
                val count = (value as Number).toInt()
                val fragment = receiver as FeedbackAnswerFragment
                if (fragment.activity != null) {
                    val activity = fragment.activity
                    // Only a FeedbackActivity whose pager adapter is non-null receives the count;
                    // otherwise nothing happens.
                    val feedbackActivity = if (activity is FeedbackActivity) activity else null
                    if (feedbackActivity != null) {
                        val pagerAdapter = feedbackActivity.feedbackPagerAdapter
                        if (pagerAdapter != null) {
                            pagerAdapter.messagesCount = count
                            pagerAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }
}
