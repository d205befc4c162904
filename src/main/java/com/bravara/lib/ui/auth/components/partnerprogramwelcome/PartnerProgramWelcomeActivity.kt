/*
 * Shows the partner program welcome screen for a BookTariffResponse passed in the launching
 * intent. If that extra is missing or of another type, the activity finishes at once and creates
 * no view model or binding. Otherwise the view model gets the activity, the response and
 * closeScreen for both of its callbacks, so either callback ends the screen with RESULT_OK.
 */
package com.bravara.lib.ui.auth.components.partnerprogramwelcome

import android.app.Activity
import android.os.Bundle
import androidx.core.view.u0_2
import com.bravara.lib.domain.feature.tariff.model.BookTariffResponse
import com.bravara.lib.ui.commons.MobBaseActivity
import databinding.ActivityPartnerProgramWelcomeBinding
import partnerprogram.PartnerProgramWelcomeViewModel

/**
 * Activity holding a view called "Partner program welcome" screen.
 */
class PartnerProgramWelcomeActivity : MobBaseActivity() {

    private lateinit var binding: ActivityPartnerProgramWelcomeBinding
    private lateinit var partnerProgramWelcomeViewModel: PartnerProgramWelcomeViewModel

    companion object

    /**
     * Closes the screen with a successful result.
     */
    private fun closeScreen() {
        finishWithResult(Activity.RESULT_OK)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params = intent?.extras?.getSerializable("tariff_response_extra_key")
        // The type check both rejects a null extra and smart-casts params for the view model.
        if (params is BookTariffResponse) {
            partnerProgramWelcomeViewModel = PartnerProgramWelcomeViewModel(
                this,
                params,
                ::closeScreen,
                ::closeScreen
            )
            binding = ActivityPartnerProgramWelcomeBinding.inflate(layoutInflater)
            // Setting the lifecycle owner lets observable data bound in the layout update the
            // views while this activity is active.
            binding.setLifecycleOwner(this)
            binding.setViewModel(partnerProgramWelcomeViewModel)
            setContentView(binding.root)
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        u0_2.n0(binding.root)
    }
}
