/*
 * Custom view listing three profile-setup steps (tariff, payment method, billing address) through
 * a WizardAdapter. The view is shown only for a registered profile that lacks at least one of
 * them. Callers should set the lifecycle owner and resources before setProfile, because each step
 * item captures the resources at the moment it is built.
 */
package com.bravara.lib.mobile_ui.features.userprofile.wizard

import actions.ProfileAction
import adapters.WizardAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.bravara.lib.mobile_ui.R
import databinding.ViewProfileWizardBinding
import resources.ResourcesProvider
import steps.WizardStepItem
import user.UserProfile

class ProfileWizardView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {

    /**
     * Created once with the view and attached in init; its view field holds the lifecycle owner
     * and is cleared on detach.
     */
    private val adapter: WizardAdapter = WizardAdapter()
    private var binding: ViewProfileWizardBinding? = null

    private var resources: ResourcesProvider? = null

    init {
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.view_profile_wizard, this)
        } else {
            binding = ViewProfileWizardBinding.inflate(
                /* inflater = */ LayoutInflater.from(context),
                /* parent = */ this,
                /* attachToParent = */ true,
            )
            binding!!.wizardList.adapter = adapter
        }
    }

    override fun onDetachedFromWindow() {
        // Drops the adapter's reference to the lifecycle owner before detaching, so the owner is
        // not kept after the view leaves the window.
        adapter.view = null
        super.onDetachedFromWindow()
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        adapter.view = lifecycleOwner
        binding?.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Only affects step items built later; earlier items keep whatever was set before, possibly
     * null.
     */
    fun setResources(resources: ResourcesProvider?) {
        this.resources = resources
    }

    fun setProfile(profile: UserProfile?) {
        // && binds tighter than ||, so the view hides when the profile is null, all three flags
        // are true, or the profile is not registered. For example, a registered profile with
        // tariff and payment but a null billing flag gives VISIBLE.
        visibility = if (profile == null || (profile.hasTariff == true) && (profile.hasPaymentMethod == true) && (profile.hasBillingAddress == true) || !profile.isRegistered()) {
            GONE
        } else {
            VISIBLE
        }
        // Items are rebuilt only when visible, so a hidden view keeps the adapter's previous list.
        if (visibility == VISIBLE && profile != null) {
            val wizardData = listOf(
                WizardStepItem(resources, ProfileAction.SELECT_TARIFF, profile),
                WizardStepItem(resources, ProfileAction.ADD_PAYMENT_METHOD, profile),
                WizardStepItem(resources, ProfileAction.ADD_BILLING_ADDRESS, profile)
            )
            adapter.showItems(wizardData)
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
