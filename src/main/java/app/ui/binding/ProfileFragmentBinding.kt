/*
 * Binds a ProfileViewModel and two app-wide theme flows from ThemeStore onto the profile overview
 * views and its two included layouts. The binding class keeps a 64-bit dirty mask with one bit per
 * observed source. Bit N comes from case N in onFieldChange, bit 26 from setVariable and bit 27
 * from invalidateAll. executeBindings snapshots and clears that mask, re-reads only the sources
 * whose bits are set, and pushes the values into the views. It then forwards the pass to the
 * included bindings. Click handlers are cached per binding and re-pointed at whichever view model
 * is current.
 */
package app.ui.binding

import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.holder.MultiTypeHolder
import app.session2.ButtonColors
import app.session2.ColorPalette
import app.session2.SurfaceColors
import app.session2.ThemeColors
import app.session2.ThemeStore
import app.storage.BuilderUtils
import app.ui.NavigationAction
import app.ui.compose4.UiHelpers
import app.util2.AppUtils
import bindingadapters.PermissionSettingsScreens
import bindingcore.BaseDataBinding
import bindingcore.FloatObservable
import bindingcore.FlowRegistrations
import bindingcore.ObservableValue
import bindingcore.ToggleState
import callbacks.FilterActionCallbacks
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.userprofile.ProfileViewModel
import com.bravara.lib.mobile_ui.views.ContentLoaderView
import com.bravara.lib.mobile_ui.views.HintView
import com.bravara.lib.mobile_ui.views.RoundedTextButton
import com.bravara.lib.mobile_ui.views.TextButtonWithInfoAndChevron
import com.bravara.lib.mobile_ui.views.appbar.AppBarView
import com.squareup.picasso.Picasso
import hint.HintState
import kotlinx.coroutines.flow.StateFlow
import partner.PrineNo
import profile.ProfileFlag
import textutil.StringUtils
import ui.theme.Icons
import ui.theme.PartnerColors
import ui.theme.Surface2
import ui.theme.Text
import usecase.OperatorListState
import viewutil.ViewUtils

/**
 * Data binding for the profile overview screen, including the switch banner
 * and expired charging card layouts.
 */
class ProfileFragmentBinding private constructor(
    root: View,
    bindings: Array<Any?>
) : ProfileBinding(
    null,
    root,
    bindings[1] as AppBarView?,
    bindings[25] as HintView?,
    bindings[15] as RoundedTextButton?,
    bindings[9] as RoundedTextButton?,
    bindings[18] as TextButtonWithInfoAndChevron?,
    bindings[11] as CardView?,
    bindings[30] as ComposeView?,
    bindings[28] as ComposeView?,
    bindings[16] as LinearLayout?,
    bindings[12] as AppCompatImageView?,
    bindings[6] as AppCompatImageView?,
    bindings[26] as ProfileOverviewBinding?,
    bindings[27] as ProfileOverviewBannerBinding?,
    bindings[24] as TextButtonWithInfoAndChevron?,
    bindings[4] as NestedScrollView?,
    bindings[3] as ComposeView?,
    bindings[21] as TextButtonWithInfoAndChevron?,
    bindings[19] as TextButtonWithInfoAndChevron?,
    bindings[13] as AppCompatTextView?,
    bindings[14] as AppCompatTextView?,
    bindings[20] as TextButtonWithInfoAndChevron?,
    bindings[22] as TextButtonWithInfoAndChevron?,
    bindings[23] as TextButtonWithInfoAndChevron?,
    bindings[8] as AppCompatTextView?,
    bindings[7] as AppCompatTextView?,
    bindings[17] as View?,
    bindings[10] as CardView?
), FilterActionCallbacks {
    /**
     * Cached click handlers, one per action id, built lazily in executeBindings the first time a
     * view model is present and reused on later passes with only their viewModel swapped.
     */
    private var profileCallback: ProfileActionHandler? = null
    private var carCallback: ProfileActionHandler? = null
    private var loaderButtonCallback: ProfileActionHandler? = null
    private var carButtonCallback: ProfileActionHandler? = null
    private var loaderRetryCallback: ProfileActionHandler? = null
    private var menuCallback: ProfileActionHandler? = null
    private var tariffsCallback: ProfileActionHandler? = null
    private var invoicesCallback: ProfileActionHandler? = null
    private var paymentCallback: ProfileActionHandler? = null
    private var dashboardCallback: ProfileActionHandler? = null
    private var closeCallback: ProfileActionHandler? = null
    private var loginCallback: ProfileActionHandler? = null
    private var vouchersCallback: ProfileActionHandler? = null
    /**
     * Starts with every bit set, but the init block's call to invalidateAll replaces it with bit
     * 27 alone before any pass runs; guarded by synchronized(this) everywhere it is read or
     * written.
     */
    private var dirtyFlags: Long = -1L
    /**
     * Slot 0 of the mapped views; it receives the theme surface colour as its background.
     */
    private val rootLayout: ConstraintLayout
    /**
     * Slot 2 of the mapped views; a loading/error view whose button, retry action, colours and ui
     * state are all set in executeBindings.
     */
    private val loaderView: ContentLoaderView
    /**
     * Listener installed on secondaryButton during the one-time setup pass; created once in init
     * with action id 1.
     */
    private val retryCallback: NavigationAction

    /**
     * Maps the inflated hierarchy into 31 slots using the companion's included-layout table and id
     * table, then hands that array to the private constructor.
     */
    constructor(view: View) : this(
        view,
        BaseDataBinding.mapBindings(view, 31, includedLayouts, viewsWithIds)
    )

    /**
     * Clears the tags on bound views and marks this binding as the container of the two included
     * bindings. It then records the root and schedules a full first pass. invalidateAll must come
     * last, because it relies on every field, retryCallback included, already being assigned.
     */
    init {
        appBar.setTag(null)
        hintView.setTag(null)
        primaryButton.setTag(null)
        secondaryButton.setTag(null)
        infoButton.setTag(null)
        cardView.setTag(null)
        contentLayout.setTag(null)
        avatarView.setTag(null)
        editIcon.setTag(null)
        // Safe calls here, while later code calls these bindings without them, so these two lines
        // tolerate a layout that lacks the included sections.
        nameSectionBinding?.containingBinding = this
        addressSectionBinding?.containingBinding = this
        emailButton.setTag(null)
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
        retryCallback = NavigationAction(this, 1)
        invalidateAll()
    }

    /**
     * Does nothing when no view model is bound; otherwise sends a ProfileFlag carrying the current
     * invoicesVisible value, read at the moment of the click.
     */
    override fun onRetryClick() {
        val viewModel: ProfileViewModel? = profileViewModel
        if (viewModel != null) {
            viewModel.handleEvent(ProfileFlag(viewModel.invoicesVisible.value))
        }
    }

    /**
     * Copies and zeroes the dirty mask under the lock, so a change arriving mid-pass sets a fresh
     * bit for the next pass instead of being lost. Each block below tests a mask that combines its
     * own source bit with bits 26 and 27. Either a new view model or a full invalidation therefore
     * re-reads every source. Example: only canAddProfile changes, so flagBits is 0x40000. Only the
     * 0xc040000 blocks run, toggling the app bar's second button, scrollView and bottomCompose.
     */
    override fun executeBindings() {
        var flagBits: Long = 0
        synchronized(this) {
            flagBits = dirtyFlags
            dirtyFlags = 0
        }
        val viewModel: ProfileViewModel? = profileViewModel
        // Bit 9 is the theme flow registration and bit 27 the full-invalidation bit; the theme is
        // not tied to the view model, so bit 26 is absent.
        val themeMask: Long = flagBits and 0x8000200L
        val hasTheme = themeMask != 0L

        // These colour ints default to 0, and 0 is what reaches the colour setters whenever the
        // theme value, or one of its colour groups, is null.
        var inputMuted = 0
        var textOnSurface = 0
        var surfaceColor = 0
        var onPrimary = 0
        var mutedButton = 0
        var surfaceButton = 0
        var tabBg = 0
        if (hasTheme) {
            val themeFlow: StateFlow<*>? = ThemeStore.themeFlow
            // Re-registers the theme StateFlow under index 9, which onFieldChange turns into bit
            // 0x200 when it emits.
            FlowRegistrations.updateStateFlowRegistration(this, 9, themeFlow)
            val themeData: ThemeColors? = if (themeFlow != null) themeFlow.value as ThemeColors? else null
            if (null != themeData) {
                val input: SurfaceColors? = themeData.inputColors
                val palette: ColorPalette? = themeData.paletteColors
                val buttons: ButtonColors? = themeData.buttonColors
                val tab = themeData.tabColors
                if (null != input) {
                    textOnSurface = input.onSurface
                    inputMuted = input.muted
                }
                if (null != palette) {
                    surfaceColor = palette.surface
                    onPrimary = palette.onPrimary
                }
                if (null != buttons) {
                    mutedButton = buttons.muted
                    surfaceButton = buttons.surface
                }
                if (null != tab) {
                    tabBg = tab.d()
                }
            }
        }

        // Unlike the theme colours these stay nullable, so a missing partner palette passes null
        // to the brand-colour setters rather than 0.
        var brandPrimary: Int? = null
        var iconBrandSecondary: Int? = null
        var iconBrandPrimary: Int? = null
        var actionColor: Int? = null
        // Bit 17 belongs to the partner flow registered just below; as with the theme, a view
        // model change alone does not re-read it.
        val brandMask: Long = flagBits and 0x8020000L
        if (brandMask != 0L) {
            val partnerFlow = ThemeStore.currentPrineNo
            // Index 17 pairs with case 17 in onFieldChange, which sets 0x20000.
            FlowRegistrations.updateStateFlowRegistration(this, 17, partnerFlow)
            val prineNo: PrineNo? = partnerFlow.value as PrineNo?
            val palette: PartnerColors? = prineNo?.partnerColors
            val text: Text? = palette?.text
            val icons: Icons? = palette?.icons
            val action: Surface2? = palette?.surface
            if (text != null) brandPrimary = text.brandPrimary
            if (icons != null) {
                iconBrandSecondary = icons.brandSecondary
                iconBrandPrimary = icons.brandPrimary
            }
            if (action != null) actionColor = action.brandSecondarySolid
        }

        // Defaults used when the view model or one of its fields is null: false hides views, null
        // clears text, and 0f is the line-spacing fallback.
        var alpha = 0f
        var profileHandler: ProfileActionHandler? = null
        var carHandler: ProfileActionHandler? = null
        var loaderButtonHandler: ProfileActionHandler? = null
        var carButtonHandler: ProfileActionHandler? = null
        var loaderRetryHandler: ProfileActionHandler? = null
        var menuHandler: ProfileActionHandler? = null
        var tariffsHandler: ProfileActionHandler? = null
        var invoicesHandler: ProfileActionHandler? = null
        var paymentHandler: ProfileActionHandler? = null
        var dashboardHandler: ProfileActionHandler? = null
        var closeHandler: ProfileActionHandler? = null
        var loginHandler: ProfileActionHandler? = null
        var vouchersHandler: ProfileActionHandler? = null
        var firstButtonVisible: Boolean? = null
        var actionBool = false
        var progressActive = false
        var visibleEmail: String? = null
        var carButtonB: String? = null
        var loginDetails: String? = null
        var nameText: String? = null
        var visibleCredentials = false
        var visibleLegal = false
        var visibleTerms = false
        var visibleInvoices = false
        var uiState: OperatorListState? = null
        var userImageUrl: String? = null
        var contentVisible = false
        var descriptionRes: Int? = null
        var emailLabelVisible = false
        var privacyVisible = false
        var versionVisible = false
        var headerTitle: String? = null
        var progress: SpannableString? = null
        var ctaDesc: String? = null
        var editButtonText: String? = null
        var qrData: String? = null
        var carImageUrl: String? = null

        // Outer gate over all view-model sources; it leaves out bits 9 and 17, which the theme
        // blocks handle, and bits 16 and 19, which nothing here tests.
        if ((flagBits and 0xff4fdffL) != 0L) {
            // Each sub-mask is the source's own bit plus 0xc000000; here bit 0 pairs with
            // updateField(0), so the button text is re-read on its own change, a new view model,
            // or invalidation.
            if ((flagBits and 0xc000001L) != 0L) {
                val fl = viewModel?.carButtonText
                updateField(0, fl)
                if (fl != null) ctaDesc = fl.value as String?
            }
            if ((flagBits and 0xc000002L) != 0L) {
                val fl = viewModel?.emailVisible
                updateField(1, fl)
                // Goes through safeUnbox because the field value is read as a nullable Boolean.
                emailLabelVisible = BaseDataBinding.safeUnbox(if (fl != null) fl.value as Boolean? else null)
            }
            if ((flagBits and 0xc000004L) != 0L) {
                val fl = viewModel?.copyrightText
                updateField(2, fl)
                if (fl != null) headerTitle = fl.value as String?
            }
            if ((flagBits and 0xc000008L) != 0L) {
                val fl = viewModel?.hintInfoText
                updateField(3, fl)
                if (fl != null) progress = fl.value as SpannableString?
            }
            if ((flagBits and 0xc000010L) != 0L) {
                val fl = viewModel?.lastInvoiceInfo
                updateField(4, fl)
                if (fl != null) qrData = fl.value as String?
            }
            if ((flagBits and 0xc000020L) != 0L) {
                val fl = viewModel?.hintLineSpacing
                updateField(5, fl)
                // Read without a cast; alpha stays 0f when there is no view model.
                if (fl != null) alpha = fl.value
            }
            if ((flagBits and 0xc000040L) != 0L) {
                val fl = viewModel?.versionText
                updateField(6, fl)
                // versionText feeds the local visibleEmail, which ends up as the text of
                // versionLabel.
                if (fl != null) visibleEmail = fl.value as String?
            }
            if ((flagBits and 0xc000080L) != 0L) {
                val fl = viewModel?.emailText
                updateField(7, fl)
                if (fl != null) loginDetails = fl.value as String?
            }
            // Click handlers are created once and rebound to the current view model
            if ((flagBits and 0xc000000L) != 0L && viewModel != null) {
                // Action ids 0 to 12 each go to exactly one handler. With a null view model this
                // block is skipped, the locals stay null, and the click wiring below clears every
                // listener.
                profileHandler = this.profileCallback
                    ?: ProfileActionHandler(12).also { this.profileCallback = it }
                profileHandler.viewModel = viewModel

                carHandler = this.carCallback
                    ?: ProfileActionHandler(3).also { this.carCallback = it }
                carHandler.viewModel = viewModel

                loaderButtonHandler = this.loaderButtonCallback
                    ?: ProfileActionHandler(4).also { this.loaderButtonCallback = it }
                loaderButtonHandler.viewModel = viewModel

                carButtonHandler = this.carButtonCallback
                    ?: ProfileActionHandler(5).also { this.carButtonCallback = it }
                carButtonHandler.viewModel = viewModel

                loaderRetryHandler = this.loaderRetryCallback
                    ?: ProfileActionHandler(6).also { this.loaderRetryCallback = it }
                loaderRetryHandler.viewModel = viewModel

                menuHandler = this.menuCallback
                    ?: ProfileActionHandler(7).also { this.menuCallback = it }
                menuHandler.viewModel = viewModel

                tariffsHandler = this.tariffsCallback
                    ?: ProfileActionHandler(8).also { this.tariffsCallback = it }
                tariffsHandler.viewModel = viewModel

                invoicesHandler = this.invoicesCallback
                    ?: ProfileActionHandler(9).also { this.invoicesCallback = it }
                invoicesHandler.viewModel = viewModel

                paymentHandler = this.paymentCallback
                    ?: ProfileActionHandler(10).also { this.paymentCallback = it }
                paymentHandler.viewModel = viewModel

                dashboardHandler = this.dashboardCallback
                    ?: ProfileActionHandler(11).also { this.dashboardCallback = it }
                dashboardHandler.viewModel = viewModel

                closeHandler = this.closeCallback
                    ?: ProfileActionHandler(0).also { this.closeCallback = it }
                closeHandler.viewModel = viewModel

                loginHandler = this.loginCallback
                    ?: ProfileActionHandler(1).also { this.loginCallback = it }
                loginHandler.viewModel = viewModel

                vouchersHandler = this.vouchersCallback
                    ?: ProfileActionHandler(2).also { this.vouchersCallback = it }
                vouchersHandler.viewModel = viewModel
            }
            // invoicesVisible drives privacyButton's visibility, via the local privacyVisible.
            if ((flagBits and 0xc000100L) != 0L) {
                val fl = viewModel?.invoicesVisible
                updateField(8, fl)
                if (fl != null) privacyVisible = fl.value
            }
            if ((flagBits and 0xc000400L) != 0L) {
                val fl = viewModel?.nameText
                updateField(10, fl)
                if (fl != null) nameText = fl.value as String?
            }
            if ((flagBits and 0xc000800L) != 0L) {
                val flow = viewModel?.profileSwitchVisible
                // A StateFlow rather than an observable field, so it is registered through
                // FlowRegistrations; the raw Boolean may be null and is passed on as such.
                FlowRegistrations.updateStateFlowRegistration(this, 11, flow)
                if (flow != null) {
                    firstButtonVisible = flow.value as Boolean?
                }
            }
            // Only the partner's logo URL is used; it ends up loaded into editIcon, not into
            // avatarView.
            if ((flagBits and 0xc001000L) != 0L) {
                val flow = viewModel?.prineNo
                FlowRegistrations.updateStateFlowRegistration(this, 12, flow)
                var partner: PrineNo? = null
                if (null != flow) {
                    partner = flow.value as PrineNo?
                }
                val logo = partner?.logoConfig
                if (null != logo) {
                    userImageUrl = logo.imageUrl
                }
            }
            if ((flagBits and 0xc002000L) != 0L) {
                val fl = viewModel?.carImageUrl
                updateField(13, fl)
                if (fl != null) carImageUrl = fl.value as String?
            }
            if ((flagBits and 0xc004000L) != 0L) {
                val fl = viewModel?.contentVisible
                updateField(14, fl)
                if (fl != null) contentVisible = fl.value
            }
            // The one HintState value gates four menu rows: vouchersVisible shows passwordButton,
            // tariffsVisible shows logoutButton, dynamicItemVisible shows deleteButton and
            // paymentDataVisible shows termsButton. If the state is null all four are hidden.
            if ((flagBits and 0xc008000L) != 0L) {
                val flow = viewModel?.menuVisibility
                FlowRegistrations.updateStateFlowRegistration(this, 15, flow)
                var hint: HintState? = null
                if (null != flow) {
                    hint = flow.value as HintState?
                }
                if (null != hint) {
                    visibleCredentials = hint.vouchersVisible
                    visibleTerms = hint.tariffsVisible
                    visibleInvoices = hint.paymentDataVisible
                    visibleLegal = hint.dynamicItemVisible
                }
            }
            if ((flagBits and 0xc040000L) != 0L) {
                val fl = viewModel?.canAddProfile
                updateField(18, fl)
                if (fl != null) actionBool = fl.value
            }
            if ((flagBits and 0xc100000L) != 0L) {
                val live = viewModel?.uiState
                // The only LiveData source; it is registered under index 20, which is bit
                // 0x100000.
                updateLiveDataRegistration(20, live)
                if (live != null) {
                    uiState = live.value as OperatorListState?
                }
            }
            if ((flagBits and 0xc200000L) != 0L) {
                val fl = viewModel?.versionVisible
                updateField(21, fl)
                versionVisible = BaseDataBinding.safeUnbox(if (fl != null) fl.value as Boolean? else null)
            }
            if ((flagBits and 0xc400000L) != 0L) {
                val fl = viewModel?.editProfileButtonText
                updateField(22, fl)
                if (fl != null) editButtonText = fl.value as String?
            }
            if ((flagBits and 0xc800000L) != 0L) {
                val fl = viewModel?.carButtonLoading
                updateField(23, fl)
                if (fl != null) progressActive = fl.value
            }
            // Mask 0xd000000 is bits 24, 26 and 27; the resource id becomes deleteButton's content
            // description.
            if ((flagBits and 0xd000000L) != 0L) {
                val fl = viewModel?.dynamicItemDescriptionRes
                updateField(24, fl)
                if (fl != null) descriptionRes = fl.value as Int?
            }
            // Mask 0xe000000 is bits 25, 26 and 27; the title string ends up as deleteButton's
            // title text.
            if ((flagBits and 0xe000000L) != 0L) {
                val fl = viewModel?.dynamicItemTitle
                updateField(25, fl)
                if (fl != null) carButtonB = fl.value as String?
            }
        }

        // Runs only on the full-invalidation bit, so it happens on the first pass and after each
        // invalidateAll, never on a plain view-model change. It sets automation ids, icons, fixed
        // titles, paddings and text sizes that never depend on data.
        if ((flagBits and 0x8000000L) != 0L) {
            appBar.setCloseButtonAutomationId("profile.overview.back_button")
            appBar.setCloseIcon(UiHelpers.getDrawable(R.drawable.ic24_close, appBar.context))
            appBar.setFirstButtonAutomationId("profile.overview.profile_switch")
            appBar.setFirstButtonIcon(
                UiHelpers.getDrawable(R.drawable.ic24_user_switch_2, appBar.context)
            )
            appBar.setSecondButtonAutomationId("profile.overview.add_profile")
            appBar.setSecondButtonIcon(UiHelpers.getDrawable(R.drawable.ic24_plus, appBar.context))
            appBar.setTextTitle(appBar.getResources().getString(R.string.profile_overview_title))

            ViewUtils.setAutomationId(this.primaryButton, "profile.overview.car_button")
            this.primaryButton.setButtonPadding(
                this.primaryButton.getResources().getDimension(R.dimen.default_margin_tiny)
            )

            ViewUtils.setAutomationId(this.secondaryButton, "profile.overview.edit_profile")
            this.secondaryButton.setButtonPadding(
                this.secondaryButton.getResources().getDimension(R.dimen.default_margin_very_small)
            )
            // Only secondaryButton gets a listener here, not in the view-model block, so it
            // survives a null view model.
            this.secondaryButton.setOnClick(retryCallback)

            ViewUtils.setAutomationId(this.infoButton, "profile.overview.dashboard_item.last_invoice")
            this.infoButton.setTitleDrawable(
                UiHelpers.getDrawable(R.drawable.ic24_file, infoButton.context)
            )
            this.infoButton.setTitleText(
                this.infoButton.getResources()
                    .getString(R.string.profile_overview_dashboard_item_last_invoice_title)
            )

            ViewUtils.setAutomationId(this.emailButton, "profile.overview.menu.login_details")
            this.emailButton.setTitleText(
                this.emailButton.getResources()
                    .getString(R.string.profile_overview_menu_login_details_title)
            )
            this.emailButton.setTitleTextSize(
                this.emailButton.getResources().getDimension(R.dimen.user_profile_menu_text_size)
            )

            loaderView.setButtonText(
                loaderView
                    .getResources()
                    .getString(R.string.profile_overview_error_page_logout_button_title)
            )
            // The loader's button and its time-out are turned on once, with the logout title set
            // just above.
            loaderView.setButtonVisibility(true)
            loaderView.setLoadingViewTimesOut(true)

            ViewUtils.setAutomationId(this.passwordButton, "profile.overview.menu.vouchers")
            this.passwordButton.setTitleText(
                this.passwordButton.getResources()
                    .getString(R.string.profile_overview_menu_vouchers_and_credit_title)
            )
            this.passwordButton.setTitleTextSize(
                this.passwordButton.getResources().getDimension(R.dimen.user_profile_menu_text_size)
            )

            ViewUtils.setAutomationId(this.logoutButton, "profile.overview.menu.tariffs")
            this.logoutButton.setTitleText(
                this.logoutButton.getResources()
                    .getString(R.string.profile_overview_menu_tariffs_title)
            )
            this.logoutButton.setTitleTextSize(
                this.logoutButton.getResources().getDimension(R.dimen.user_profile_menu_text_size)
            )
            this.deleteButton.setTitleTextSize(
                deleteButton.getResources().getDimension(R.dimen.user_profile_menu_text_size)
            )

            ViewUtils.setAutomationId(this.privacyButton, "profile.overview.menu.invoices_title")
            this.privacyButton.setTitleText(
                this.privacyButton.getResources()
                    .getString(R.string.profile_overview_menu_invoices_title)
            )
            this.privacyButton.setTitleTextSize(
                this.privacyButton.getResources().getDimension(R.dimen.user_profile_menu_text_size)
            )

            ViewUtils.setAutomationId(this.termsButton, "profile.overview.menu.payment_data")
            this.termsButton.setTitleText(
                this.termsButton.getResources()
                    .getString(R.string.profile_overview_menu_payment_customer_data_title)
            )
            this.termsButton.setTitleTextSize(
                termsButton.getResources().getDimension(R.dimen.user_profile_menu_text_size)
            )
        }

        if ((flagBits and 0xc000800L) != 0L) {
            // Passes the possibly-null Boolean straight to the app bar.
            this.appBar.setFirstButtonVisibility(firstButtonVisible)
        }

        // Installs the handlers built above. Because the handlers stay null without a view model,
        // rebinding to null removes these listeners. The included bindings get the same view
        // model.
        if ((flagBits and 0xc000000L) != 0L) {
            appBar.setOnCloseClick(closeHandler)
            appBar.setOnFirstButtonClick(loaderRetryHandler)
            appBar.setOnSecondButtonClick(paymentHandler)

            this.primaryButton.setOnClick(carButtonHandler)
            this.infoButton.setOnClick(dashboardHandler)

            nameSectionBinding.setViewModel(viewModel)
            addressSectionBinding.setViewModel(viewModel)

            this.emailButton.setOnClick(tariffsHandler)

            loaderView.setOnButtonClick(loaderButtonHandler)
            loaderView.setOnRetryClick(carHandler)

            this.passwordButton.setOnClick(vouchersHandler)
            this.logoutButton.setOnClick(invoicesHandler)
            this.deleteButton.setOnClick(profileHandler)
            this.privacyButton.setOnClick(menuHandler)
            this.termsButton.setOnClick(loginHandler)
        }

        // Applies the theme colours: the muted input colour as every ripple, the surface button
        // colour for titles, and the tab colour for the card and divider.
        if (hasTheme) {
            appBar.setRippleColor(inputMuted)
            this.hintView.setHintBackgroundColor(textOnSurface)

            this.primaryButton.setColorRipple(inputMuted)
            this.secondaryButton.setColorRipple(inputMuted)

            this.infoButton.setInfoTextColor(surfaceButton)
            this.infoButton.setRippleColor(inputMuted)
            this.infoButton.setTitleTextColor(surfaceButton)

            this.cardView.setCardBackgroundColor(tabBg)

            this.emailButton.setRippleColor(inputMuted)
            this.emailButton.setTitleTextColor(surfaceButton)

            // A new ColorDrawable is built on every theme pass rather than recolouring the
            // existing background.
            this.rootLayout.setBackground(ColorDrawable(surfaceColor))

            loaderView.setRippleColor(inputMuted)
            loaderView.setTextColor(mutedButton)

            this.passwordButton.setRippleColor(inputMuted)
            this.passwordButton.setTitleTextColor(surfaceButton)

            this.logoutButton.setRippleColor(inputMuted)
            this.logoutButton.setTitleTextColor(surfaceButton)
            this.nameLabel.setTextColor(mutedButton)
            this.emailLabel.setTextColor(surfaceButton)

            this.deleteButton.setRippleColor(inputMuted)
            this.deleteButton.setTitleTextColor(surfaceButton)

            this.privacyButton.setRippleColor(inputMuted)
            this.privacyButton.setTitleTextColor(surfaceButton)

            this.termsButton.setRippleColor(inputMuted)
            this.termsButton.setTitleTextColor(surfaceButton)
            this.versionLabel.setTextColor(mutedButton)
            this.copyrightLabel.setTextColor(surfaceButton)

            BuilderUtils.setBackgroundColor(tabBg, this.divider)
            this.footerCard.setCardBackgroundColor(onPrimary)
        }

        // canAddProfile drives three views together: the app bar's second button, scrollView via
        // setVisible, and bottomCompose via setInvisible.
        if ((flagBits and 0xc040000L) != 0L) {
            this.appBar.setSecondButtonVisibility(actionBool)
            ViewUtils.setVisible(this.scrollView, actionBool)
            ViewUtils.setInvisible(this.bottomCompose, actionBool)
        }

        if ((flagBits and 0xc000008L) != 0L) {
            this.hintView.setHintInfoText(progress)
        }

        if ((flagBits and 0xc000020L) != 0L) {
            this.hintView.setHintLineSpacingMultiplier(alpha)
        }

        if ((flagBits and 0xc000001L) != 0L) {
            this.primaryButton.setButtonText(ctaDesc)
        }

        // The partner palette applies only to text, icon and progress colours; any part missing
        // from it sends null to the matching setters.
        if (brandMask != 0L) {
            this.primaryButton.setButtonTextColor(brandPrimary)
            this.primaryButton.setProgressTint(actionColor)
            this.secondaryButton.setButtonTextColor(brandPrimary)
            this.infoButton.setInfoDrawableColor(iconBrandPrimary)
            this.infoButton.setTitleDrawableColor(iconBrandSecondary)
            this.emailButton.setInfoDrawableColor(iconBrandPrimary)
            loaderView.setButtonTextColor(brandPrimary)
            loaderView.setIconColor(actionColor)
            this.passwordButton.setInfoDrawableColor(iconBrandPrimary)
            this.logoutButton.setInfoDrawableColor(iconBrandPrimary)
            this.deleteButton.setInfoDrawableColor(iconBrandPrimary)
            this.privacyButton.setInfoDrawableColor(iconBrandPrimary)
            this.termsButton.setInfoDrawableColor(iconBrandPrimary)
        }

        if ((flagBits and 0xc800000L) != 0L) {
            this.primaryButton.setToggleProgress(progressActive)
        }

        if ((flagBits and 0xc400000L) != 0L) {
            this.secondaryButton.setButtonText(editButtonText)
        }

        if ((flagBits and 0xc000010L) != 0L) {
            this.infoButton.setInfoText(qrData)
        }

        if ((flagBits and 0xc004000L) != 0L) {
            ViewUtils.setVisible(this.contentLayout, contentVisible)
        }

        if ((flagBits and 0xc002000L) != 0L) {
            // The car image URL from the view model goes to avatarView with the car placeholder
            // drawable; the last two arguments are passed as null.
            AppUtils.loadImage(
                this.avatarView,
                carImageUrl,
                UiHelpers.getDrawable(
                    R.drawable.car_placeholder,
                    avatarView.context
                ),
                null,
                null
            )
        }

        if ((flagBits and 0xc001000L) != 0L) {
            // The same user icon serves as placeholder and error image, so a missing or failing
            // logo URL leaves editIcon showing it.
            Picasso.get()
                .load(userImageUrl)
                .placeholder(R.drawable.ic24_user)
                .error(R.drawable.ic24_user)
                .into(this.editIcon, null)
        }

        if ((flagBits and 0xc100000L) != 0L) {
            loaderView.setUiState(uiState)
        }

        if ((flagBits and 0xc008000L) != 0L) {
            ViewUtils.setVisible(this.passwordButton, visibleCredentials)
            ViewUtils.setVisible(this.logoutButton, visibleTerms)
            ViewUtils.setVisible(this.deleteButton, visibleLegal)
            ViewUtils.setVisible(this.termsButton, visibleInvoices)
        }

        if ((flagBits and 0xc000400L) != 0L) {
            // Text views are updated through setTextIfChanged rather than setText directly.
            PermissionSettingsScreens.setTextIfChanged(this.nameLabel, nameText)
        }

        if ((flagBits and 0xc000080L) != 0L) {
            PermissionSettingsScreens.setTextIfChanged(this.emailLabel, loginDetails)
        }

        if ((flagBits and 0xc000002L) != 0L) {
            ViewUtils.setVisible(this.emailLabel, emailLabelVisible)
        }

        if ((flagBits and 0xd000000L) != 0L) {
            // The content description is set only when a resource id is present. It is made from
            // that resource's entry name with the "." separator applied; a null id leaves the
            // previous description in place.
            val view: View = deleteButton
            if (descriptionRes != null) {
                val resourceEntryName = view.context.resources.getResourceEntryName(descriptionRes)
                view.setContentDescription(StringUtils.applySeparator(resourceEntryName, "."))
            }
        }

        if ((flagBits and 0xe000000L) != 0L) {
            deleteButton.setTitleText(carButtonB)
        }

        if ((flagBits and 0xc000100L) != 0L) {
            ViewUtils.setVisible(this.privacyButton, privacyVisible)
        }

        if ((flagBits and 0xc000040L) != 0L) {
            PermissionSettingsScreens.setTextIfChanged(this.versionLabel, visibleEmail)
        }

        if ((flagBits and 0xc200000L) != 0L) {
            ViewUtils.setVisible(this.versionLabel, versionVisible)
        }

        if ((flagBits and 0xc000004L) != 0L) {
            PermissionSettingsScreens.setTextIfChanged(this.copyrightLabel, headerTitle)
        }

        // Children run after this binding's own work, and unconditionally, so their pending
        // changes flush in the same frame.
        nameSectionBinding.executePendingBindings()
        addressSectionBinding.executePendingBindings()
    }

    /**
     * Reports pending work if this binding has any dirty bit, or if either included binding does;
     * the lock covers only this binding's own flag read.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return when {
            nameSectionBinding.hasPendingBindings() -> true
            addressSectionBinding.hasPendingBindings() -> true
            else -> false
        }
    }

    /**
     * Overwrites the mask with bit 27 alone (134217728 is 0x8000000). That is enough because every
     * source mask includes bit 27. The included bindings are invalidated as well, and a rebind is
     * scheduled.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 134217728L
        }
        nameSectionBinding.invalidateAll()
        addressSectionBinding.invalidateAll()
        requestRebind()
    }

    /**
     * Maps a registration index to its dirty bit, 1 shl index, but only for change type 0. It
     * returns true to request a rebind; any other index or change type returns false and marks
     * nothing. Example: index 18 sets 0x40000.
     */
    override fun onFieldChange(
        index: Int,
        changeType: Int,
        obj: Any?
    ): Boolean {
        when (index) {
            0 -> {
                obj as ObservableValue<*>?
                if (changeType == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
                    return true
                }
            }

            1 -> {
                obj as ObservableValue<*>?
                if (changeType == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x2L }
                    return true
                }
            }

            2 -> {
                obj as ObservableValue<*>?
                if (changeType == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x4L }
                    return true
                }
            }

            3 -> {
                obj as ObservableValue<*>?
                if (changeType == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x8L }
                    return true
                }
            }

            4 -> {
                obj as ObservableValue<*>?
                if (changeType == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x10L }
                    return true
                }
            }

            5 -> {
                obj as FloatObservable?
                if (changeType == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x20L }
                    return true
                }
            }

            6 -> {
                obj as ObservableValue<*>?
                if (changeType == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x40L }
                    return true
                }
            }

            7 -> {
                obj as ObservableValue<*>?
                if (changeType == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x80L }
                    return true
                }
            }

            8 -> {
                obj as ToggleState?
                if (changeType == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x100L }
                    return true
                }
            }

            9 -> {
                obj as StateFlow<*>?
                if (changeType == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x200L }
                    return true
                }
            }

            10 -> {
                obj as ObservableValue<*>?
                if (changeType == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x400L }
                    return true
                }
            }

            11 -> {
                obj as StateFlow<*>?
                if (changeType == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x800L }
                    return true
                }
            }

            12 -> {
                obj as StateFlow<*>?
                if (changeType == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x1000L }
                    return true
                }
            }

            13 -> {
                obj as ObservableValue<*>?
                if (changeType == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x2000L }
                    return true
                }
            }

            14 -> {
                obj as ToggleState?
                if (changeType == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x4000L }
                    return true
                }
            }

            15 -> {
                obj as StateFlow<*>?
                if (changeType == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x8000L }
                    return true
                }
            }

            16 -> {
                obj as ProfileOverviewBinding?
                if (changeType == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x10000L }
                    return true
                }
            }

            17 -> {
                obj as StateFlow<*>?
                if (changeType == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x20000L }
                    return true
                }
            }

            18 -> {
                obj as ToggleState?
                if (changeType == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x40000L }
                    return true
                }
            }

            19 -> {
                obj as ProfileOverviewBannerBinding?
                if (changeType == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x80000L }
                    return true
                }
            }

            20 -> {
                obj as LiveData<*>?
                if (changeType == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x100000L }
                    return true
                }
            }

            21 -> {
                obj as ObservableValue<*>?
                if (changeType == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x200000L }
                    return true
                }
            }

            22 -> {
                obj as ObservableValue<*>?
                if (changeType == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x400000L }
                    return true
                }
            }

            23 -> {
                obj as ToggleState?
                if (changeType == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x800000L }
                    return true
                }
            }

            24 -> {
                obj as ObservableValue<*>?
                if (changeType == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x1000000L }
                    return true
                }
            }

            25 -> {
                obj as ObservableValue<*>?
                if (changeType == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x2000000L }
                    return true
                }
            }

            else -> {}
        }
        return false
    }

    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        nameSectionBinding.setLifecycleOwner(owner)
        addressSectionBinding.setLifecycleOwner(owner)
    }

    /**
     * Accepts only variable id 64. It stores the view model, sets bit 26 so every view-model block
     * re-reads, notifies observers of property 64 and schedules a rebind; any other id is rejected
     * with false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (64 == variableId) {
            profileViewModel = value as ProfileViewModel?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4000000L
            }
            this.notifyPropertyChanged(64)
            requestRebind()
            return true
        }
        return false
    }

    companion object {
        /**
         * Included-layout table for 31 slots.
         */
        @JvmField
        val includedLayouts: MultiTypeHolder = MultiTypeHolder(31)

        @JvmField
        val viewsWithIds: SparseIntArray

        init {
            // Under container slot 5 it registers the two included layouts, in order, into slots
            // 26 and 27. Those are the same slots the constructor casts to ProfileOverviewBinding
            // and ProfileOverviewBannerBinding.
            includedLayouts.storeArrays(
                5,
                arrayOf("layout_bsp_switch_banner_profile", "layout_bsp_expired_charging_card"),
                intArrayOf(26, 27),
                intArrayOf(
                    R.layout.layout_bsp_switch_banner_profile,
                    R.layout.layout_bsp_expired_charging_card
                )
            )
            // Slots for views found by id: 28 and 30 are cast to ComposeView for the parent class,
            // while 29 is mapped but handed to no property.
            viewsWithIds = SparseIntArray()
            viewsWithIds.put(R.id.compose_layout_tariff_termination, 28)
            viewsWithIds.put(R.id.barrier, 29)
            viewsWithIds.put(R.id.compose_layout_payment_method_notice, 30)
        }
    }
}
