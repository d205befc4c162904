package app.ui.binding

import profile.NavigateToProfileFlagEvent
import android.text.SpannableString
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LifecycleOwner
import app.util2.AppUtils
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.userprofile.ProfileViewModel
import com.bravara.lib.mobile_ui.views.ContentLoaderView
import com.bravara.lib.mobile_ui.views.HintView
import com.bravara.lib.mobile_ui.views.RoundedTextButton
import com.bravara.lib.mobile_ui.views.TextButtonWithInfoAndChevron
import com.bravara.lib.mobile_ui.views.appbar.AppBarView
import hint.HintState
import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import app.events.ConsumeFragmentBackPressEvent
import profile.NavigateToAskForProfileCreationEvent
import profile.NavigateToContractsEvent
import profile.NavigateToLogoutEvent
import profile.NavigateToNotificationsEvent
import profile.NavigateToOverviewEvent
import profile.NavigateToSettingsEvent
import profile.ProfileFlag
import profile.ProfileIdle
import profile.ProfileRetry
import profile.ProfileSaved
import views.ViewUtils

/**
 * Data binding of fragment_profile (the profile overview screen), including the switch banner and
 * expired charging card layouts. Built from ProfileFragmentBinding.kt (kept out of the build): only
 * the parts that bind members ProfileViewModel really has.
 */
class ProfileFragmentBinding private constructor(
    root: View,
    bindings: Array<Any?>
) : ProfileBinding(
    null,
    root,
    bindings[1] as AppBarView,
    bindings[25] as HintView,
    bindings[15] as RoundedTextButton,
    bindings[9] as RoundedTextButton,
    bindings[18] as TextButtonWithInfoAndChevron,
    bindings[11] as CardView,
    bindings[30] as ComposeView,
    bindings[28] as ComposeView,
    bindings[16] as LinearLayout,
    bindings[12] as AppCompatImageView,
    bindings[6] as AppCompatImageView,
    bindings[26] as ProfileOverviewBinding,
    bindings[27] as ProfileOverviewBannerBinding,
    bindings[24] as TextButtonWithInfoAndChevron,
    bindings[4] as NestedScrollView,
    bindings[3] as ComposeView,
    bindings[21] as TextButtonWithInfoAndChevron,
    bindings[19] as TextButtonWithInfoAndChevron,
    bindings[13] as AppCompatTextView,
    bindings[14] as AppCompatTextView,
    bindings[20] as TextButtonWithInfoAndChevron,
    bindings[22] as TextButtonWithInfoAndChevron,
    bindings[23] as TextButtonWithInfoAndChevron,
    bindings[8] as AppCompatTextView,
    bindings[7] as AppCompatTextView,
    bindings[17] as View,
    bindings[10] as CardView
) {
    /**
     * Dirty bits: bits 0 to 11 mark observable slot n (set as 1 shl n in onFieldChange), bit 12
     * marks a new view model, bit 13 a full invalidation and bit 14 slot 12.
     */
    private var dirtyFlags: Long = -1L
    private val rootLayout: ConstraintLayout
    private val loaderView: ContentLoaderView

    constructor(view: View) : this(
        view,
        ViewDataBinding.mapBindings(null, view, 31, includedLayouts, viewsWithIds)
    )

    init {
        // Views found by mapBindings have their layout tags cleared so they are not treated as
        // unmapped binding tags later.
        appBar.setTag(null)
        hintView.setTag(null)
        primaryButton.setTag(null)
        secondaryButton.setTag(null)
        infoButton.setTag(null)
        cardView.setTag(null)
        contentLayout.setTag(null)
        avatarView.setTag(null)
        editIcon.setTag(null)
        // Linking the included bindings back to this binding lets their changes request a rebind
        // of this screen.
        setContainedBinding(nameSection)
        setContainedBinding(addressSection)
        emailButton.setTag(null)
        // The root layout and loader view are not passed to the superclass, so they are taken from
        // slots 0 and 2 here.
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.setTag(null)
        loaderView = bindings[2] as ContentLoaderView
        loaderView.setTag(null)
        (bindings[5] as ConstraintLayout).setTag(null)
        scrollView.setTag(null)
        bottomCompose.setTag(null)
        passwordButton.setTag(null)
        logoutButton.setTag(null)
        nameLabel.setTag(null)
        emailLabel.setTag(null)
        deleteButton.setTag(null)
        privacyButton.setTag(null)
        termsButton.setTag(null)
        versionLabel.setTag(null)
        copyrightLabel.setTag(null)
        divider.setTag(null)
        footerCard.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Applies only the parts whose dirty bits are set, then flushes the two included bindings after
     * they receive the current view model.
     */
    override fun executeBindings() {
        var flagBits: Long
        synchronized(this) {
            flagBits = dirtyFlags
            dirtyFlags = 0
        }
        val viewModel: ProfileViewModel? = profileViewModel
        // Each mask is a slot bit plus 0x3000 (new view model or full invalidation).
        if ((flagBits and 0x3001L) != 0L) {
            val fl = viewModel?.carActionTitle
            updateRegistration(0, fl)
            primaryButton.setButtonText(fl?.get() as String?)
        }
        if ((flagBits and 0x3002L) != 0L) {
            val fl = viewModel?.editButtonTitle
            updateRegistration(1, fl)
            secondaryButton.setButtonText(fl?.get())
        }
        if ((flagBits and 0x3004L) != 0L) {
            val fl = viewModel?.lastInvoiceText
            updateRegistration(2, fl)
            infoButton.setInfoText(fl?.get())
        }
        if ((flagBits and 0x3008L) != 0L) {
            val fl = viewModel?.carImageUrl
            updateRegistration(3, fl)
            // A null url still shows the car placeholder.
            AppUtils.loadImage(
                avatarView,
                fl?.get(),
                AppCompatResources.getDrawable(avatarView.context, R.drawable.car_placeholder),
                false,
                0f
            )
        }
        if ((flagBits and 0x3010L) != 0L) {
            val fl = viewModel?.roleLabel
            updateRegistration(4, fl)
            copyrightLabel.setText(fl?.get())
        }
        if ((flagBits and 0x3020L) != 0L) {
            val fl = viewModel?.roleSubtitle
            updateRegistration(5, fl)
            versionLabel.setText(fl?.get())
        }
        if ((flagBits and 0x3040L) != 0L) {
            val fl = viewModel?.isOwnerVisible
            updateRegistration(6, fl)
            ViewUtils.setVisible(versionLabel, ViewDataBinding.safeUnbox(fl?.get()))
        }
        if ((flagBits and 0x3080L) != 0L) {
            val fl = viewModel?.carManufacturer
            updateRegistration(7, fl)
            nameLabel.setText(fl?.get())
        }
        if ((flagBits and 0x3100L) != 0L) {
            val fl = viewModel?.carModelName
            updateRegistration(8, fl)
            emailLabel.setText(fl?.get())
        }
        if ((flagBits and 0x3200L) != 0L) {
            val fl = viewModel?.chargingCardsLabel
            updateRegistration(9, fl)
            deleteButton.setTitleText(fl?.get())
        }
        if ((flagBits and 0x3400L) != 0L) {
            val fl = viewModel?.participantHint
            updateRegistration(10, fl)
            val hint: CharSequence? = fl?.get()
            hintView.setHintInfoText(hint as? SpannableString ?: hint?.let { SpannableString(it) })
        }
        if ((flagBits and 0x3800L) != 0L) {
            val flow = viewModel?.visibility
            ViewDataBindingKtx.updateStateFlowRegistration(this, 11, flow)
            val menu: HintState? = flow?.value
            // When the menu state is null, all four menu entries stay hidden.
            ViewUtils.setVisible(passwordButton, menu?.vouchersVisible ?: false)
            ViewUtils.setVisible(logoutButton, menu?.tariffsVisible ?: false)
            ViewUtils.setVisible(termsButton, menu?.paymentDataVisible ?: false)
            ViewUtils.setVisible(deleteButton, menu?.dynamicItemVisible ?: false)
        }
        if ((flagBits and 0x7000L) != 0L) {
            // The app bar's first button (the profile switch) shows while there is more than one
            // profile to switch to.
            val flow = viewModel?.hasMultipleProfiles
            ViewDataBindingKtx.updateStateFlowRegistration(this, 12, flow)
            appBar.setFirstButtonVisibility(flow?.value ?: false)
        }
        if ((flagBits and 0x3000L) != 0L) {
            // The profile switch opens the switcher sheet (ProfileIdle); the edit button opens the
            // owner's edit dialog (rename, delete) or the participant's leave dialog (ProfileFlag).
            appBar.setOnFirstButtonClick { viewModel?.handleEvent(ProfileIdle.INSTANCE) }
            // The app bar's second button adds a profile.
            appBar.setOnSecondButtonClick { viewModel?.handleEvent(NavigateToAskForProfileCreationEvent(false)) }
            secondaryButton.setOnClick { viewModel?.handleEvent(ProfileFlag(viewModel.isOwner.get())) }
            // The car card's button: the car's details with a car, else the car selection to add one.
            primaryButton.setOnClick { viewModel?.handleEvent(NavigateToProfileFlagEvent(viewModel.isCarModelEmpty.get() == true)) }
            // The original's handler kinds: close (0) goes back; charging cards (12), last invoice (11, the
            // download, logged as "downloadInvoice"), invoices (7, the invoice overview), and by position
            // vouchers (2), tariffs (9) and payment data (1) open their screens in the fragment.
            appBar.setOnCloseClick { viewModel?.handleEvent(ConsumeFragmentBackPressEvent()) }
            deleteButton.setOnClick { viewModel?.handleEvent(NavigateToOverviewEvent.INSTANCE) }
            infoButton.setOnClick {
                viewModel?.handleEvent(NavigateToSettingsEvent.INSTANCE)
                AnalyticsProvider.FIREBASE.service.logEvent(null, "downloadInvoice")
                Tracking.recordEvent("downloadInvoice", AnalyticsProvider.FIREBASE, null)
            }
            privacyButton.setOnClick { viewModel?.handleEvent(NavigateToNotificationsEvent.INSTANCE) }
            passwordButton.setOnClick { viewModel?.handleEvent(ProfileRetry.INSTANCE) }
            logoutButton.setOnClick { viewModel?.handleEvent(ProfileSaved.INSTANCE) }
            termsButton.setOnClick { viewModel?.handleEvent(NavigateToContractsEvent.INSTANCE) }
            // The included bindings get the same view model, including null, before they are
            // flushed below.
            nameSection.setViewModel(viewModel)
            addressSection.setViewModel(viewModel)
        }
        if ((flagBits and 0x3000L) != 0L) {
            // The menu's login details entry (the original's handler kind 8: the login data
            // screen), bound to the current view model; none without one.
            emailButton.setOnClick(viewModel?.let { model -> { model.handleEvent(NavigateToLogoutEvent.INSTANCE) } })
        }
        if ((flagBits and 0x2000L) != 0L) {
            // The rows' automation ids, titles and text size (the charging cards' title follows the profile).
            infoButton.setTitleText(infoButton.resources.getString(R.string.profile_overview_dashboard_item_last_invoice_title))
            ViewUtils.setAutomationId(infoButton, "profile.overview.dashboard_item.last_invoice")
            for ((row, id, title) in listOf(
                Triple(emailButton, "login_details", R.string.profile_overview_menu_login_details_title),
                Triple(passwordButton, "vouchers", R.string.profile_overview_menu_vouchers_and_credit_title),
                Triple(logoutButton, "tariffs", R.string.profile_overview_menu_tariffs_title),
                Triple(privacyButton, "invoices_title", R.string.profile_overview_menu_invoices_title),
                Triple(termsButton, "payment_data", R.string.profile_overview_menu_payment_customer_data_title),
                Triple(deleteButton, null, null)
            )) {
                id?.let { ViewUtils.setAutomationId(row, "profile.overview.menu.$it") }
                title?.let { row.setTitleText(row.resources.getString(it)) }
                row.setTitleTextSize(row.resources.getDimension(R.dimen.user_profile_menu_text_size))
            }
        }
        executeBindingsOn(nameSection)
        executeBindingsOn(addressSection)
    }

    /**
     * Returns true if this binding or either included binding has pending work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return nameSection.hasPendingBindings() || addressSection.hasPendingBindings()
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2000L
        }
        nameSection.invalidateAll()
        addressSection.invalidateAll()
        requestRebind()
    }

    /**
     * Maps slot index n to dirty bit 1 shl n. Only fieldId 0, a whole-value change, marks the
     * slot dirty and returns true to request a rebind.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        if (localFieldId in 0..11 && fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or (1L shl localFieldId) }
            return true
        }
        // Slot 12 (more than one profile) marks bit 14, as bits 12 and 13 are taken.
        if (localFieldId == 12 && fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x4000L }
            return true
        }
        return false
    }

    /**
     * Passed down so LiveData registered by the included layouts uses the same owner as this
     * screen.
     */
    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        nameSection.setLifecycleOwner(owner)
        addressSection.setLifecycleOwner(owner)
    }

    fun setProfileViewModel(viewModel: ProfileViewModel?) {
        profileViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1000L
        }
        notifyPropertyChanged(64)
        requestRebind()
    }

    /**
     * Variable id 64 is the view model. Any other id returns false so the caller knows it was not
     * handled.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (64 == variableId) {
            setProfileViewModel(value as ProfileViewModel?)
            return true
        }
        return false
    }

    companion object {
        private val includedLayouts: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(31)

        @JvmField
        val viewsWithIds: SparseIntArray

        /**
         * Slot 5, the inner ConstraintLayout, hosts the two included layouts at binding slots 26
         * and 27; slots 28 to 30 are views with ids but no bound expressions.
         */
        init {
            includedLayouts.setIncludes(
                5,
                arrayOf("layout_bsp_switch_banner_profile", "layout_bsp_expired_charging_card"),
                intArrayOf(26, 27),
                intArrayOf(
                    R.layout.layout_bsp_switch_banner_profile,
                    R.layout.layout_bsp_expired_charging_card
                )
            )
            viewsWithIds = SparseIntArray()
            viewsWithIds.put(R.id.compose_layout_tariff_termination, 28)
            viewsWithIds.put(R.id.barrier, 29)
            viewsWithIds.put(R.id.compose_layout_payment_method_notice, 30)
        }
    }
}
