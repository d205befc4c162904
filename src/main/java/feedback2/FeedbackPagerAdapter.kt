/*
 * Supplies the two feedback tabs: a composer page at position 0 that receives the launching
 * intent's extras, and an inbox page at position 1 whose title shows messageCount.
 */
package feedback2

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.feedback.send.FeedbackSendFragment
import app.feedback2.FeedbackAnswerFragment
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.feedback.FeedbackActivity

internal class FeedbackPagerAdapter(
        private val activity: FeedbackActivity,
        fm: FragmentManager,
        private val intent: Intent?,
) : FragmentPagerAdapter(fm){

    /**
     * Formatted into the inbox title each time getPageTitle runs; it stays 0 until a caller sets
     * it.
     */
    var messageCount = 0

    override fun getCount(): Int = 2

    override fun getPageTitle(position: Int): String {
        if (position == 0) {
            return activity.getString(R.string.feedback_composer_title)
        }

        return String.format(activity.getString(R.string.feedback_message_inbox_title),
            messageCount
        )
    }

    override fun getItem(position: Int): Fragment {
        if (position == 1) {
            return FeedbackAnswerFragment()
        }

        val fragment = FeedbackSendFragment()
        // With no intent or no extras, the fragment is left without arguments.
        intent?.extras?.let {
            fragment.arguments = it
        }
        return fragment
    }
}
