/*
 * Implements many screen and section bodies as one three-argument function object, where the
 * variant fixed at construction decides which body invoke runs. Each constructor stores up to four
 * captured values in first to fourth. The chosen body casts them back to the types it expects, so
 * constructor argument order and the body's casts must change together. Most bodies take padding
 * or a scope in arg1, the composer in arg2 and change bits in arg3, test whether they may skip,
 * then remember view-model callbacks and hand them, with current state values, to shared screen
 * components. Variant 0 handles a zoom and pan gesture instead, and variant 6 returns a modifier
 * rather than Unit.
 */
@file:Suppress("UNCHECKED_CAST")

package app.compose.screens2

import app.ui.g0_2
import app.ui.i7_2
import app.ui.m9_2
import app.ui.nd_2
import app.ui.rc_2
import app.ui.y3_2
import android.app.Activity
import appearance.Appearance
import banners.Banners
import buttonmodel.ButtonModel
import buttonstate.ButtonState
import buttonstate.ButtonStates
import cardetail.CarDetailUiState
import cardetailui.CarDetailViews
import chargingcards.AutoChargeState
import chargingcardsui.AutoChargeContent
import app.sellator.overlay.SellaTorOverlayState
import sellator.OverlayDialogActions
import colors.AppColors
import colorutil.ColorUtil
import com.bravara.ev.R
import com.bravara.lib.domain.base.model.AuthError
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.cardetail.CarDetailViewModel
import com.bravara.lib.mobile_ui.sellator.overlay.SellaTorOverlayViewModel
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.entersepa.EnterSepaViewModel
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.paymentmethodselection.PaymentMethodSelectionViewModel
import com.bravara.lib.mobile_ui.features.vouchersandcredit.presentation.redeemvoucher.RedeemVoucherViewModel
import com.bravara.lib.mobile_ui.invoice.presentation.overview.InvoiceOverviewViewModel
import com.bravara.lib.mobile_ui.onboarding.optin.dataservices.DataServicesViewModel
import com.bravara.lib.mobile_ui.orderflow.navigation.ActivityActions
import com.bravara.lib.mobile_ui.user.permissions.presentation.settingsscreen.PermissionsSettingsViewModel
import common.CommonViews
import components.Components
import app.coroutines2.f1_2
import app.coroutines2.j1
import app.coroutines2.k0_2
import app.coroutines2.s_2
import app.coroutines2.t_2
import app.coroutines2.z0_2
import app.coroutines2.z2_2
import app.navstate.p0_2
import app.navstate.q0_2
import app.dispatch3.b0_2
import dataservices.DataServicesActions
import dataservices.DataServicesUiState
import dialogcontent.DialogContent
import errors.ErrorViews
import app.dispatch6.w0_2
import invoice.InvoiceOverviewUiState
import invoicenav.InvoiceNavigation
import kotlinx.coroutines.CoroutineScope
import loading.Loading
import mapcontrols.MapControls
import mapoverlay.OverlayBottomBar
import mapoverlay.OverlaySheet
import options.OptionSelection
import outlines.WhenOutline
import paymentmethodselection.PaymentMethodSelectionList
import paymentmethodselection.PaymentMethodSelectionUiState
import paymentnav.PaymentMethodCallback
import permissions.PermissionsUiState
import permissionsnav.PermissionsNavigation
import permissionsui.PermissionsSettings
import reload.ReloadAction
import retry.RetryActions
import routing.Router
import screens.ScreenContents
import sepa.AccountHolderState
import sepa.ConsentState
import sepa.IbanState
import sepaui.EnterSepa
import sheets.Sheets
import app.coroutines5.u1_2
import app.ui13.h1_2
import app.ui13.t1_2
import theme.AppTextStyles
import app.theme.AppTypography
import theme.ThemeLocals
import app.ui.voucher.RedeemVoucherUiState
import voucherui.VoucherScreens
import app.layout2.j2_2
import app.layout2.q_2
import app.layout2.w1_2
import app.layout2.w_2
import app.layout2.z_2

/**
 * Composable lambda bodies merged into one class; [variant] selects the body that [invoke] runs.
 */
class ScreenContentLambda : (Any?, Any?, Any?) -> Any? {
    /**
     * Chooses the body in invoke. Cases 0 to 7, 9 and 12 are written inline, while 8, 10, 11, 13,
     * 14 and 15 delegate to private methods. Any other value, including a negative one, runs the
     * option-list body in the else branch.
     */
    @JvmField val variant: Int
    /**
     * The four captured values have no fixed meaning; each body reads them with unchecked casts. A
     * constructor call whose values do not match the casts of its variant fails with a
     * ClassCastException on the first invoke, not at construction.
     */
    @JvmField val second: Any?
    @JvmField val first: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?

    constructor(viewModel: CarDetailViewModel, listState: b2.x_2, onBack: () -> Unit, visible: z0_2<*>) {
        // Fixes variant 4 and keeps the order the variant 4 body reads back: the view model goes
        // into second and the list state into first, not the other way round.
        variant = 4
        this.second = viewModel
        first = listState
        third = onBack
        fourth = visible
    }

    /**
     * Builds a station card: a column holding a title, a description formatted with the station
     * name, the address and city lines, and a navigate button. arg1 is not read. The strings come
     * from first, second and third, and the button action comes from fourth.
     */
    private fun chargeStationCard(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val stationName = first as String
        val addressLine = second as String
        val cityLine = third as String
        val onNavigate = fourth as () -> Unit
        val rawComposer = arg2 as d3.n_2
        val changed = arg3 as Int
        // shouldRun is false only when bit 0x10 of changed is set and bit 0x01 is clear. For
        // example, changed 16 gives 16 and 17 equals 16, so shouldRun is false; changed 17 or 0
        // gives true.
        val shouldRun = (changed and 0x11) != 16
        val skipFlag = changed and 1
        val composer = rawComposer as s_2
        // When composer.O returns false, nothing is emitted and the else branch calls composer.R
        // instead.
        if (composer.O(skipFlag, shouldRun)) {
            val base = s3.o_2.a
            // The card modifier starts from s3.o_2.a, passes through j2_2.d with 1.0f, and then
            // goes to z1.f_2.B with the margin_medium dimension read through ow.c_2.r.
            val cardModifier = z1.f_2.B(j2_2.d(base, 1.0f), ow.c_2.r(composer, R.dimen.margin_medium))
            val columnPolicy = w_2.a(z1.k_2.c, s3.c_2.v, composer, 0)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = s3.a_2.c(composer, cardModifier)
            val constructor = s4.g_2.b
            // This c0 pairs with the composer.p(true) at the end of the branch. Every text and the
            // button below are emitted between the two, so any added child belongs before that
            // p(true).
            composer.c0()
            // Depending on composer.S, exactly one of k(constructor) or m0() runs before the five
            // t_2 calls. Those calls pass the column policy, the local map, the key hash and the
            // materialized modifier together with the matching s4.g_2 values.
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.m0()
            }
            t_2.z(composer, columnPolicy, s4.g_2.f)
            t_2.z(composer, localMap, s4.g_2.e)
            t_2.p(composer, compositeKeyHash, s4.g_2.g)
            t_2.v(composer, s4.g_2.h)
            t_2.z(composer, materialized, s4.g_2.d)
            val title = oy.b_2.y(composer, R.string.charge_monitor_charging_process_station_title)
            // The title style copies titleLarge through q0_2.a and changes only the value given by
            // pp.c_2.w(21). The description, address and city styles below are built the same way
            // from bodyMedium with pp.c_2.v(19.6).
            val titleStyle = q0_2.a(Appearance.typography(composer).titleLarge, 0L, 0L, null, null, 0L, null, null, 0,
                pp.c_2.w(21), null, null, 0, 16646143)
            // The title color uses text().primary() and the three lines below use
            // text().secondary(). Any null along the chain is handed to ColorUtil.toColor
            // unchanged.
            val titleColor = Appearance.colors(composer)?.text()?.primary()
            nd_2.b(title, null, ColorUtil.toColor(titleColor), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                composer, 0, 0, 131066)
            val descriptionModifier = z1.f_2.F(base, 0.0f, ow.c_2.r(composer, R.dimen.margin_medium), 0.0f, 0.0f, 13)
            // The description resource receives stationName as its single format argument. The
            // station name is not shown as a line of its own.
            val description = oy.b_2.x(R.string.charge_monitor_charging_process_station_address_description2,
                arrayOf<Any?>(stationName), composer)
            val descriptionStyle = q0_2.a(Appearance.typography(composer).bodyMedium, 0L, 0L, null, null, 0L, null,
                null, 0, pp.c_2.v(19.6), null, null, 0, 16646143)
            val descriptionColor = Appearance.colors(composer)?.text()?.secondary()
            nd_2.b(description, descriptionModifier, ColorUtil.toColor(descriptionColor), 0L, null, null, 0L, null, 0L,
                0, false, 0, 0, descriptionStyle, composer, 0, 0, 131064)
            val addressModifier = z1.f_2.F(base, 0.0f, ow.c_2.r(composer, R.dimen.margin_small), 0.0f, 0.0f, 13)
            val addressStyle = q0_2.a(Appearance.typography(composer).bodyMedium, 0L, 0L, null, null, 0L, null, null,
                0, pp.c_2.v(19.6), null, null, 0, 16646143)
            val addressColor = Appearance.colors(composer)?.text()?.secondary()
            // addressLine and cityLine are shown exactly as passed, each with margin_small as the
            // second offset to z1.f_2.F. The description and the button use margin_medium instead.
            nd_2.b(addressLine, addressModifier, ColorUtil.toColor(addressColor), 0L, null, null, 0L, null, 0L, 0,
                false, 0, 0, addressStyle, composer, 0, 0, 131064)
            val cityModifier = z1.f_2.F(base, 0.0f, ow.c_2.r(composer, R.dimen.margin_small), 0.0f, 0.0f, 13)
            val cityStyle = q0_2.a(Appearance.typography(composer).bodyMedium, 0L, 0L, null, null, 0L, null, null, 0,
                pp.c_2.v(19.6), null, null, 0, 16646143)
            val cityColor = Appearance.colors(composer)?.text()?.secondary()
            nd_2.b(cityLine, cityModifier, ColorUtil.toColor(cityColor), 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                cityStyle, composer, 0, 0, 131064)
            val buttonModifier = z1.f_2.F(base, 0.0f, ow.c_2.r(composer, R.dimen.margin_medium), 0.0f, 0.0f, 13)
            // The button uses the primary button state and a fixed test tag. onNavigate is passed
            // straight through without being remembered.
            val buttonState: ButtonState = ButtonStates.primary()
            Components.ActionButton(buttonModifier,
                oy.b_2.y(composer, R.string.charge_monitor_charging_process_section_navigate_action), buttonState,
                "charge_station_preview.navigate_button", null, 0L, onNavigate, composer, 3072, 48)
            composer.p(true)
        } else {
            composer.R()
        }
        return Unit
    }

    /**
     * Builds an error card: an animation, an optional title, the error message or a generic
     * fallback, a divider and optional trailing content. arg1 is not read. title and content may
     * be null, and fourth must hold a value whose value field casts to za.h_2 or null.
     */
    private fun errorCard(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val title = first as String?
        val error = second as AuthError
        val content = third as ((Any?, Any?, Any?) -> Any?)?
        val animation = fourth as db.r_2
        val rawComposer = arg2 as d3.n_2
        val changed = arg3 as Int
        // Uses the same skip test as chargeStationCard: with changed 16 the body is skipped, and
        // with 17 or 0 it runs.
        val shouldRun = (changed and 0x11) != 16
        val skipFlag = changed and 1
        val composer = rawComposer as s_2
        if (composer.O(skipFlag, shouldRun)) {
            val base = s3.o_2.a
            val columnModifier = j2_2.d(base, 1.0f)
            val centerHorizontally = s3.c_2.X
            // The column uses s3.c_2.X for horizontal placement. The 48 passed here differs from
            // the 0 that the station card passes at the same position.
            val columnPolicy = w_2.a(z1.k_2.c, centerHorizontally, composer, 48)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = s3.a_2.c(composer, columnModifier)
            val constructor = s4.g_2.b
            // This c0 pairs with the final composer.p(true). The animation, title, message,
            // divider and content all sit between them.
            composer.c0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.m0()
            }
            t_2.z(composer, columnPolicy, s4.g_2.f)
            t_2.z(composer, localMap, s4.g_2.e)
            t_2.p(composer, compositeKeyHash, s4.g_2.g)
            t_2.v(composer, s4.g_2.h)
            t_2.z(composer, materialized, s4.g_2.d)
            // The animation is drawn first, from whatever animation.value holds at this pass.
            // Int.MAX_VALUE is passed as the third argument.
            b0.c_2.h(animation.value as za.h_2?, null, Int.MAX_VALUE, composer, 1572864, 4194238)
            // Both branches open a group with their own key and close it at once. A null title
            // therefore emits no text, yet the group structure still differs from the non-null
            // case.
            if (title != null) {
                composer.Y(1293155046)
                val titleModifier = z1.f_2.D(z1.f_2.F(j2_2.d(base, 1.0f), 0.0f,
                    ow.c_2.r(composer, R.dimen.default_margin_small), 0.0f, 0.0f, 13),
                    ow.c_2.r(composer, R.dimen.default_margin_small), 0.0f, 2)
                // The typography and colors are read through composer.j with the ThemeLocals keys.
                // The station card reads them through Appearance instead. A null AppColors leaves
                // the color null before ColorUtil.toColor.
                val titleSmall = (composer.j(ThemeLocals.LocalTypography) as AppTypography).titleSmall
                val titleColors = composer.j(ThemeLocals.LocalColors) as AppColors?
                val titleColor = titleColors?.text()?.primary()
                val titleStyle = q0_2.a(titleSmall, ColorUtil.toColor(titleColor), 0L, null, null, 0L, null, null, 0,
                    0L, null, null, 0, 16777214)
                // The title and the message both pass o5.k_2(3) in the same argument position, so
                // they share that setting.
                nd_2.b(title, titleModifier, 0L, 0L, null, null, 0L, o5.k_2(3), 0L, 0, false, 0, 0, titleStyle,
                    composer, 0, 0, 130044)
                composer.p(false)
            } else {
                composer.Y(1293734126)
                composer.p(false)
            }
            val messageModifier = z1.f_2.D(z1.f_2.F(j2_2.d(base, 1.0f), 0.0f,
                ow.c_2.r(composer, R.dimen.default_margin_small), 0.0f, 0.0f, 13),
                ow.c_2.r(composer, R.dimen.default_margin_small), 0.0f, 2)
            // A null error.message is replaced by the error_network_generic_message string,
            // fetched through the icing a_2.h helper with its own group key. A non-null message
            // opens and closes an empty group keyed 1288669840, and the text is used as is.
            var message = error.message
            if (message == null) {
                message = com.google.android.gms.internal.icing.a_2.h(composer, 1288670863,
                    R.string.error_network_generic_message, composer, false)
            } else {
                composer.Y(1288669840)
                composer.p(false)
            }
            val bodyMedium = (composer.j(ThemeLocals.LocalTypography) as AppTypography).bodyMedium
            val colorsLocal = ThemeLocals.LocalColors
            val messageColors = composer.j(colorsLocal) as AppColors?
            val messageColor = messageColors?.text()?.secondary()
            val messageStyle = q0_2.a(bodyMedium, ColorUtil.toColor(messageColor), 0L, null, null, 0L, null, null, 0,
                0L, null, null, 0, 16777214)
            nd_2.b(message, messageModifier, 0L, 0L, null, null, 0L, o5.k_2(3), 0L, 0, false, 0, 0, messageStyle,
                composer, 0, 0, 130044)
            val dividerModifier = z1.f_2.F(j2_2.d(base, 1.0f), 0.0f,
                ow.c_2.r(composer, R.dimen.default_margin_small), 0.0f, 0.0f, 13)
            // The divider color comes from divider().d() on the same colors local that the message
            // used.
            val dividerColors = composer.j(colorsLocal) as AppColors?
            val dividerColor = dividerColors?.divider()?.d()
            m9_2.j(dividerModifier, 0.0f, ColorUtil.toColor(dividerColor), composer, 0, 2)
            // The group opened in either branch stays open until the shared composer.p(false)
            // after the if. When content is non-null it is invoked inside that group with z_2.a
            // and 6.
            if (content == null) {
                composer.Y(1294727489)
            } else {
                composer.Y(1288691392)
                content.invoke(z_2.a, composer, 6)
            }
            composer.p(false)
            // Pairs with the c0 above and ends the column.
            composer.p(true)
        } else {
            composer.R()
        }
        return Unit
    }

    /**
     * Shows the data-services consent screen inside the scaffold padding from arg1. It remembers
     * three toggle callbacks and two finishing actions. The state comes from fourth, and onBack is
     * passed through without being remembered.
     */
    private fun dataServicesContent(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val viewModel = first as DataServicesViewModel
        val onBack = second as () -> Unit
        val onFinished = third as () -> Unit
        val state = fourth as z2_2<*>
        val paddingValues = arg1 as w1_2
        val rawComposer = arg2 as d3.n_2
        var changed = arg3 as Int
        // When bits 0x02 and 0x04 of changed are both zero, one of them is filled in from
        // composer.f(paddingValues): 4 if it returns true, 2 otherwise. For example, changed 0x10
        // becomes 0x14 or 0x12, and only 0x12 makes shouldRun below false.
        if ((changed and 6) == 0) {
            changed = changed or (if ((rawComposer as s_2).f(paddingValues)) 4 else 2)
        }
        // shouldRun is false only when bits 0x10 and 0x02 are set and 0x01 is clear. For example,
        // 18 (0x12) skips, while 20 (0x14) and 19 (0x13) run.
        val shouldRun = (changed and 0x13) != 18
        val skipFlag = changed and 1
        val composer = rawComposer as s_2
        if (composer.O(skipFlag, shouldRun)) {
            val modifier = z1.f_2.A(s3.o_2.a, paddingValues)
            val uiState = state.value as DataServicesUiState?
            val adjustChanged = composer.h(viewModel)
            var onAdjustChanged = composer.L()
            val empty = d3.m_2.a
            if (adjustChanged || onAdjustChanged == empty) {
                val reference = viewModel::updateAdjustTrackingEnabled
                composer.j0(reference)
                onAdjustChanged = reference
            }
            val onAdjust = onAdjustChanged as (Boolean) -> Unit
            val firebaseChanged = composer.h(viewModel)
            var onFirebaseChanged = composer.L()
            if (firebaseChanged || onFirebaseChanged == empty) {
                val reference = viewModel::updateFirebaseAnalyticsEnabled
                composer.j0(reference)
                onFirebaseChanged = reference
            }
            val onFirebase = onFirebaseChanged as (Boolean) -> Unit
            val quatatoChanged = composer.h(viewModel)
            var onQuatatoChanged = composer.L()
            if (quatatoChanged || onQuatatoChanged == empty) {
                val reference = viewModel::updateQuatatoTrackingEnabled
                composer.j0(reference)
                onQuatatoChanged = reference
            }
            val onQuatato = onQuatatoChanged as (Boolean) -> Unit
            // Accept and save are both DataServicesActions over the same view model and
            // onFinished, and differ only by the last argument, 0 or 1. Both are rebuilt when
            // either captured value reports a change, through h for the view model and f for
            // onFinished.
            val acceptChanged = composer.h(viewModel) or composer.f(onFinished)
            var onAccept = composer.L()
            if (acceptChanged || onAccept == empty) {
                onAccept = DataServicesActions(viewModel, onFinished, 0)
                composer.j0(onAccept)
            }
            val onAcceptAction = onAccept as () -> Unit
            val saveChanged = composer.h(viewModel) or composer.f(onFinished)
            var onSave = composer.L()
            if (saveChanged || onSave == empty) {
                onSave = DataServicesActions(viewModel, onFinished, 1)
                composer.j0(onSave)
            }
            // uiState may be null when state.value is null; it is passed on without a check.
            ScreenContents.DataServices(modifier, uiState, onAdjust, onFirebase, onQuatato, onBack, onAcceptAction,
                onSave as () -> Unit, composer, 0)
        } else {
            composer.R()
        }
        return Unit
    }

    /**
     * Shows the voucher redemption screen. The voucher state comes from fourth and the button
     * state comes from viewModel.buttonState. The input and redeem callbacks are remembered per
     * view model, and onBack and the router are passed through.
     */
    private fun redeemVoucherContent(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val viewModel = first as RedeemVoucherViewModel
        val onBack = second as () -> Unit
        val router = third as Router
        val state = fourth as z2_2<*>
        val paddingValues = arg1 as w1_2
        val rawComposer = arg2 as d3.n_2
        var changed = arg3 as Int
        if ((changed and 6) == 0) {
            changed = changed or (if ((rawComposer as s_2).f(paddingValues)) 4 else 2)
        }
        val shouldRun = (changed and 0x13) != 18
        val skipFlag = changed and 1
        val composer = rawComposer as s_2
        if (composer.O(skipFlag, shouldRun)) {
            // Only the single value paddingValues.d() is used here, as the second offset to
            // z1.f_2.F. The other scaffold bodies in this class pass the whole paddingValues.
            val topPadding = paddingValues.d()
            val modifier = z1.f_2.F(s3.o_2.a, 0.0f, topPadding, 0.0f, 0.0f, 13)
            val uiState = state.value as RedeemVoucherUiState?
            val buttonState = viewModel.buttonState.value as ButtonState?
            val inputChanged = composer.h(viewModel)
            var onInput = composer.L()
            val empty = d3.m_2.a
            // The input callback is the updateInputField reference, later cast to (String) ->
            // Unit. It is rebuilt only when the view model changes or nothing has been stored yet.
            if (inputChanged || onInput == empty) {
                val reference = viewModel::updateInputField
                composer.j0(reference)
                onInput = reference
            }
            val onInputChange = onInput
            val redeemChanged = composer.h(viewModel)
            var onRedeem = composer.L()
            if (redeemChanged || onRedeem == empty) {
                val reference = viewModel::redeemVoucherClick
                composer.j0(reference)
                onRedeem = reference
            }
            val onRedeemClick = onRedeem
            VoucherScreens.RedeemVoucher(modifier, uiState, buttonState, onInputChange as (String) -> Unit,
                onRedeemClick as () -> Unit, onBack, router, composer, 0, 0)
        } else {
            composer.R()
        }
        return Unit
    }

    /**
     * Shows the payment method list, a loader or an error view, depending on the state held in
     * fourth. onSelect and onAdd are PaymentMethodCallback values passed straight to the list.
     */
    private fun paymentMethodSelectionContent(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val viewModel = first as PaymentMethodSelectionViewModel
        val onSelect = second as PaymentMethodCallback
        val onAdd = third as PaymentMethodCallback
        val state = fourth as z2_2<*>
        val paddingValues = arg1 as w1_2
        val rawComposer = arg2 as d3.n_2
        var changed = arg3 as Int
        if ((changed and 6) == 0) {
            changed = changed or (if ((rawComposer as s_2).f(paddingValues)) 4 else 2)
        }
        val shouldRun = (changed and 0x13) != 18
        val skipFlag = changed and 1
        val composer = rawComposer as s_2
        if (composer.O(skipFlag, shouldRun)) {
            val uiState = state.value as PaymentMethodSelectionUiState?
            val isLoading = uiState is PaymentMethodSelectionUiState.Loading
            if (isLoading) {
                composer.Y(-1425402893)
                Loading.FullScreenLoader(null, composer, 0, 1)
                composer.p(false)
            } else if (uiState is PaymentMethodSelectionUiState.Error) {
                composer.Y(-1425295106)
                // state.value is read again here rather than reusing uiState. If the value read
                // here is not an Error, errorState is null and ErrorView receives a null error.
                val current = state.value as PaymentMethodSelectionUiState?
                val errorState = if (current is PaymentMethodSelectionUiState.Error) current else null
                val error: AuthError? = errorState?.error
                val retryChanged = composer.h(viewModel)
                var onRetry = composer.L()
                if (retryChanged || onRetry == d3.m_2.a) {
                    // The retry action is RetryActions over the view model with 25 as its second
                    // argument. It is rebuilt only when composer.h(viewModel) returns true or
                    // nothing has been stored yet.
                    onRetry = RetryActions(viewModel, 25)
                    composer.j0(onRetry)
                }
                ErrorViews.ErrorView(null, error, onRetry as () -> Unit, composer, 0, 1)
                composer.p(false)
            } else {
                if (uiState !is PaymentMethodSelectionUiState.Success) {
                    throw WhenOutline.unmatchedBranch(composer, 1616585859, false)
                }
                composer.Y(-1425002249)
                // The list modifier applies paddingValues, then margin_medium through z1.f_2.D,
                // then appends j2_2.c with e.
                val modifier = z1.f_2.D(z1.f_2.A(s3.o_2.a, paddingValues),
                    ow.c_2.r(composer, R.dimen.margin_medium), 0.0f, 2).e(j2_2.c)
                // This cast is safe only while state.value still holds the Success checked above,
                // because it reads the state again.
                val success = state.value as PaymentMethodSelectionUiState.Success
                PaymentMethodSelectionList.Content(modifier, success.paymentMethods, onSelect, onAdd, composer, 0)
                composer.p(false)
            }
        } else {
            composer.R()
        }
        return Unit
    }

    /**
     * Shows one labelled item inside the scope passed in arg1. The label text comes from calling
     * the provider in first, the inner content from third and the click action from fourth. second
     * is read but not used after its cast.
     */
    private fun labeledContent(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val labelProvider = first as (Any?, Any?) -> Any?
        val scope = second as u1.d_2
        val content = third as (Any?, Any?, Any?) -> Any?
        val onClick = fourth as () -> Unit
        val itemScope = arg1 as u1.c_2
        val rawComposer = arg2 as d3.n_2
        var changed = arg3 as Int
        if ((changed and 6) == 0) {
            changed = changed or (if ((rawComposer as s_2).f(itemScope)) 4 else 2)
        }
        val shouldRun = (changed and 0x13) != 18
        val skipFlag = changed and 1
        val composer = rawComposer as s_2
        if (composer.O(skipFlag, shouldRun)) {
            // The label provider is called with the composer and 0, and its result must be a
            // String or the cast throws.
            val label = labelProvider.invoke(composer, 0) as String
            // A blank label, such as "" or "   ", is passed to y1.a_2.c with the message below.
            if (label.isBlank()) {
                y1.a_2.c("Label must not be blank")
            }
            val selected = true
            // Moves bits 0x02 to 0x08 of changed up to 0x400 to 0x1000 and drops the rest. For
            // example, changed 0x14 shifted left by 9 is 0x2800, and masking with 0x1c00 leaves
            // 0x800.
            val flags = (changed shl 9) and 0x1c00
            // selected is always passed as true in this body.
            u1.b_2.a.a(label, selected, itemScope, content, onClick, composer, flags)
        } else {
            composer.R()
        }
        return Unit
    }

    /**
     * Dispatches on variant. Each branch reads the captured fields with the casts it needs and
     * returns Unit, except variant 6, which returns a modifier.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        when (this.variant) {
            0 -> {
                // Variant 0 handles a zoom and pan gesture. first is the list state, second the
                // scale holder, third the size state and fourth the offset state. arg1 is the zoom
                // factor and arg2 the pan.
                val listState = first as b2.x_2
                val scale = second as f1_2
                val size = third as z2_2<*>
                val offset = fourth as z0_2<Any?>
                val zoom = arg1 as Float
                val pan = arg2 as y3.a_2
                // Applies the zoom, clamps the pan to the zoomed bounds and hands vertical overflow to the list.
                scale.i((scale.h() * zoom).coerceIn(1.0f, 5.0f))
                val currentScale = scale.h()
                val one = 1f
                // The size is packed with one dimension in the high 32 bits and the other in the
                // low 32, each read as an Int. With 1080 and 1920 at scale 3, maxX is 2160 and
                // maxY is 3840, so halfX is 1080 and halfY is 1920.
                val maxX = (currentScale - one) * ((size.value as q5.l_2).a shr 32).toInt()
                val maxY = (scale.h() - one) * ((size.value as q5.l_2).a and 0xffffffffL).toInt()
                val two = 2f
                val halfX = maxX / two
                val halfY = maxY / two
                if (scale.h() > 1.0f) {
                    // The pan is combined with scale.h() times 1.5 through y3.a_2.h. The stored
                    // offset is packed as two Float raw bit patterns, x in the high half and y in
                    // the low half.
                    val scaledPan = y3.a_2.h(pan.a, scale.h() * 1.5f)
                    val currentX = Float.fromBits(((offset.value as y3.a_2).a shr 32).toInt())
                    val newX = Float.fromBits((scaledPan shr 32).toInt()) + currentX
                    val currentY = Float.fromBits(((offset.value as y3.a_2).a and 0xffffffffL).toInt())
                    val newY = Float.fromBits((scaledPan and 0xffffffffL).toInt()) + currentY
                    // Each axis is clamped to plus or minus half of the extra size. At scale 1
                    // both limits would be zero, but that case never reaches here.
                    val clampedX = newX.coerceIn(-halfX, halfX)
                    val clampedY = newY.coerceIn(-halfY, halfY)
                    // The clamped values are packed back in the same layout: x raw bits shifted
                    // into the high half and y raw bits masked into the low half. Without the
                    // mask, the sign bits of a negative y would overwrite x.
                    val packed = (clampedX.toRawBits().toLong() shl 32) or
                        (clampedY.toRawBits().toLong() and 0xffffffffL)
                    offset.value = y3.a_2(packed)
                    // Vertical movement beyond the limit goes to the list, scaled down by the
                    // zoom. For example, if halfY is 1920, newY is 1960 and the scale is 3, the
                    // overflow is 40 and listState.e receives about -13.33.
                    val overflowY = newY - clampedY
                    if (overflowY != 0.0f) {
                        listState.e(-overflowY / scale.h())
                    }
                } else {
                    // At scale 1 the offset is reset to 0L, and both packed halves then hold the
                    // raw bits of 0.0f.
                    offset.value = y3.a_2(0L)
                }
                return Unit
            }
            // Variant 1 shows the permission settings screen. first is the scroll state, second
            // the view model, third the navigation controller and fourth the state.
            1 -> {
                val scrollState = first as u1_2
                val viewModel = second as PermissionsSettingsViewModel
                val navController = third as b0_2
                val state = fourth as z2_2<*>
                val paddingValues = arg1 as w1_2
                val rawComposer = arg2 as d3.n_2
                val changedArg = arg3 as Int
                // Uses the same padding bit fill as the other scaffold bodies, written as a val. A
                // changed value of 0x10 becomes 0x14 or 0x12, depending on
                // composer.f(paddingValues).
                val changed = if ((changedArg and 6) == 0) {
                    changedArg or (if ((rawComposer as s_2).f(paddingValues)) 4 else 2)
                } else {
                    changedArg
                }
                val shouldRun = (changed and 0x13) != 18
                val skipFlag = changed and 1
                val composer = rawComposer as s_2
                if (composer.O(skipFlag, shouldRun)) {
                    val uiState = state.value as PermissionsUiState?
                    val profilingChanged = composer.h(viewModel)
                    var onProfiling = composer.L()
                    val empty = d3.m_2.a
                    if (profilingChanged || onProfiling == empty) {
                        val reference = viewModel::onProfilingSettingChanged
                        composer.j0(reference)
                        onProfiling = reference
                    }
                    val onProfilingChange = onProfiling as (Boolean) -> Unit
                    val commercialChanged = composer.h(viewModel)
                    var onCommercial = composer.L()
                    if (commercialChanged || onCommercial == empty) {
                        val reference = viewModel::onCommercialDataSharingSettingChanged
                        composer.j0(reference)
                        onCommercial = reference
                    }
                    val onCommercialChange = onCommercial as (Boolean) -> Unit
                    val offersChanged = composer.h(viewModel)
                    var onOffers = composer.L()
                    if (offersChanged || onOffers == empty) {
                        val reference = viewModel::onOffersSettingChanged
                        composer.j0(reference)
                        onOffers = reference
                    }
                    val onOffersChange = onOffers as (Boolean) -> Unit
                    val phoneChanged = composer.h(viewModel)
                    var onPhone = composer.L()
                    if (phoneChanged || onPhone == empty) {
                        val reference = viewModel::onPhoneChannelSettingChanged
                        composer.j0(reference)
                        onPhone = reference
                    }
                    val onPhoneChange = onPhone as (Boolean) -> Unit
                    val emailChanged = composer.h(viewModel)
                    var onEmail = composer.L()
                    if (emailChanged || onEmail == empty) {
                        val reference = viewModel::onEmailChannelSettingChanged
                        composer.j0(reference)
                        onEmail = reference
                    }
                    val onEmailChange = onEmail as (Boolean) -> Unit
                    val smsChanged = composer.h(viewModel)
                    var onSms = composer.L()
                    if (smsChanged || onSms == empty) {
                        val reference = viewModel::onSmsChannelSettingChanged
                        composer.j0(reference)
                        onSms = reference
                    }
                    val onSmsChange = onSms as (Boolean) -> Unit
                    val ecoChanged = composer.h(viewModel)
                    var onEcoProvider = composer.L()
                    if (ecoChanged || onEcoProvider == empty) {
                        val reference = viewModel::onNewEcoProviderSettingChanged
                        composer.j0(reference)
                        onEcoProvider = reference
                    }
                    val onEcoProviderChange = onEcoProvider as (Boolean) -> Unit
                    val saveChanged = composer.h(viewModel)
                    var onSave = composer.L()
                    if (saveChanged || onSave == empty) {
                        val reference: () -> Unit = viewModel::saveSettings
                        composer.j0(reference)
                        onSave = reference
                    }
                    val onSaveClick = onSave as () -> Unit
                    val ecoLoadChanged = composer.h(viewModel)
                    var onLoadEco = composer.L()
                    if (ecoLoadChanged || onLoadEco == empty) {
                        val reference = viewModel::getEcoPermissions
                        composer.j0(reference)
                        onLoadEco = reference
                    }
                    val onLoadEcoPermissions = onLoadEco as () -> Unit
                    val navChanged = composer.h(navController)
                    var onNavigate = composer.L()
                    if (navChanged || onNavigate == empty) {
                        // The navigation action depends only on the navigation controller, not on
                        // the view model, and is built as PermissionsNavigation with 0.
                        onNavigate = PermissionsNavigation(navController, 0)
                        composer.j0(onNavigate)
                    }
                    // Only bits 0x02 to 0x08 of changed are passed on. For example, 0x14 becomes
                    // 0x04.
                    PermissionsSettings.Content(paddingValues, uiState, scrollState, onProfilingChange,
                        onCommercialChange, onOffersChange, onPhoneChange, onEmailChange, onSmsChange,
                        onEcoProviderChange, onSaveClick, onLoadEcoPermissions, onNavigate as (Any?, Any?) -> Unit,
                        composer, changed and 0xe)
                } else {
                    composer.R()
                }
                return Unit
            }
            // Variant 2 shows the map overlay. It has no skip check, and arg3 is never read. first
            // is the base modifier, second the view model, third the dialog visibility state and
            // fourth the activity, matching the constructor that swaps third and fourth.
            2 -> {
                val modifier = first as s3.r_2
                val viewModel = second as SellaTorOverlayViewModel
                val activity = fourth as Activity
                val dialogVisible = third as z0_2<*>
                val overlayState = arg1 as SellaTorOverlayState
                val rawComposer = arg2 as d3.n_2
                // The outer box fills the base modifier and is then given the spacing value 8
                // through z1.f_2.B. The charging progress below reuses that spacing.
                val fullSize = z1.f_2.H(j2_2.d(modifier, 1.0f))
                val spacing = 8f
                val boxModifier = z1.f_2.B(fullSize, spacing)
                val boxPolicy = q_2.d(s3.c_2.a, false)
                val composer = rawComposer as s_2
                val compositeKeyHash = composer.T.hashCode()
                val localMap = composer.l()
                val materialized = s3.a_2.c(rawComposer, boxModifier)
                val constructor = s4.g_2.b
                // This c0 opens the outer box and pairs with the composer.p(true) after
                // OverlaySheet.Content. The menu button, top banner, control column, bottom bar
                // and sheet all belong to it.
                composer.c0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.m0()
                }
                val setMeasurePolicy = s4.g_2.f
                t_2.z(rawComposer, boxPolicy, setMeasurePolicy)
                val setLocalMap = s4.g_2.e
                t_2.z(rawComposer, localMap, setLocalMap)
                val setCompositeKeyHash = s4.g_2.g
                t_2.p(rawComposer, compositeKeyHash, setCompositeKeyHash)
                val reuse = s4.g_2.h
                t_2.v(rawComposer, reuse)
                val setModifier = s4.g_2.d
                t_2.z(rawComposer, materialized, setModifier)
                val showMenuBadge = overlayState.showMenuBadge
                val menuChanged = composer.h(viewModel)
                var onMenu = composer.L()
                val empty = d3.m_2.a
                // Every overlay callback is a method reference remembered against the view model.
                // It is rebuilt only when composer.h(viewModel) returns true or the stored value
                // equals d3.m_2.a.
                if (menuChanged || onMenu == empty) {
                    onMenu = viewModel::onMenuClick
                    composer.j0(onMenu)
                }
                MapControls.MenuButton(0, rawComposer, onMenu as () -> Unit, null, showMenuBadge)
                val topCenter = s3.c_2.b
                val boxScope = z1.u_2.a
                val base = s3.o_2.a
                // The banner is placed with boxScope.a at s3.c_2.b. The control column below uses
                // s3.c_2.c.
                Banners.TopBanner(boxScope.a(base, topCenter), overlayState.topBanner, rawComposer, 0)
                val columnModifier = boxScope.a(base, s3.c_2.c)
                val columnPolicy = w_2.a(z1.k_2.c, s3.c_2.v, rawComposer, 0)
                val columnKeyHash = composer.T.hashCode()
                val columnLocalMap = composer.l()
                val columnMaterialized = s3.a_2.c(rawComposer, columnModifier)
                // This second c0 opens the control column and pairs with the composer.p(true)
                // after HintBar. It reuses the constructor and setters taken from the outer box.
                composer.c0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.m0()
                }
                t_2.z(rawComposer, columnPolicy, setMeasurePolicy)
                t_2.z(rawComposer, columnLocalMap, setLocalMap)
                t_2.p(rawComposer, columnKeyHash, setCompositeKeyHash)
                t_2.v(rawComposer, reuse)
                t_2.z(rawComposer, columnMaterialized, setModifier)
                val filterActive = overlayState.filterActive
                val filterChanged = composer.h(viewModel)
                var onFilter = composer.L()
                if (filterChanged || onFilter == empty) {
                    onFilter = viewModel::onFilterClick
                    composer.j0(onFilter)
                }
                val onFilterClick = onFilter
                val quickFilter = overlayState.quickFilter
                val quickFilterChanged = composer.h(viewModel)
                var onQuickFilter = composer.L()
                if (quickFilterChanged || onQuickFilter == empty) {
                    val reference = viewModel::onQuickFilterClick
                    composer.j0(reference)
                    onQuickFilter = reference
                }
                val onQuickFilterClick = onQuickFilter
                MapControls.FilterButtons(null, filterActive, onFilterClick as () -> Unit,
                    onQuickFilterClick as () -> Unit, quickFilter, rawComposer, 0)
                val legend = overlayState.legend
                val legendChanged = composer.h(viewModel)
                var onLegend = composer.L()
                if (legendChanged || onLegend == empty) {
                    val reference = viewModel::onLegendClick
                    composer.j0(reference)
                    onLegend = reference
                }
                val onLegendClick = onLegend as () -> Unit
                val locationChanged = composer.h(viewModel)
                var onLocation = composer.L()
                if (locationChanged || onLocation == empty) {
                    val reference = viewModel::onLocationButtonClick
                    composer.j0(reference)
                    onLocation = reference
                }
                MapControls.MapButtons(null, legend, onLegendClick, onLocation as () -> Unit, rawComposer, 0)
                // The charging progress is shown only when overlayState.progress is non-null, and
                // it is converted to Float. Both branches open and close a group with their own
                // key.
                val progress: Number? = overlayState.progress
                if (progress == null) {
                    composer.Y(453411581)
                    composer.p(false)
                } else {
                    composer.Y(453411582)
                    ScreenContents.ChargingProgress(progress.toFloat(), z1.f_2.B(base, spacing), rawComposer, 48)
                    composer.p(false)
                }
                CommonViews.HintBar(overlayState.hint, overlayState.hintAction, rawComposer, 0)
                // Ends the control column. The bottom bar and sheet that follow are placed with
                // boxScope again.
                composer.p(true)
                val bottomModifier = boxScope.a(z1.f_2.w(base), s3.c_2.i)
                val recommendationChanged = composer.h(viewModel)
                var onRecommendation = composer.L()
                if (recommendationChanged || onRecommendation == empty) {
                    val reference = viewModel::onRecommendationClick
                    composer.j0(reference)
                    onRecommendation = reference
                }
                val onRecommendationClick = onRecommendation as () -> Unit
                val scannerChanged = composer.h(viewModel)
                var onScanner = composer.L()
                if (scannerChanged || onScanner == empty) {
                    val reference = viewModel::openQRScanner
                    composer.j0(reference)
                    onScanner = reference
                }
                val onOpenScanner = onScanner as () -> Unit
                val searchChanged = composer.h(viewModel)
                var onSearch = composer.L()
                if (searchChanged || onSearch == empty) {
                    val reference = viewModel::onSearchClick
                    composer.j0(reference)
                    onSearch = reference
                }
                OverlayBottomBar.Content(bottomModifier, onRecommendationClick, onOpenScanner, onSearch as () -> Unit,
                    overlayState.bottomBar, rawComposer, 0, 0)
                // The sheet is given z1.f_2.H of the original modifier, not the padded box
                // modifier, along with the view model's sheetState.
                OverlaySheet.Content(z1.f_2.H(modifier), null, viewModel.sheetState, rawComposer, 6, 2)
                // Ends the outer box. The payment notice sheet and dialog that follow are emitted
                // after it.
                composer.p(true)
                val paymentNotice = overlayState.paymentNotice
                val noticeChanged = composer.h(viewModel)
                var onNoticeShown = composer.L()
                if (noticeChanged || onNoticeShown == empty) {
                    val reference: () -> Unit = viewModel::markPaymentMethodNoticeAsShown
                    composer.j0(reference)
                    onNoticeShown = reference
                }
                val onNoticeShownAction = onNoticeShown as () -> Unit
                val activityChanged = composer.h(activity)
                var onOpenActivity = composer.L()
                if (activityChanged || onOpenActivity == empty) {
                    // The activity action is ActivityActions with 5 and depends only on the
                    // activity.
                    onOpenActivity = ActivityActions(activity, 5)
                    composer.j0(onOpenActivity)
                }
                val onOpenActivityAction = onOpenActivity as () -> Unit
                val selectChanged = composer.h(viewModel) or composer.f(dialogVisible)
                var onSelect = composer.L()
                if (selectChanged || onSelect == empty) {
                    // The selection callback is g0_2 with 22 over the view model and the dialog
                    // visibility state. It is rebuilt when either reports a change.
                    onSelect = g0_2(22, viewModel, dialogVisible)
                    composer.j0(onSelect)
                }
                Components.PaymentMethodNoticeSheet(paymentNotice, onOpenActivityAction, onSelect as (Any?) -> Unit,
                    onNoticeShownAction, rawComposer, 0)
                val dialog = overlayState.dialog
                // The dismiss action is built before the null check on the dialog, so it is
                // remembered on every pass whether or not a dialog exists.
                val dismissChanged = composer.f(dialogVisible) or composer.h(viewModel)
                var onDismiss = composer.L()
                if (dismissChanged || onDismiss == empty) {
                    onDismiss = OverlayDialogActions(dialogVisible, viewModel, 0)
                    composer.j0(onDismiss)
                }
                val onDismissRequest = onDismiss as () -> Unit
                if (dialog == null) {
                    composer.Y(-772830642)
                    composer.p(false)
                } else {
                    composer.Y(-772830641)
                    // The modal sheet is shown only for a non-null dialog. Its content is a
                    // DialogContent with 1, the dialog, the visibility state and the dismiss
                    // action, wrapped by l3.e_2.c with its key.
                    Sheets.ModalSheet(null, dialogVisible, null, null, null, true,
                        l3.e_2.c(-1243477154, DialogContent(1, dialog, dialogVisible, onDismissRequest), composer),
                        composer, 1769472, 29)
                    composer.p(false)
                }
                return Unit
            }
            // Variant 3 shows the invoice overview inside the padding. isRefreshing comes from the
            // view model's own field, and the remembered refresh reference is cast to (Boolean) ->
            // Unit.
            3 -> {
                val viewModel = first as InvoiceOverviewViewModel
                val navigation = second as InvoiceNavigation
                val onOpenInvoice = third as (Any?, Any?) -> Unit
                val state = fourth as z2_2<*>
                val paddingValues = arg1 as w1_2
                val rawComposer = arg2 as d3.n_2
                var changed = arg3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if ((rawComposer as s_2).f(paddingValues)) 4 else 2)
                }
                val shouldRun = (changed and 0x13) != 18
                val skipFlag = changed and 1
                val composer = rawComposer as s_2
                if (composer.O(skipFlag, shouldRun)) {
                    val modifier = z1.f_2.A(s3.o_2.a, paddingValues)
                    val uiState = state.value as InvoiceOverviewUiState?
                    val isRefreshing = viewModel.isRefreshing.value as Boolean
                    val refreshChanged = composer.h(viewModel)
                    var onRefresh = composer.L()
                    if (refreshChanged || onRefresh == d3.m_2.a) {
                        val reference = viewModel::refreshScreen
                        composer.j0(reference)
                        onRefresh = reference
                    }
                    Components.InvoiceOverview(modifier, uiState, isRefreshing, onRefresh as (Boolean) -> Unit,
                        navigation, onOpenInvoice, composer, 0)
                } else {
                    composer.R()
                }
                return Unit
            }
            // Variant 4 shows the car detail screen. It reads the view model from second and the
            // list state from first, matching the dedicated constructor.
            4 -> {
                val viewModel = second as CarDetailViewModel
                val listState = first as b2.x_2
                val onBack = third as () -> Unit
                val state = fourth as z2_2<*>
                val paddingValues = arg1 as w1_2
                val rawComposer = arg2 as d3.n_2
                var changed = arg3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if ((rawComposer as s_2).f(paddingValues)) 4 else 2)
                }
                val shouldRun = (changed and 0x13) != 18
                val skipFlag = changed and 1
                val composer = rawComposer as s_2
                if (composer.O(skipFlag, shouldRun)) {
                    val uiState = state.value as CarDetailUiState?
                    if (uiState is CarDetailUiState.Loading) {
                        composer.Y(-2090220479)
                        Loading.FullScreenLoader(null, composer, 0, 1)
                        composer.p(false)
                    } else {
                        val isError = uiState is CarDetailUiState.Error
                        val empty = d3.m_2.a
                        if (isError) {
                            composer.Y(-2090128099)
                            // state.value is read again and cast to Error. This holds only if the
                            // value has not changed since the check above.
                            val error = (state.value as CarDetailUiState.Error).error
                            val reloadChanged = composer.h(viewModel)
                            var onReload = composer.L()
                            if (reloadChanged || onReload == empty) {
                                // The reload action is ReloadAction over the view model with 13,
                                // remembered per view model.
                                onReload = ReloadAction(viewModel, 13)
                                composer.j0(onReload)
                            }
                            ErrorViews.ErrorView(null, error, onReload as () -> Unit, composer, 0, 1)
                            composer.p(false)
                        } else {
                            if (uiState !is CarDetailUiState.Success) {
                                throw WhenOutline.unmatchedBranch(composer, 71120062, false)
                            }
                            composer.Y(-2089918942)
                            val success = state.value as CarDetailUiState.Success
                            // The top bar title is emitted before the detail content, inside the
                            // Success group.
                            Components.TopBarTitle(success.title, composer, 0)
                            val modifier = z1.f_2.A(s3.o_2.a, paddingValues).e(j2_2.c)
                            val detail = success.detail
                            val selectChanged = composer.h(viewModel)
                            var onSelect = composer.L()
                            if (selectChanged || onSelect == empty) {
                                val reference = viewModel::onCarSelect
                                composer.j0(reference)
                                onSelect = reference
                            }
                            val onCarSelect = onSelect as () -> Unit
                            val changeChanged = composer.h(viewModel)
                            var onChange = composer.L()
                            if (changeChanged || onChange == empty) {
                                val reference = viewModel::onCarChangeClick
                                composer.j0(reference)
                                onChange = reference
                            }
                            val onCarChange = onChange as () -> Unit
                            val deleteChanged = composer.h(viewModel)
                            var onDelete = composer.L()
                            if (deleteChanged || onDelete == empty) {
                                val reference: () -> Unit = viewModel::onDeleteCarClick
                                composer.j0(reference)
                                onDelete = reference
                            }
                            val onDeleteCar = onDelete as () -> Unit
                            val infoChanged = composer.h(viewModel)
                            var onInfo = composer.L()
                            if (infoChanged || onInfo == empty) {
                                val reference = viewModel::onInfoClick
                                composer.j0(reference)
                                onInfo = reference
                            }
                            // The four detail callbacks are remembered per view model. onBack and
                            // the list state are passed through unchanged.
                            CarDetailViews.CarDetailContent(modifier, detail, listState, onBack, onCarSelect,
                                onCarChange, onDeleteCar, onInfo as (String) -> Unit, composer, 0)
                            composer.p(false)
                        }
                    }
                } else {
                    composer.R()
                }
                return Unit
            }
            // Variant 5 registers an action through r8.y_2.v. arg1 and arg3 are never read, and
            // arg2 is cast straight to s_2. first is the action, second the coroutine scope, third
            // the visibility state and fourth the host state.
            5 -> {
                val onAction = first as () -> Unit
                val scope = second as CoroutineScope
                val hostState = fourth as rc_2
                val visible = third as z0_2<*>
                val composer = arg2 as s_2
                // The remembered i7_2 is rebuilt when the action (checked with f), the scope or
                // the host state (checked with h) reports a change. The visibility state is
                // captured but is not part of this check.
                val changed = composer.f(onAction) or composer.h(scope) or composer.h(hostState)
                var onEffect = composer.L()
                if (changed || onEffect == d3.m_2.a) {
                    onEffect = i7_2(onAction, scope, visible, hostState)
                    composer.j0(onEffect)
                }
                r8.y_2.v(onEffect as () -> Unit, composer, 0)
                return Unit
            }
            // Variant 6 returns a modifier built from the base modifier in arg1. It returns the
            // same base with a drawing step added when all four conditions below hold, and plain
            // s3.o_2.a otherwise.
            6 -> {
                val color = first as z3.q0_2
                val fieldState = second as w0_2
                val textValue = third as i5.x_2
                val offsetMapping = fourth as i5.q_2
                val modifier = arg1 as s3.r_2
                val composer = arg2 as s_2
                // This group pairs with the final composer.p(false) before the return. The inner
                // branch groups open and close inside it.
                composer.Y(-84507373)
                val enabled = composer.j(h1_2.w) as Boolean
                val enabledChanged = composer.g(enabled)
                var rememberedHandle = composer.L()
                val empty = d3.m_2.a
                if (enabledChanged || rememberedHandle == empty) {
                    // The r2.i_2 handle is remembered and rebuilt only when the enabled value read
                    // through h1_2.w changes.
                    rememberedHandle = r2.i_2(enabled)
                    composer.j0(rememberedHandle)
                }
                val handle = rememberedHandle as r2.i_2
                // colorSpecified is 0 only when color.a equals 16L, and any other value gives 1.
                val colorSpecified = if (color.a == 16L) 0 else 1
                val result: s3.r_2
                // Drawing is added only when four things hold: the flag from h1_2.t is true,
                // fieldState.b() returns true, p0_2.c returns true for the selection, and the
                // color check above gives 1. If any one fails, the else branch runs.
                if ((composer.j(h1_2.t) as t1_2).a.value as Boolean && fieldState.b() && p0_2.c(textValue.b) &&
                    colorSpecified != 0
                ) {
                    composer.Y(-707487962)
                    val text = textValue.a
                    val selection = textValue.b
                    val selectionKey = p0_2(selection)
                    val handleChanged = composer.h(handle)
                    var effect = composer.L()
                    if (handleChanged || effect == empty) {
                        effect = h5.m_2(handle, null, 3)
                        composer.j0(effect)
                    }
                    // The effect built from the handle is passed to k0_2.f together with the text
                    // and the wrapped selection.
                    k0_2.f(text, selectionKey, effect as suspend CoroutineScope.() -> Unit, composer)
                    // The drawer is rebuilt whenever the handle, offset mapping, text value, field
                    // state or color reports a change. Its y3_2 takes 6 as the last argument.
                    val drawChanged = composer.h(handle) or composer.h(offsetMapping) or composer.f(textValue) or
                        composer.h(fieldState) or composer.f(color)
                    var draw = composer.L()
                    if (drawChanged || draw == empty) {
                        val drawer = y3_2(handle, offsetMapping, textValue, fieldState, color, 6)
                        composer.j0(drawer)
                        draw = drawer
                    }
                    result = w3.h_2.f(modifier, draw as (Any?) -> Unit)
                    composer.p(false)
                } else {
                    composer.Y(-705473241)
                    composer.p(false)
                    result = s3.o_2.a
                }
                composer.p(false)
                return result
            }
            // Variant 7 shows the SEPA entry form. The IBAN, account holder and consent values
            // come from second to fourth, and the view model from first.
            7 -> {
                val viewModel = first as EnterSepaViewModel
                val ibanState = second as z2_2<*>
                val holderState = third as z2_2<*>
                val consentState = fourth as z2_2<*>
                val paddingValues = arg1 as w1_2
                val rawComposer = arg2 as d3.n_2
                var changed = arg3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if ((rawComposer as s_2).f(paddingValues)) 4 else 2)
                }
                val shouldRun = (changed and 0x13) != 18
                val skipFlag = changed and 1
                val composer = rawComposer as s_2
                if (composer.O(skipFlag, shouldRun)) {
                    val modifier = z1.f_2.A(s3.o_2.a, paddingValues)
                    val iban = ibanState.value as IbanState?
                    val holder = holderState.value as AccountHolderState?
                    val consent = consentState.value as ConsentState?
                    val addButton = ButtonModel(R.string.payment_method_selection_sepa_button_title,
                        "payment_method.enter_sepa.button.add")
                    // The enabled flag is read by casting isButtonEnabled to j1 and its value to
                    // Boolean.
                    val buttonEnabled = (viewModel.isButtonEnabled as j1<*>).value as Boolean
                    val ibanChanged = composer.h(viewModel)
                    var onIban = composer.L()
                    val empty = d3.m_2.a
                    if (ibanChanged || onIban == empty) {
                        val reference = viewModel::onIbanInputChange
                        composer.j0(reference)
                        onIban = reference
                    }
                    // The IBAN and holder references are cast to (String) -> Unit, and the
                    // checkbox reference to (Boolean) -> Unit. All five are remembered per view
                    // model.
                    val onIbanChange = onIban as (String) -> Unit
                    val holderChanged = composer.h(viewModel)
                    var onHolder = composer.L()
                    if (holderChanged || onHolder == empty) {
                        val reference = viewModel::onAccountHolderInputChange
                        composer.j0(reference)
                        onHolder = reference
                    }
                    val onHolderChange = onHolder as (String) -> Unit
                    val checkboxChanged = composer.h(viewModel)
                    var onCheckbox = composer.L()
                    if (checkboxChanged || onCheckbox == empty) {
                        val reference = viewModel::onCheckboxStateChange
                        composer.j0(reference)
                        onCheckbox = reference
                    }
                    val onCheckboxChange = onCheckbox as (Boolean) -> Unit
                    val addChanged = composer.h(viewModel)
                    var onAdd = composer.L()
                    if (addChanged || onAdd == empty) {
                        val reference = viewModel::addButtonClick
                        composer.j0(reference)
                        onAdd = reference
                    }
                    val onAddClick = onAdd as () -> Unit
                    val sheetChanged = composer.h(viewModel)
                    var onSheet = composer.L()
                    if (sheetChanged || onSheet == empty) {
                        val reference = viewModel::onShowBottomSheetClick
                        composer.j0(reference)
                        onSheet = reference
                    }
                    EnterSepa.Content(modifier, iban, holder, consent, addButton, buttonEnabled, onIbanChange,
                        onHolderChange, onCheckboxChange, onAddClick, onSheet as () -> Unit, composer, 0, 0, 0)
                } else {
                    composer.R()
                }
                return Unit
            }
            8 -> return chargeStationCard(arg1, arg2, arg3)
            // Variant 9 shows an error sheet for a failed auto-charge deactivation. first is the
            // title, second the message, third the retry action and fourth the cancel action. arg1
            // is not read.
            9 -> {
                val title = first as String
                val message = second as String
                val onRetry = third as () -> Unit
                val onCancel = fourth as () -> Unit
                val rawComposer = arg2 as d3.n_2
                val changed = arg3 as Int
                val shouldRun = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composer = rawComposer as s_2
                if (composer.O(skipFlag, shouldRun)) {
                    val colors = composer.j(ThemeLocals.LocalColors) as AppColors?
                    val backgroundColor = colors?.background()?.primary()
                    val color = ColorUtil.toColor(backgroundColor)
                    val shape = z3.z_2.b
                    // The sheet background is the primary background color, with shape z3.z_2.b.
                    val modifier = t1.n_2.g(s3.o_2.a, color, shape)
                    val retryText = oy.b_2.y(composer,
                        R.string.car_selector_details_autocharge_deactivation_error_retry)
                    val cancelText = oy.b_2.y(composer, R.string.dialog_generic_action_cancel)
                    val cancelButtonState: ButtonState = ButtonStates.secondary()
                    // Retry and cancel each get a localized text and a fixed test tag. Only cancel
                    // receives the secondary button state built above.
                    CarDetailViews.ErrorSheet(modifier, R.drawable.generic_error, 0, title, 0L, message, 0L, 1,
                        retryText, "car_selector.details.autocharge_deactivation_error.retry", 0, onRetry, cancelText,
                        "car_selector.details.autocharge_deactivation_error.cancel", onCancel, cancelButtonState, 0,
                        composer, 12582912, 24582, 133460)
                } else {
                    composer.R()
                }
                return Unit
            }
            10 -> return errorCard(arg1, arg2, arg3)
            11 -> return dataServicesContent(arg1, arg2, arg3)
            // Variant 12 shows a titled section whose body is AutoChargeContent over the
            // auto-charge state and the three actions from second to fourth. The body is wrapped
            // by l3.e_2.c with its key.
            12 -> {
                val autoChargeState = first as AutoChargeState
                val onActivate = second as () -> Unit
                val onDeactivate = third as () -> Unit
                // onToggle is kept as Function1 with unknown types and handed to AutoChargeContent
                // unchanged.
                val onToggle = fourth as Function1<*, *>
                val rawComposer = arg2 as d3.n_2
                val changed = arg3 as Int
                val shouldRun = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composer = rawComposer as s_2
                if (composer.O(skipFlag, shouldRun)) {
                    val title = oy.b_2.y(composer, R.string.charging_cards_auto_charge_your_charge_cards_title)
                    val titleStyle = (composer.j(ThemeLocals.LocalTextStyles) as AppTextStyles).sectionTitle
                    val colors = composer.j(ThemeLocals.LocalColors) as AppColors?
                    val titleColor = colors?.text()?.secondary()
                    CommonViews.Section(null, 0L, title, ColorUtil.toColor(titleColor), titleStyle, null, false, null,
                        null, 0,
                        l3.e_2.c(1768999482, AutoChargeContent(autoChargeState, onActivate, onDeactivate, onToggle),
                            composer), composer, 1572864, 931)
                } else {
                    composer.R()
                }
                return Unit
            }
            13 -> return redeemVoucherContent(arg1, arg2, arg3)
            14 -> return paymentMethodSelectionContent(arg1, arg2, arg3)
            15 -> return labeledContent(arg1, arg2, arg3)
            else -> {
                // This branch covers every variant outside 0 to 15 and shows a list of options.
                // first is the item list, second the selection callback, third the dismiss action
                // and fourth the current selection.
                val items = first as List<*>
                val onSelect = second as Function1<*, *>
                val onDismiss = third as () -> Unit
                val selection = fourth as OptionSelection
                val rawComposer = arg2 as d3.n_2
                val changed = arg3 as Int
                val shouldRun = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composer = rawComposer as s_2
                if (composer.O(skipFlag, shouldRun)) {
                    // The list modifier starts full width through j2_2.d and j2_2.s, and then gets
                    // margin_small and margin_large as offsets through z1.f_2.F before z1.f_2.w.
                    val modifier = z1.f_2.w(z1.f_2.F(j2_2.s(j2_2.d(s3.o_2.a, 1.0f), null, 3), 0.0f,
                        ow.c_2.r(composer, R.dimen.margin_small), 0.0f, ow.c_2.r(composer, R.dimen.margin_large), 5))
                    // The item list is checked with h and the three other captures with f. Any
                    // change rebuilds the c2.y_2 content, which is built with 13.
                    val contentChanged = composer.h(items) or composer.f(onSelect) or composer.f(onDismiss) or
                        composer.f(selection)
                    var listContent = composer.L()
                    if (contentChanged || listContent == d3.m_2.a) {
                        val content = c2.y_2(items, onSelect, onDismiss, selection, 13)
                        composer.j0(content)
                        listContent = content
                    }
                    // The remembered content is cast to (Any?) -> Unit and becomes the list body
                    // of b0.c_2.c.
                    b0.c_2.c(modifier, null, null, null, null, null, false, null, listContent as (Any?) -> Unit,
                        composer, 0, 510)
                } else {
                    composer.R()
                }
                return Unit
            }
        }
    }

    /**
     * The parameters are declared as first, second, fourth, third, so the third positional
     * argument is stored in fourth and the fourth in third. Variants 2 and 5 rely on this: they
     * read the z0_2 state from third and the activity or host state from fourth.
     */
    constructor(first: Any?, second: Any?, fourth: Any?, third: z0_2<*>, variant: Int) {
        this.variant = variant
        this.first = first
        this.second = second
        this.fourth = fourth
        this.third = third
    }

    /**
     * This general constructor stores the four values in order under the given variant. Each
     * variant's casts decide which types are accepted.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, variant: Int) {
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Builds the variant 15 labelled item from a label provider, a scope, content and a click
     * action, stored as first to fourth.
     */
    constructor(
        label: (Any?, Any?) -> Any?,
        scope: u1.d_2,
        content: (Any?, Any?, Any?) -> Any?,
        onClick: () -> Unit,
    ) {
        variant = 15
        first = label
        this.second = scope
        third = content
        fourth = onClick
    }
}
