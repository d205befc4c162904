/*
 * Activity hosting the data-services settings fragment in its settings_page_host container. Back
 * with an empty back stack finishes the activity, first relaunching the onboarding opt-in activity
 * when the from_onboarding extra is true.
 */
package com.bravara.lib.mobile_ui.optin

import activity.BaseActivity
import activity.avoidSystemInsets
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.commit
import com.bravara.lib.mobile_ui.R
import databinding.ActivityDataServicesSettingsBinding
import settings.DataServicesSettingsFragment

class DataServicesSettingsActivity : BaseActivity() {

    private lateinit var binding: ActivityDataServicesSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDataServicesSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Added only on first creation; after recreation the fragment manager restores the
        // fragment, and adding it again would duplicate it.
        if (savedInstanceState == null) {
            // allowStateLoss lets the commit go ahead even if the activity state was already
            // saved.
            supportFragmentManager.commit(allowStateLoss = true) {
                add(R.id.settings_page_host, DataServicesSettingsFragment(), null)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Insets are applied again on every resume, not just once.
        avoidSystemInsets(binding.root as ViewGroup)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // An empty back stack means the settings page itself is showing, so back leaves the
        // activity; otherwise only the top fragment is popped.
        if (supportFragmentManager.backStackEntryCount == 0) {
            // Missing extras or a missing key give null, which is not true, so no relaunch
            // happens.
            if (intent.extras?.getBoolean("from_onboarding") == true) {
                val dataServicesIntent = Intent(this, OnboardingOptInActivity::class.java)
                startActivity(dataServicesIntent)
            }
            super.onBackPressed()
        } else {
            supportFragmentManager.popBackStack()
        }
    }
}
