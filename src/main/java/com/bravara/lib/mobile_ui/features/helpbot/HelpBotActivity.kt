/*
 * Shows a JavaScript-enabled WebView whose URL comes from the view model's fetchUrl, using the
 * EVSE id in the launch intent, and passes the optional phone number from the intent to the
 * layout. Events that reach handleUnhandledEvent load a URL, open the FAQ screen, dial a number or
 * start map navigation, with pendingNavigation linking those launches to onStart and onResume.
 */
package com.bravara.lib.mobile_ui.features.helpbot

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import app.ui5.BaseActivity
import app.ui.binding.HelpBotBinding
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.faq.FaqActivity
import dagger.hilt.android.AndroidEntryPoint
import app.events.AppEvent
import app.events.ConsumeActivityBackPressEvent
import app.input.value.CodeValue
import app.input.value.CoordinateValue
import app.input.value.EmptyValue
import app.input.value.TextValue
import app.ui11.isNotNullOrBlank

@AndroidEntryPoint
@SuppressLint("SetJavaScriptEnabled")
class HelpBotActivity : BaseActivity<HelpBotBinding, HelpBotViewModel>(
    R.layout.activity_help_bot,
    HelpBotViewModel::class
) {

    /**
     * Set just before dialling or starting map navigation and cleared only in onResume, so a
     * second launch is blocked until the activity resumes. On return, onStart runs before
     * onResume, so onStart still sees true.
     */
    var pendingNavigation = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding?.run {
            appBar.setLifecycleOwner(this@HelpBotActivity)
            webView.settings.javaScriptEnabled = true
        }

        viewModel.run {
            evseId = intent.getStringExtra("arg_evse_id")

            // resUrl is an empty string when the repository call throws.
            val resUrl = fetchUrl(evseId)

            dispatchEvent(CodeValue(resUrl))
        }

        val phoneNo = intent.getStringExtra("arg_phone_no")
        viewModel.phoneNumber.set(phoneNo)
        // A missing or blank extra leaves hasPhoneNumber false.
        viewModel.hasPhoneNumber.set(phoneNo.isNotNullOrBlank())
    }

    override fun onResume() {
        super.onResume()
        pendingNavigation = false
    }

    override fun onStart() {
        super.onStart()
        if (pendingNavigation) {
            // Close the activities started with these request codes
            finishActivity(11111)
            finishActivity(22222)
            handleEvent(ConsumeActivityBackPressEvent())
        }
    }

    /**
     * Function to process all events inherited from AppEvent
     *
     * @param event
     */
    override fun handleUnhandledEvent(event: AppEvent) {
        // An EmptyValue opens the FAQ screen without checking pendingNavigation, so repeated
        // events can start it more than once.
        when (event) {
            is CodeValue -> binding?.webView?.loadUrl(event.code)
            is EmptyValue -> startActivity(Intent(this, FaqActivity::class.java))
            is TextValue -> {
                event.text?.let {
                    // This return exits handleUnhandledEvent itself, not just the let block, so a
                    // repeated tap is ignored while a launch is pending.
                    if (pendingNavigation) return
                    pendingNavigation = true
                    dialPhoneNumber(it)
                }
            }
            is CoordinateValue -> {
                if (pendingNavigation) return
                pendingNavigation = true
                openMapNavigation(
                    latitude = event.latitude,
                    longitude = event.longitude,
                    this
                )
            }
        }
    }
}
