/*
 * Reports every tab selection to the feedback activity's support-tab tracking; reselecting or
 * leaving a tab does nothing.
 */
package feedback2

import com.bravara.lib.mobile_ui.feedback.FeedbackActivity
import com.google.android.material.tabs.TabLayout

internal class FeedbackTabListener(
        private val activity: FeedbackActivity
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        activity.trackSupportTab()
    }
}
