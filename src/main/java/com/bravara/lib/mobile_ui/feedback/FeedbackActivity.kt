/*
 * Hosts the feedback screen: two tabs in a view pager, an app bar and a login-required view.
 * onCreate builds the view model with callbacks into this activity and picks the first tab from
 * the intent. It then wires the pager and tabs, and turns the action phrase of the login-required
 * text into a link. Each onResume tracks the selected tab, refreshes the overlays and the model,
 * and shows the login-required view again.
 */
package com.bravara.lib.mobile_ui.feedback

import app.analytics.TrackingUtils
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import android.widget.TextView
import app.base.RatingOverlays
import app.base.ResultFinishingActivity
import app.ui.binding.TabbedAppBarBinding
import androidx.databinding.DataBindingUtil
import com.bravara.ev.R
import app.dialog.BaseDialogFragment
import feedback2.FeedbackAction
import feedback2.FeedbackInvokeHandler
import feedback2.FeedbackPagerAdapter
import feedback2.FeedbackTabListener
import feedback2.FeedbackViewModel
import feedback2.MailLinkSpan
import android.view.View

class FeedbackActivity : ResultFinishingActivity() {
    lateinit var binding: TabbedAppBarBinding
    lateinit var feedbackViewModel: FeedbackViewModel
    private var callbackDispatcher: ((Any?) -> Any?)? = null
    var feedbackNavigator: (() -> Unit)? = null
    var viewPagerAdapterHolder: ((View) -> Unit)? = null

    internal lateinit var feedbackPagerAdapter: FeedbackPagerAdapter
    var noEmailClientDialog: BaseDialogFragment? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        feedbackViewModel =
            FeedbackViewModel(
                this,
                this::onBackPressed,
                FeedbackInvokeHandler(this, 0),
                FeedbackAction(this, 0),
                FeedbackInvokeHandler(this, 1)
            )
        feedbackPagerAdapter = FeedbackPagerAdapter(this, supportFragmentManager, intent)

        // Opens on the second tab only when the intent asks for messages; a missing intent or
        // extra gives tab 0.
        val tabInitialIndex = if (intent?.extras?.getBoolean("extra_key_show_messages") == true) 1 else 0

        val binding = DataBindingUtil.inflate<TabbedAppBarBinding>(layoutInflater, R.layout.activity_feedback, null, false)
        val tabLayout = binding.tabLayout
        val viewPager = binding.viewPager
        binding.lifecycleOwner = this
        binding.appBar.setLifecycleOwner(this)
        // The adapter has to be set before the current item, and setupWithViewPager builds the
        // tabs from it.
        viewPager.setAdapter(feedbackPagerAdapter)
        viewPager.setCurrentItem(tabInitialIndex)
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.addOnTabSelectedListener(FeedbackTabListener(this))
        binding.setModel(feedbackViewModel)
        binding.authRequiredView.setLifecycleOwner(this)

        // Assigned before setContentView; onResume and trackSupportTab read this field.
        this.binding = binding
        binding.root.findViewById<TextView>(R.id.text_desc_auth)!!.also { textView ->
            val text = getResources().getString(R.string.feedback_dialog_login_required_body)
            val spannableString = SpannableString(text)
            val string = getResources().getString(R.string.feedback_dialog_login_required_action)
            // The body text must contain the action text in every language. The span runs from the
            // first occurrence for the action's length: a start of 30 and a length of 8 cover
            // characters 30 to 37.
            val actionStart = spannableString.indexOf(string)
            spannableString.setSpan(
                MailLinkSpan(this, string),
                actionStart,
                string.length + actionStart,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.setText(spannableString)
            // The movement method lets the link react to taps; a highlight colour of 0 draws no
            // highlight when the link is pressed.
            textView.setMovementMethod(LinkMovementMethod.getInstance())
            textView.setHighlightColor(0)
        }
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        trackSupportTab()

        RatingOverlays.updateOverlays(binding.root as ViewGroup)

        feedbackViewModel.refresh()
        binding.authRequiredView.showAuthRequired(this, null, true)
    }

    fun trackSupportTab() {
        // Tab 0 is tracked as the contact tab, any other position as messages.
        TrackingUtils.trackScreenView(if (binding.tabLayout.selectedTabPosition == 0) "supportbot_contact" else "supportbot_messages")
    }
}
