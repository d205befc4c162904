/*
 * Draws Compose screens for auto-charge pairing, a menu drawer, station actions, invoices, tariff
 * and price rows, a network error and a zoomable PDF preview. It also has helpers for JSON
 * parsing, 304 responses, stream reading, emoji fonts, a package check and share or route intents.
 * Each Unit-returning composable packs per-parameter compare results into a dirty mask and passes
 * impl.O a flag derived from it. It calls impl.R in the other branch and ends by storing a
 * function of its original arguments in scope.d. Remembered values are read with impl.L and
 * rewritten with j0 only when a compared key moves or the slot still holds m_2.a.
 */
package eu

import app.ui.a6_2
import app.ui.e3_2
import app.ui.g0_2
import app.ui.h9_2
import app.ui.ib_2
import app.ui.m8
import app.ui.n2_2
import app.ui.nd_2
import app.ui.oc
import app.ui.r5_2
import app.ui.y3_2
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.View
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.locationpreview.p_2
import app.dispatch2.a0_2
import app.ui3.k_2
import com.bravara.ev.R
import com.bravara.lib.domain.base.model.AuthError
import com.bravara.lib.mobile_ui.autocharge.screen.pairing.AutoChargeStartPairingViewModel
import com.bravara.lib.mobile_ui.main.MenuViewModel
import com.urbanairship.json.JsonException
import app.coroutines2.f1_2
import app.coroutines2.g_2
import app.coroutines2.j1
import app.coroutines2.k0_2
import app.coroutines2.m_2
import app.coroutines2.n_2
import app.coroutines2.s_2
import app.coroutines2.t_2
import app.coroutines2.z0_2
import app.navstate.q0_2
import app.dispatch3.b0_2
import app.dispatch5.y_2
import app.dispatch6.r1_2
import i20.k1_2
import i20.n1_2
import i20.v0_2
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.TreeSet
import kotlinx.coroutines.flow.Flow
import app.render.f_2
import app.ui11.findActivity
import app.ui.screens2.c_2
import app.ui.compose3.ComposeHelpers
import profile.s0_2
import q1.u0_2
import predicate.util.o_2
import predicate.util.r_2
import app.camera3.e0_2
import app.analytics.AnalyticsProvider
import app.analytics.TrackingUtils
import app.layout2.c2_2
import app.layout2.g2_2
import app.layout2.j2_2
import app.layout2.q_2
import app.layout2.t2_2
import app.layout2.u_2
import app.layout2.w_2
import app.layout2.y1_2
import z3.z_2

var storedFlag: Boolean? = null

/**
 * Starts as null. isPlayStoreInstalled fills it on its first call with true or false and returns
 * that value on every later call. Only isPlayStoreInstalled writes it, so the package lookup runs
 * at most once per process.
 */
var cachedPlayStoreFlag: Boolean? = null

/**
 * Returns an f_2 built from the current LocalView, a null middle argument and the given factory.
 * The object is rebuilt only when impl.f reports the view as changed or the slot still holds
 * m_2.a, so callers get the same holder while the view stays the same. The function n2.a_2(holder,
 * 3) is rebuilt whenever the holder changes and is handed with the holder as key to k0_2.c.
 */
fun rememberViewEffect(factory: r50.a_2, composer: n_2, changed: Int): f_2 {
    val impl = composer as s_2
    val view = impl.j(LocalView) as View
    val viewChanged = impl.f(view)
    var created = impl.L()
    val empty = m_2.a
    if (viewChanged || created === empty) {
        created = f_2(view, null, factory)
        impl.j0(created)
    }
    val holder = created as f_2
    val holderChanged = impl.h(holder)
    var disposeEffect = impl.L()
    if (holderChanged || disposeEffect === empty) {
        disposeEffect = n2.a_2(holder, 3)
        impl.j0(disposeEffect)
    }
    k0_2.c(holder, disposeEffect as Function1<Any?, Any?>, impl)
    return holder
}

/**
 * Returns a launcher that stays the same object at this call site. The c.a_2 and the c.m_2
 * wrapping it are each stored once, and the key comes from p3.n_2.e with an empty inputs array and
 * a factory made once. Only the function y3_2 passed to k0_2.a is rebuilt, when any of registered,
 * registry, key, contract or the current onResult changes.
 */
fun rememberActivityResultLauncher(contract: g.a_2, onResult: Function1<*, *>, composer: n_2, changed: Int): c.m_2 {
    t_2.x(contract, composer)
    val currentOnResult = t_2.x(onResult, composer)
    val impl = composer as s_2
    var keyFactory = impl.L()
    val empty = m_2.a
    if (keyFactory === empty) {
        keyFactory = a3.f_2(26)
        impl.j0(keyFactory)
    }
    val key = p3.n_2.e(arrayOf<Any?>(), keyFactory as r50.a_2, impl, 48) as String
    var owner = impl.j(k_2.a) as f.j?
    if (owner == null) {
        impl.Y(1213380307)
        // No owner provided: walk the context chain to find one
        var context: Context? = impl.j(LocalContext) as Context
        // Each ContextWrapper that is not an f.j is replaced by its baseContext and checked again.
        // The first f.j found becomes the owner, and reaching a context that is not a
        // ContextWrapper ends the walk with null. Example: an f.j wrapped in one plain
        // ContextWrapper is found on the second pass.
        while (true) {
            if (context is ContextWrapper) {
                if (context !is f.j) {
                    context = context.baseContext
                    continue
                }
            } else {
                context = null
            }
            owner = context as f.j?
            break
        }
    } else {
        impl.Y(1213379439)
    }
    impl.p(false)
    // Neither the composition value nor the context chain gave an owner, so there is no registry
    // to read on the next line and the call fails with this message.
    if (owner == null) {
        throw IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner")
    }
    val registry = owner.activityResultRegistry
    var registeredHolder = impl.L()
    if (registeredHolder === empty) {
        registeredHolder = c.a_2()
        impl.j0(registeredHolder)
    }
    val registered = registeredHolder as c.a_2
    var launcherHolder = impl.L()
    if (launcherHolder === empty) {
        launcherHolder = c.m_2(registered)
        impl.j0(launcherHolder)
    }
    val launcher = launcherHolder as c.m_2
    val effectChanged = impl.h(registered) or impl.h(registry) or impl.f(key) or impl.h(contract) or
        impl.f(currentOnResult)
    var effect = impl.L()
    if (effectChanged || effect === empty) {
        effect = y3_2(registered, registry, key, contract, currentOnResult)
        impl.j0(effect)
    }
    k0_2.a(registry, key, contract, effect as Function1<Any?, Any?>, impl)
    return launcher
}

/**
 * Shows one banner with the help-bot text from resources and onAskForHelpClick as its action. Bit
 * 1 of defaults means modifier was left out: o_2.a is used and its dirty slot is forced to 6.
 * Worked: defaults = 1, changed = 0 and an unchanged click give dirty 6 or 16 = 22. (22 and 0x13)
 * is 0x12 = 18, so impl.O gets false as its second argument. A changed click (32) gives 38, whose
 * masked value 0x02 is not 18.
 */
fun AskForHelpBanner(modifier: r_2?, onAskForHelpClick: r50.a_2, composer: n_2, changed: Int, defaults: Int) {
    val impl = composer as s_2
    impl.a0(1266974665)
    val modifierDefault = defaults and 1
    var dirty: Int
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        // The modifier slot records 4 when impl.f returns true and 2 otherwise. Every later
        // parameter uses the same pattern shifted left three bits per slot (32/16, 256/128,
        // 2048/1024 and so on).
        dirty = (if (impl.f(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.h(onAskForHelpClick)) 32 else 16)
    }
    val usedModifier: r_2?
    if (impl.O(dirty and 1, (dirty and 0x13) != 18)) {
        val base = o_2.a
        usedModifier = if (modifierDefault != 0) base else modifier
        // The trailing flags forward the modifier's bits (dirty and 0xe) unchanged and move the
        // click slot from 0x30 left by 15 into the 0x380000 slot of d50.n_2.o.
        d50.n_2.o(
            usedModifier,
            oy.b_2.y(impl, R.string.charge_monitor_charging_process_section_live_data_item_help_bot_banner_action),
            null, z1.f_2.D(base, c_2.r(impl, R.dimen.margin_medium), 0f, 2), null, null, onAskForHelpClick,
            mq.c_2.a, mq.c_2.b, impl, (dirty and 0xe) or 0x6c00000 or ((dirty shl 15) and 0x380000), 52
        )
    } else {
        impl.R()
        usedModifier = modifier
    }
    // The stored function gets the caller's original changed and defaults, not the computed dirty
    // mask, so it starts again from the same inputs this call received.
    val scope = impl.r()
    if (scope != null) {
        scope.d = jz.j(usedModifier, onAskForHelpClick, changed, defaults, 1)
    }
}

/**
 * Lays out the start-pairing step. A box holds a column with an image, title, subtitle, hint card
 * and spacer, and StartListeningButtons is placed in the same box through u_2.a.a with s3.c_2.i.
 * uiState supplies the buttons' two loading flags from its a and b.
 */
fun StartPairingContent(
    modifier: r_2?,
    uiState: ep.g_2,
    onShowInstructionsClick: r50.a_2,
    onStartPairingButtonClick: r50.a_2,
    onCancelButtonClick: r50.a_2,
    composer: n_2,
    changed: Int,
    defaults: Int
) {
    val impl = composer as s_2
    impl.a0(-1197138932)
    val modifierDefault = defaults and 1
    var usedModifier = modifier
    var dirty = if (modifierDefault != 0) {
        changed or 6
    } else {
        (if (impl.f(modifier)) 4 else 2) or changed
    }
    // Unlike the three click parameters, both modifier and uiState are compared on every call;
    // their results are ORed in without looking at changed.
    dirty = dirty or (if (impl.f(uiState)) 32 else 16)
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.h(onShowInstructionsClick)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (impl.h(onStartPairingButtonClick)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (impl.h(onCancelButtonClick)) 16384 else 8192)
    }
    // 9362 is 2 + 16 + 128 + 1024 + 8192, the lower value of all five slots together. Any slot
    // holding its higher value, or bit 0 set, makes the second argument true.
    if (impl.O(dirty and 1, (dirty and 0x2493) != 9362)) {
        val base: r_2 = o_2.a
        if (modifierDefault != 0) {
            usedModifier = base
        }
        val boxModifier = usedModifier!!.e(j2_2.c)
        val boxPolicy = q_2.d(s3.c_2.a, false)
        val boxHash = impl.T.hashCode()
        val boxLocals = impl.l()
        val boxContent = s3.a_2.c(impl, boxModifier)
        val nodeFactory = s4.g_2.b
        // Each node opens with c0, then impl.k with the node factory when impl.S is true or
        // impl.m0 otherwise. It then writes measure policy, locals, hash and modifier in that
        // order. The box's closing impl.p(true) comes only after StartListeningButtons, so the
        // buttons belong to the box and not to the column.
        impl.c0()
        if (impl.S) {
            impl.k(nodeFactory)
        } else {
            impl.m0()
        }
        val setMeasurePolicy = s4.g_2.f
        t_2.z(impl, boxPolicy, setMeasurePolicy)
        val setLocals = s4.g_2.e
        t_2.z(impl, boxLocals, setLocals)
        val setHash = s4.g_2.g
        t_2.p(impl, boxHash, setHash)
        val setModifierHash = s4.g_2.h
        t_2.v(impl, setModifierHash)
        val setModifier = s4.g_2.d
        t_2.z(impl, boxContent, setModifier)
        val columnModifier = t1.n_2.w(
            z1.f_2.D(j2_2.d(base, 1f), c_2.r(impl, R.dimen.margin_large), 0f, 2), t1.n_2.t(impl)
        )
        val centerHorizontally = s3.c_2.X
        val columnPolicy = w_2.a(z1.k_2.c, centerHorizontally, impl, 48)
        val columnHash = impl.T.hashCode()
        val columnLocals = impl.l()
        val columnContent = s3.a_2.c(impl, columnModifier)
        impl.c0()
        if (impl.S) {
            impl.k(nodeFactory)
        } else {
            impl.m0()
        }
        t_2.z(impl, columnPolicy, setMeasurePolicy)
        t_2.z(impl, columnLocals, setLocals)
        // y_2.B takes the hash and modifier-hash steps in one call, where the box above used t_2.p
        // and t_2.v separately; the order of writes is the same.
        y_2.B(columnHash, impl, setHash, impl, setModifierHash)
        t_2.z(impl, columnContent, setModifier)
        t1.n_2.c(
            ow.b_2.r(R.drawable.ic_autocharge_registration, impl, 0), "", null, null, null, 0f, null, impl,
            e4.c_2.`$stable`, 124
        )
        val titleModifier = z1.f_2.F(base, 0f, 0f, 0f, c_2.r(impl, R.dimen.margin_small), 7)
        val title = oy.b_2.y(impl, R.string.auto_charge_registration_start_listening_title)
        val typographyLocal = ns.d_2.b
        // Title and subtitle read the same typography and colour locals but pick different
        // members: h and q for style, h().g() and h().h() for colour. A missing colour object
        // leaves the value null before it reaches yb.b_2.e0.
        val titleBaseStyle = (impl.j(typographyLocal) as ns.f_2).h
        val colorsLocal = ns.d_2.e
        val titleColors = impl.j(colorsLocal) as gz.g_2?
        val titleColor = titleColors?.h()?.g()
        val titleStyle = q0_2.a(
            titleBaseStyle, yb.b_2.e0(titleColor), 0L, null, null, 0L, null, null, 0, 0L, null, null, 0, 16777214
        )
        nd_2.b(
            title, titleModifier, 0L, 0L, null, null, 0L, o5.k_2(3), 0L, 0, false, 0, 0, titleStyle, impl, 0, 0,
            130044
        )
        val subtitleModifier = z1.f_2.F(base, 0f, 0f, 0f, c_2.r(impl, R.dimen.margin_small), 7)
        val subtitle = oy.b_2.y(impl, R.string.auto_charge_registration_start_listening_subtitle)
        val subtitleBaseStyle = (impl.j(typographyLocal) as ns.f_2).q
        val subtitleColors = impl.j(colorsLocal) as gz.g_2?
        val subtitleColor = subtitleColors?.h()?.h()
        val subtitleStyle = q0_2.a(
            subtitleBaseStyle, yb.b_2.e0(subtitleColor), 0L, null, null, 0L, null, null, 0, 0L, null, null, 0,
            16777214
        )
        nd_2.b(
            subtitle, subtitleModifier, 0L, 0L, null, null, 0L, o5.k_2(3), 0L, 0, false, 0, 0, subtitleStyle, impl,
            0, 0, 130044
        )
        val hintShape = h2.e_2.b(c_2.r(impl, R.dimen.hint_view_card_corner_radius_))
        p30.h_2.c(
            z1.f_2.D(base, 0f, c_2.r(impl, R.dimen.default_margin_extremely_large_smaller), 1), hintShape, null,
            ep.j.a, impl, 24576, 12
        )
        z1.f_2.g(impl, j2_2.e(base, c_2.r(impl, R.dimen.auto_charge_activation_register_bottom_padding_large)))
        impl.p(true)
        val bottomCenter = s3.c_2.i
        // Worked mask: this function's three click slots 0x380, 0x1c00 and 0xe000, shifted left by
        // 3, become 0x1c00, 0xe000 and 0x70000. Those are the slots StartListeningButtons reads
        // for the same lambdas. 0x7fc00 keeps only those bits, so the modifier and the loading
        // flags arrive unmarked and StartListeningButtons compares them itself.
        StartListeningButtons(
            0x7fc00 and (dirty shl 3), impl, onShowInstructionsClick, onStartPairingButtonClick,
            onCancelButtonClick, u_2.a.a(usedModifier, bottomCenter), uiState.a, uiState.b
        )
        impl.p(true)
    } else {
        impl.R()
    }
    val scope = impl.r()
    if (scope != null) {
        scope.d = ep.e_2(
            usedModifier, uiState, onShowInstructionsClick, onStartPairingButtonClick, onCancelButtonClick,
            changed, defaults
        )
    }
}

/**
 * Hosts the pairing step with its ViewModel, event collection, error dialogs and a close button.
 * dirty forces the model slot to 16, so only navigator and bit 0 of changed decide the skip test.
 * When changed has bit 0 set and impl.y() is false, the passed model is kept. Otherwise
 * AutoChargeStartPairingViewModel is resolved from the nearest ViewModelStoreOwner through
 * oz.a_2.C, and a missing owner throws IllegalStateException. Both paths clear the 0x70 slot in
 * resolvedDirty.
 */
fun AutoChargeStartPairingScreen(
    navigator: ka.f_2,
    model: AutoChargeStartPairingViewModel?,
    composer: n_2,
    changed: Int
) {
    val impl = composer as s_2
    impl.a0(542654941)
    val dirty = changed or (if (impl.f(navigator)) 4 else 2) or 0x10
    val scopeModel: AutoChargeStartPairingViewModel?
    if (impl.O(dirty and 1, (dirty and 0x13) != 18)) {
        // The ViewModel choice sits between impl.T() and impl.q(). MenuScreen and TariffDetailList
        // put the same bracket around their own default handling.
        impl.T()
        val resolvedDirty: Int
        var viewModel: AutoChargeStartPairingViewModel?
        if ((changed and 1) != 0 && !impl.y()) {
            impl.R()
            resolvedDirty = dirty and 0x70.inv()
            viewModel = model
        } else {
            val owner = y7.a_2.a(impl)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val koinScope = p9.m_2.k(owner, impl)
            // Owners that provide default creation extras pass them to oz.a_2.C; any other owner
            // gets x7.a_2.b instead.
            val extras = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                x7.a_2.b
            }
            viewModel = oz.a_2.C(
                AutoChargeStartPairingViewModel::class, owner, koinScope, extras, impl
            ) as AutoChargeStartPairingViewModel
            resolvedDirty = dirty and 0x70.inv()
        }
        impl.q()
        p10.r_2.o("charging_autoCharge", impl, 6)
        val context = impl.j(LocalContext) as Context
        val uiState = t_2.g(viewModel!!.p, impl)
        val events: Flow<*> = viewModel.v
        // navigatorDirty is 4 when impl.f returned true and changed added nothing else to that
        // slot. The event handler ep.f_2 is rebuilt on that value or when context changes. The
        // close action further down uses the same test.
        val navigatorDirty = resolvedDirty and 0xe
        val handlerChanged = (navigatorDirty == 4) or impl.h(context)
        var eventHandlerHolder = impl.L()
        val empty = m_2.a
        if (handlerChanged || eventHandlerHolder === empty) {
            eventHandlerHolder = ep.f_2(navigator, context, null)
            impl.j0(eventHandlerHolder)
        }
        val eventHandler = eventHandlerHolder as r50.d_2
        // Events from viewModel.v go to cy.b_2 together with the lifecycle owner,
        // Lifecycle.State.STARTED and the handler. That object is rebuilt when the owner, the
        // flow, the state's ordinal or the handler changes, and is handed to k0_2.e with Unit as
        // key.
        val lifecycleOwner = impl.j(v7.d_2.a_3) as LifecycleOwner
        val minActiveState = Lifecycle.State.STARTED
        val collectChanged = impl.h(lifecycleOwner) or impl.h(events) or impl.d(minActiveState.ordinal) or
            impl.h(eventHandler)
        var collectorHolder = impl.L()
        if (collectChanged || collectorHolder === empty) {
            collectorHolder = cy.b_2(lifecycleOwner, events, minActiveState, eventHandler, null, 6)
            impl.j0(collectorHolder)
        }
        val collector = collectorHolder as r50.d_2
        k0_2.e(impl, Unit, collector)
        // The dialog depends on the type of uiState's c. ep.k_2 shows texts from y9.c0_2.C, and
        // ep.l_2 shows the AuthError message with a fixed cancel string. null shows nothing, and
        // any other non-null value reaches the throw in the last branch.
        val dialogState = (uiState.value as ep.g_2).c
        val finalModel: AutoChargeStartPairingViewModel
        if (dialogState is ep.k_2) {
            impl.Y(-22401735)
            val autoChargeError = (uiState.value as ep.g_2).c as ep.k_2
            val errorTexts = y9.c0_2.C(context, autoChargeError.k)
            val retryChanged = impl.h(viewModel)
            var retryHolder = impl.L()
            if (retryChanged || retryHolder === empty) {
                // The retry action is a reference to startAutoChargePairing on the current
                // viewModel and is rebuilt only when impl.h reports the model changed. The
                // auth-error branch builds the same reference with a different final argument.
                retryHolder = cq.e_2(
                    0, viewModel, AutoChargeStartPairingViewModel::class.java, "startAutoChargePairing",
                    "startAutoChargePairing()V", 0, 11
                )
                impl.j0(retryHolder)
            }
            val onRetry = (retryHolder as y50.f_2) as r50.a_2
            val dismissChanged = impl.h(viewModel)
            var dismissHolder = impl.L()
            // finalModel is assigned in both arms, so it is set whichever way the check goes. Here
            // the dismiss action targets onDismissRetryErrorDialog, while the auth-error branch
            // uses dq.g_2(viewModel, 7).
            if (!dismissChanged && dismissHolder !== empty) {
                finalModel = viewModel
            } else {
                finalModel = viewModel
                dismissHolder = cq.e_2(
                    0, finalModel, AutoChargeStartPairingViewModel::class.java, "onDismissRetryErrorDialog",
                    "onDismissRetryErrorDialog()V", 0, 12
                )
                impl.j0(dismissHolder)
            }
            val onDismiss = (dismissHolder as y50.f_2) as r50.a_2
            val dialogTitle = oy.b_2.y(impl, R.string.retry_dialog_title)
            // Message and cancel label come from errorTexts (b and d), so their wording follows
            // the error's k value. The title and the retry label are fixed resources.
            val message = errorTexts.b
            impl.Y(1800404863)
            impl.p(false)
            val retryText = oy.b_2.y(impl, R.string.retry_dialog_action_retry)
            val cancelText = errorTexts.d
            impl.Y(1800410984)
            impl.p(false)
            y9.c0_2.k(
                null, onRetry, onDismiss, null, null, dialogTitle, message, retryText, cancelText,
                "retry.dialog.action.retry", "auto_charge.registration.dialog.failure.generic.action.cancel", impl,
                805306368, 25
            )
            impl.p(false)
        } else if (dialogState is ep.l_2) {
            impl.Y(-21445044)
            val pairingAuthError = (uiState.value as ep.g_2).c as ep.l_2
            val authError: AuthError = pairingAuthError.k
            val retryChanged = impl.h(viewModel)
            var retryHolder = impl.L()
            if (retryChanged || retryHolder === empty) {
                retryHolder = cq.e_2(
                    0, viewModel, AutoChargeStartPairingViewModel::class.java, "startAutoChargePairing",
                    "startAutoChargePairing()V", 0, 13
                )
                impl.j0(retryHolder)
            }
            val onRetry = (retryHolder as y50.f_2) as r50.a_2
            val dismissChanged = impl.h(viewModel)
            var dismissHolder = impl.L()
            if (dismissChanged || dismissHolder === empty) {
                dismissHolder = dq.g_2(viewModel, 7)
                impl.j0(dismissHolder)
            }
            val onDismiss = dismissHolder as r50.a_2
            val dialogTitle = oy.b_2.y(impl, R.string.retry_dialog_title)
            val message = authError.message
            val retryText = oy.b_2.y(impl, R.string.retry_dialog_action_retry)
            val cancelText = oy.b_2.y(impl, R.string.auto_charge_registration_dialog_failure_generic_action_cancel)
            finalModel = viewModel
            y9.c0_2.k(
                null, onRetry, onDismiss, null, null, dialogTitle, message, retryText, cancelText,
                "retry.dialog.action.retry", "auto_charge.registration.dialog.failure.generic.action.cancel", impl,
                805306368, 25
            )
            impl.p(false)
        } else {
            finalModel = viewModel
            if (dialogState != null) {
                throw y_2.A(impl, 1800390708, false)
            }
            impl.Y(-20572797)
            impl.p(false)
        }
        // The close icon is tinted from the colour local's c().c(). Its action a00.a_2(navigator,
        // 3) is rebuilt only when navigatorDirty is 4, the same navigator test used for the event
        // handler.
        val closeColors = impl.j(ns.d_2.e) as gz.g_2?
        val closeTintValue = closeColors?.c()?.c()
        val closeTint = yb.b_2.e0(closeTintValue)
        val closeIcon: Int = R.drawable.ic24_close
        val navigatorChanged = navigatorDirty == 4
        var closeHolder = impl.L()
        if (navigatorChanged || closeHolder === empty) {
            closeHolder = a00.a_2(navigator, 3)
            impl.j0(closeHolder)
        }
        val onClose = closeHolder as r50.a_2
        // The close icon descriptor carries tag auto_charge.close. The content lambda captures
        // context, finalModel and the same uiState read above, so dialogs and content work from
        // one state object.
        w60.a_2.a(
            null, null, "", null, null, hr.d_2(closeIcon, closeTint, false, "auto_charge.close", onClose, 28), null,
            false, false, null, l3.e_2.c(1822318236, `as`.f_2(context, 4, finalModel, uiState), impl), impl, 0, 987
        )
        scopeModel = finalModel
    } else {
        impl.R()
        scopeModel = model
    }
    val scope = impl.r()
    if (scope != null) {
        scope.d = a00.c_2(navigator, scopeModel, changed, 23)
    }
}

/**
 * Draws a tutorial link and accept and cancel buttons in a column over a gradient background. The
 * dirty slots follow this order: modifier 4/2, isAcceptLoading 32/16, isCancelLoading 256/128,
 * then onShowInstructionsClick, onStartPairingButtonClick and onCancelButtonClick at 2048/1024,
 * 16384/8192 and 131072/65536. The argument order of the signature does not match this order.
 */
fun StartListeningButtons(
    changed: Int,
    composer: n_2,
    onShowInstructionsClick: r50.a_2,
    onStartPairingButtonClick: r50.a_2,
    onCancelButtonClick: r50.a_2,
    modifier: r_2,
    isAcceptLoading: Boolean,
    isCancelLoading: Boolean
) {
    val impl = composer as s_2
    impl.a0(-1934729726)
    var dirty = if ((changed and 6) == 0) {
        (if (impl.f(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.g(isAcceptLoading)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.g(isCancelLoading)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (impl.h(onShowInstructionsClick)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (impl.h(onStartPairingButtonClick)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (impl.h(onCancelButtonClick)) 131072 else 65536)
    }
    // 74898 is 2 + 16 + 128 + 1024 + 8192 + 65536, so the second argument is false only when all
    // six slots hold their lower value and bit 0 is clear.
    if (impl.O(dirty and 1, (0x12493 and dirty) != 74898)) {
        val colorsLocal = ns.d_2.e
        val fadedColors = impl.j(colorsLocal) as gz.g_2?
        val fadedColorValue = fadedColors?.a()?.d()
        // Both gradient colours come from the same a().d() value. The first is passed through
        // z3.s_2.b with 0f and the second is used unchanged.
        val transparent = z3.s_2.b(yb.b_2.e0(fadedColorValue), 0f)
        val transparentColor = z3.s_2(transparent)
        val backgroundColors = impl.j(colorsLocal) as gz.g_2?
        val backgroundColorValue = backgroundColors?.a()?.d()
        val background = yb.b_2.e0(backgroundColorValue)
        val gradient = listOf(transparentColor, z3.s_2(background))
        val columnModifier = z1.f_2.D(
            z1.f_2.D(
                t1.n_2.f(modifier, e0_2.x(gradient, 0f, 0f, 14)), c_2.r(impl, R.dimen.margin_medium), 0f, 2
            ),
            0f, c_2.r(impl, R.dimen.margin_medium), 1
        )
        val centerHorizontally = s3.c_2.X
        val columnPolicy = w_2.a(z1.k_2.c, centerHorizontally, impl, 48)
        val columnHash = impl.T.hashCode()
        val columnLocals = impl.l()
        val columnContent = s3.a_2.c(impl, columnModifier)
        val nodeFactory = s4.g_2.b
        impl.c0()
        if (impl.S) {
            impl.k(nodeFactory)
        } else {
            impl.m0()
        }
        t_2.z(impl, columnPolicy, s4.g_2.f)
        t_2.z(impl, columnLocals, s4.g_2.e)
        t_2.p(impl, columnHash, s4.g_2.g)
        t_2.v(impl, s4.g_2.h)
        t_2.z(impl, columnContent, s4.g_2.d)
        val bottomPadding = c_2.r(impl, R.dimen.margin_medium)
        val base = o_2.a
        val tutorialModifier = z1.f_2.F(base, 0f, 0f, 0f, bottomPadding, 7)
        // The tutorial link receives onShowInstructionsClick's bits moved from 0x1c00 right by 3
        // into 0x380, plus the fixed 0xc00000.
        d50.n_2.I(
            oy.b_2.y(impl, R.string.auto_charge_registration_start_listening_action_show_auto_charge_tutorial),
            tutorialModifier, onShowInstructionsClick, null, null, null, false,
            "auto_charge.registration.start_listening.action.show_auto_charge_tutorial", impl,
            ((dirty shr 3) and 0x380) or 0xc00000, 120
        )
        val acceptModifier = z1.f_2.F(
            j2_2.d(yb.b_2.v(base, "auto_charge.registration.start_listening.action.accept", impl), 1f),
            0f, 0f, 0f, c_2.r(impl, R.dimen.margin_medium), 7
        )
        val acceptText = oy.b_2.y(impl, R.string.auto_charge_registration_start_listening_action_accept)
        val buttonType = kr.k_2.PRIMARY
        var acceptSize: kr.h_2? = kr.h_2()
        // These tests use constants, so their outcome never varies. 0x38 and 0x20 is 0x20, so
        // padding is z1.f_2.d(0f, 0f, 3). 0x37 and 2 is 2, so the size object is kept. 0x37 and 4
        // is 4, so enabled is true. 0x37 and 8 is 0, so loading follows isAcceptLoading.
        val acceptPadding: y1_2? = if ((0x38 and 0x20) != 0) {
            z1.f_2.d(0f, 0f, 3)
        } else {
            null
        }
        if ((0x37 and 2) == 0) {
            acceptSize = null
        }
        val acceptEnabled = (0x37 and 4) != 0
        val acceptLoading = if ((0x37 and 8) != 0) false else isAcceptLoading
        // onStartPairingButtonClick's slot 0xe000 shifted left by 6 lands at 0x380000. The cancel
        // button shifts onCancelButtonClick's 0x70000 left by 3 to the same place, so each button
        // gets its own lambda's bits in that position.
        t50.a_2.c(
            acceptModifier, acceptText,
            kr.e_2(buttonType, acceptSize, acceptEnabled, acceptLoading, false, acceptPadding), null, null, 0L,
            onStartPairingButtonClick, impl, (dirty shl 6) and 0x380000, 56
        )
        val cancelModifier = z1.f_2.F(
            j2_2.d(yb.b_2.v(base, "auto_charge.registration.start_listening.action.cancel", impl), 1f),
            0f, 0f, 0f, c_2.r(impl, R.dimen.margin_small), 7
        )
        val cancelText = oy.b_2.y(impl, R.string.auto_charge_registration_start_listening_action_cancel)
        var cancelSize: kr.h_2? = kr.h_2()
        // Same fixed outcomes as for the accept button, with loading taken from isCancelLoading.
        // Both buttons use PRIMARY and differ in text, tag, bottom padding and click action.
        val cancelPadding: y1_2? = if ((0x38 and 0x20) != 0) {
            z1.f_2.d(0f, 0f, 3)
        } else {
            null
        }
        if ((0x37 and 2) == 0) {
            cancelSize = null
        }
        val cancelEnabled = (0x37 and 4) != 0
        val cancelLoading = if ((0x37 and 8) != 0) false else isCancelLoading
        t50.a_2.c(
            cancelModifier, cancelText,
            kr.e_2(buttonType, cancelSize, cancelEnabled, cancelLoading, false, cancelPadding), null, null, 0L,
            onCancelButtonClick, impl, (dirty shl 3) and 0x380000, 56
        )
        impl.p(true)
    } else {
        impl.R()
    }
    val scope = impl.r()
    if (scope != null) {
        scope.d = ep.d_2(
            modifier, isAcceptLoading, isCancelLoading, onShowInstructionsClick, onStartPairingButtonClick,
            onCancelButtonClick, changed
        )
    }
}

/**
 * Builds a navigation graph on navController under route oo.e_2, with a builder c2.y_2 capturing
 * startDestination and both callbacks. All four parameters are compared on every call, and the
 * skip test uses 1170 = 2 + 16 + 128 + 1024.
 */
fun AutoChargeNavHost(
    navController: b0_2,
    startDestination: Any,
    onBackClick: r50.a_2,
    onSuccess: Function1<*, *>,
    composer: n_2,
    changed: Int
) {
    val impl = composer as s_2
    impl.a0(-163234171)
    val dirty = changed or (if (impl.h(navController)) 4 else 2) or (if (impl.h(startDestination)) 32 else 16) or
        (if (impl.h(onBackClick)) 256 else 128) or (if (impl.h(onSuccess)) 2048 else 1024)
    if (impl.O(dirty and 1, (dirty and 0x493) != 1170)) {
        val graphRoute = oo.e_2
        // The builder is rebuilt when impl.h reports navController or startDestination changed, or
        // when onBackClick's slot is exactly 256 or onSuccess's is exactly 2048. If changed
        // already holds 0x180 in onBackClick's slot, ORing keeps it at 0x180 and that part of the
        // test is false.
        val builderChanged = impl.h(navController) or impl.h(startDestination) or ((dirty and 0x380) == 256) or
            ((dirty and 0x1c00) == 2048)
        var builder = impl.L()
        if (builderChanged || builder === m_2.a) {
            val created = c2.y_2(navController, startDestination, onBackClick, onSuccess, 9)
            impl.j0(created)
            builder = created
        }
        // navController's bits pass through unchanged (dirty and 0xe), and the graph route slot is
        // set to 0x30.
        d50.n_2.q(
            navController, graphRoute, null, null, null, null, null, null, null, null,
            builder as Function1<Any?, Any?>, impl, (dirty and 0xe) or 0x30, 2044
        )
    } else {
        impl.R()
    }
    val scope = impl.r()
    if (scope != null) {
        scope.d = az.c_2(navController, startDestination, onBackClick, onSuccess, changed, 17)
    }
}

/**
 * Shows station actions through q1.c0_2.d, which takes enabled first and modifier second along
 * with two values built from r1.c_2.u(100, 6, null). The content lambda ct.u_2 gets modifier, url
 * and the four click handlers. The skip test uses 599186 = 2 + 16 + 128 + 1024 + 8192 + 65536 +
 * 524288.
 */
fun ChargeStationActions(
    modifier: r_2,
    enabled: Boolean,
    url: String?,
    onChargeNowClick: r50.a_2,
    onHelpClick: r50.a_2,
    onRouteClick: r50.a_2,
    onShareClick: r50.a_2,
    composer: n_2,
    changed: Int
) {
    val impl = composer as s_2
    impl.a0(1813329860)
    val dirty = changed or (if (impl.f(modifier)) 4 else 2) or (if (impl.g(enabled)) 32 else 16) or
        (if (impl.f(url)) 256 else 128) or (if (impl.h(onChargeNowClick)) 2048 else 1024) or
        (if (impl.h(onHelpClick)) 16384 else 8192) or (if (impl.h(onRouteClick)) 131072 else 65536) or
        (if (impl.h(onShareClick)) 1048576 else 524288)
    if (impl.O(dirty and 1, (0x92493 and dirty) != 599186)) {
        // Because enabled comes before modifier here, the mask swaps their bits. enabled's 0x70
        // moves right by 3 to 0xe, modifier's 0xe moves left by 3 to 0x70, and 0x30d80 fills the
        // remaining slots.
        q1.c0_2.d(
            enabled, modifier, u0_2.c(r1.c_2.u(100, 6, null), 2), u0_2.d(r1.c_2.u(100, 6, null), 2), null,
            l3.e_2.c(
                1459592348, ct.u_2(modifier, url, onRouteClick, onChargeNowClick, onShareClick, onHelpClick, 0), impl
            ),
            impl, ((dirty shr 3) and 0xe) or 0x30d80 or ((dirty shl 3) and 0x70), 16
        )
    } else {
        impl.R()
    }
    val scope = impl.r()
    if (scope != null) {
        scope.d = b00.f_2(modifier, enabled, url, onChargeNowClick, onHelpClick, onRouteClick, onShareClick, changed)
    }
}

/**
 * Wraps one invoice in fz.c_2.f with a lambda bw.k_2 over invoice, automationId and
 * onDownloadClick. The stored function az.c_2 is also used by AutoChargeNavHost; the last argument
 * tells them apart, 10 here and 17 there.
 */
fun InvoiceItem(
    modifier: r_2,
    invoice: xw.c_2,
    automationId: String,
    onDownloadClick: r50.d_2,
    composer: n_2,
    changed: Int
) {
    val impl = composer as s_2
    impl.a0(-1929725718)
    val dirty = (if (impl.f(modifier)) 4 else 2) or changed or (if (impl.h(invoice)) 32 else 16) or
        (if (impl.f(automationId)) 256 else 128) or (if (impl.h(onDownloadClick)) 2048 else 1024)
    if (impl.O(dirty and 1, (dirty and 0x493) != 1170)) {
        fz.c_2.f(
            modifier, l3.e_2.c(-1698530259, bw.k_2(18, invoice, automationId, onDownloadClick, false), impl), impl,
            (dirty and 0xe) or 0x30
        )
    } else {
        impl.R()
    }
    val scope = impl.r()
    if (scope != null) {
        scope.d = az.c_2(modifier, invoice, automationId, onDownloadClick, changed, 10)
    }
}

/**
 * Shows MenuScreen in a full-size box with background a().d(). Any non-zero changed makes impl.O's
 * second argument true. MenuScreen gets a null model and changed 48; bit 0 of 48 is clear, so
 * whenever MenuScreen's body runs it resolves its own ViewModel rather than keeping the null.
 */
fun MenuPreview(composer: n_2, changed: Int) {
    val impl = composer as s_2
    impl.a0(1505667778)
    if (impl.O(changed and 1, changed != 0)) {
        val fillMaxSize = j2_2.c
        val colors = impl.j(ns.d_2.e) as gz.g_2?
        val backgroundValue = colors?.a()?.d()
        val boxModifier = t1.n_2.g(fillMaxSize, yb.b_2.e0(backgroundValue), z_2.b)
        val boxPolicy = q_2.d(s3.c_2.a, false)
        val boxHash = impl.T.hashCode()
        val boxLocals = impl.l()
        val boxContent = s3.a_2.c(impl, boxModifier)
        val nodeFactory = s4.g_2.b
        impl.c0()
        if (impl.S) {
            impl.k(nodeFactory)
        } else {
            impl.m0()
        }
        t_2.z(impl, boxPolicy, s4.g_2.f)
        t_2.z(impl, boxLocals, s4.g_2.e)
        t_2.p(impl, boxHash, s4.g_2.g)
        t_2.v(impl, s4.g_2.h)
        t_2.z(impl, boxContent, s4.g_2.d)
        MenuScreen(null, ix.b_2.a, impl, 48)
        impl.p(true)
    } else {
        impl.R()
    }
    val scope = impl.r()
    if (scope != null) {
        scope.d = r1_2(changed, 7)
    }
}

/**
 * Hosts the menu drawer. It resolves MenuViewModel unless changed bit 0 is set and impl.y() is
 * false, and keeps a drawer state starting at r5_2.Closed. It registers an ON_RESUME action and
 * two effects, then builds the item list from menuState for m8.c. dirty forces the model slot to
 * 2: with changed 48 (0x30) the mask is 0x32, and (0x32 and 0x13) = 18.
 */
fun MenuScreen(model: MenuViewModel?, content: l3.d_2, composer: n_2, changed: Int) {
    val impl = composer as s_2
    impl.a0(-6065020)
    var viewModel = model
    val dirty = changed or 2
    if (impl.O(dirty and 1, (dirty and 0x13) != 18)) {
        impl.T()
        if ((changed and 1) != 0 && !impl.y()) {
            impl.R()
        } else {
            val owner = y7.a_2.a(impl)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val koinScope = p9.m_2.k(owner, impl)
            val extras = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                x7.a_2.b
            }
            viewModel = oz.a_2.C(MenuViewModel::class, owner, koinScope, extras, impl) as MenuViewModel
        }
        impl.q()
        val drawerState = m8.e(r5_2.Closed, impl)
        val uiState = t_2.g(viewModel!!.menuState, impl)
        val resumeEvent = Lifecycle.Event.ON_RESUME
        val modelChanged = impl.h(viewModel)
        var onResumeHolder = impl.L()
        val empty = m_2.a
        if (modelChanged || onResumeHolder === empty) {
            onResumeHolder = dq.g_2(viewModel, 29)
            impl.j0(onResumeHolder)
        }
        // s0_2.c receives Lifecycle.Event.ON_RESUME and dq.g_2(viewModel, 29); that action is
        // rebuilt whenever impl.h reports the model changed.
        s0_2.c(resumeEvent, null, onResumeHolder as r50.a_2, impl, 6)
        val collectChanged = impl.h(viewModel) or impl.f(drawerState)
        var collectorHolder = impl.L()
        if (collectChanged || collectorHolder === empty) {
            // h40.z_2 captures both viewModel and drawerState, is rebuilt when either changes and
            // is handed to k0_2.e under Unit.
            collectorHolder = h40.z_2(viewModel, drawerState, null, 6)
            impl.j0(collectorHolder)
        }
        val collector = collectorHolder as r50.d_2
        k0_2.e(impl, Unit, collector)
        // This effect is keyed on drawerState.c(), so oc(drawerState, viewModel) is handed to
        // k0_2.e again each time that Boolean flips. It is also rebuilt when the drawer state or
        // model changes.
        val drawerKey: Boolean = drawerState.c()
        val syncChanged = impl.f(drawerState) or impl.h(viewModel)
        var syncHolder = impl.L()
        if (syncChanged || syncHolder === empty) {
            syncHolder = oc(drawerState, viewModel, null, 22)
            impl.j0(syncHolder)
        }
        k0_2.e(impl, drawerKey, syncHolder as r50.d_2)
        val state = uiState.value as ix.c_2
        val velriVioEnabled = state.d
        val chargeAtHomeEnabled = state.c
        impl.Y(-1293807168)
        // The order is fixed: CHARGING_MONITOR with badge colour a().i(), MAP, HISTORY, TARIFFS
        // when b, the item gated by f, a separator when c or d, CHARGE_AT_HOME when c and
        // MILAGE_RECORDING when d. Then come a separator, HELP_CONTACT, NEWS with state.e as text,
        // SETTINGS and IMPRINT. Worked: b true, f false, c false, d true gives 11 entries with
        // MILAGE_RECORDING between the two separators.
        val menuItems = buildList<ix.r_2> {
            val gardaTra = ix.s_2.CHARGING_MONITOR.toMenuItem()
            impl.Y(1727343442)
            impl.p(false)
            val colors = impl.j(ns.d_2.e) as gz.g_2?
            val badgeColor = colors?.a()?.i()
            add(ix.r_2.a(gardaTra, null, badgeColor, 7))
            add(ix.s_2.MAP.toMenuItem())
            add(ix.s_2.HISTORY.toMenuItem())
            if (state.b) {
                add(ix.s_2.TARIFFS.toMenuItem())
            }
            if (state.f) {
                add(ix.s_2.ENBW_COLLECT.toMenuItem())
            }
            if (chargeAtHomeEnabled || velriVioEnabled) {
                add(ix.s_2.SEPARATOR.toMenuItem())
            }
            if (chargeAtHomeEnabled) {
                add(ix.s_2.CHARGE_AT_HOME.toMenuItem())
            }
            if (velriVioEnabled) {
                add(ix.s_2.MILAGE_RECORDING.toMenuItem())
            }
            add(ix.s_2.SEPARATOR.toMenuItem())
            add(ix.s_2.HELP_CONTACT.toMenuItem())
            add(ix.r_2.a(ix.s_2.NEWS.toMenuItem(), state.e.toString(), null, 23))
            add(ix.s_2.SETTINGS.toMenuItem())
            add(ix.s_2.IMPRINT.toMenuItem())
        }
        impl.p(false)
        val drawerValue = drawerState.c()
        // The drawer lambda captures menuItems, viewModel and uiState, and the second lambda wraps
        // the caller's content. drawerValue is drawerState.c() read again after the list is built.
        m8.c(
            l3.e_2.c(-1870256501, bw.k_2(menuItems, 22, viewModel, uiState), impl), null, drawerState, drawerValue,
            0L, l3.e_2.c(528593318, a3.d_2(content, 5, 0.toByte()), impl), impl, 196614
        )
    } else {
        impl.R()
    }
    val scope = impl.r()
    if (scope != null) {
        scope.d = hq.d_2(viewModel, content, changed, 5)
    }
}

/**
 * Shows a full error view with image generic_error, a title, a message and a retry button.
 * defaults bit 4 marks title's slot 0x180 and bit 8 marks message's slot 0xc00, and those
 * defaulted values become null before display. A null title or message, passed or defaulted, is
 * replaced by a resource string.
 */
fun NetworkErrorView(
    modifier: r_2,
    onRetry: r50.a_2,
    title: String?,
    message: String?,
    composer: n_2,
    changed: Int,
    defaults: Int
) {
    val impl = composer as s_2
    impl.a0(1971055854)
    var dirty = if ((changed and 6) == 0) {
        (if (impl.f(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.h(onRetry)) 32 else 16)
    }
    val titleDefault = defaults and 4
    var localTitle = title
    if (titleDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.f(title)) 256 else 128)
    }
    val messageDefault = defaults and 8
    var localMessage = message
    if (messageDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (impl.f(message)) 2048 else 1024)
    }
    if (impl.O(dirty and 1, (dirty and 0x493) != 1170)) {
        if (titleDefault != 0) {
            localTitle = null
        }
        if (messageDefault != 0) {
            localMessage = null
        }
        val containerModifier = z1.f_2.w(j2_2.s(modifier, null, 3))
        val colors = impl.j(ns.d_2.e) as gz.g_2?
        val backgroundValue = colors?.a()?.d()
        val backgroundModifier = t1.n_2.g(containerModifier, yb.b_2.e0(backgroundValue), z_2.b)
        val shownTitle: String
        if (localTitle == null) {
            // The fallback string is read by this helper with its own group number. A given title
            // only opens and closes an empty group with Y and p(false); the message below works
            // the same way.
            shownTitle = com.google.android.gms.internal.icing.a_2.h(
                impl, 104112871, R.string.error_network_generic_title, impl, false
            )
        } else {
            impl.Y(104112592)
            impl.p(false)
            shownTitle = localTitle
        }
        val shownMessage: String
        if (localMessage == null) {
            shownMessage = com.google.android.gms.internal.icing.a_2.h(
                impl, 104115823, R.string.error_network_no_connection_message, impl, false
            )
        } else {
            impl.Y(104115358)
            impl.p(false)
            shownMessage = localMessage
        }
        val buttonText = oy.b_2.y(impl, R.string.error_network_no_internet_exception_button)
        // onRetry's bits move from 0x70 left by 3 into 0x380, ORed with 6.
        // error.network.no_internet_exception.button is the button's fixed tag.
        m1.a_2.i(
            backgroundModifier, R.drawable.generic_error, 3, shownTitle, 0L, shownMessage, 0L, 0, buttonText,
            "error.network.no_internet_exception.button", 0, onRetry, null, null, null, null, 0, impl, 0,
            ((dirty shl 3) and 0x380) or 6, 256464
        )
    } else {
        impl.R()
    }
    val scope = impl.r()
    if (scope != null) {
        // The stored function gets localTitle and localMessage after defaulting, along with the
        // original defaults mask, so defaulted values are again treated as left out.
        scope.d = a3.e_2(modifier, onRetry, localTitle, localMessage, changed, defaults, 2)
    }
}

/**
 * Renders one PDF page at a resolution chosen from scale on a white box, showing a faint
 * placeholder until a bitmap is ready. The slots are document 4/2, pageIndex 32/16 and scale
 * 256/128, and the skip test uses 146 = 2 + 16 + 128.
 */
fun PdfPageImage(document: `as`.b_2, pageIndex: Int, scale: Float, composer: n_2, changed: Int) {
    val impl = composer as s_2
    impl.a0(-55709269)
    var dirty = if ((changed and 6) == 0) {
        (if (impl.h(document)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.d(pageIndex)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.c(scale)) 256 else 128)
    }
    if (impl.O(dirty and 1, (dirty and 0x93) != 146)) {
        // Render at a higher resolution the larger the page is shown
        val renderScale = if (scale > 3f) {
            4f
        } else if (scale > 1.2f) {
            2.5f
        } else {
            1.5f
        }
        val documentChanged = impl.h(document)
        val pageIndexDirty = dirty and 0x70
        // Worked bands: scale 3.5 gives 4f, 2.0 gives 2.5f and 1.0 gives 1.5f, while the
        // boundaries 3.0 and 1.2 fall into 2.5f and 1.5f. The producer `as`.l_2 is rebuilt when
        // pageIndex's slot is 32, the document changes or renderScale changes. Scale moving from
        // 1.5 to 2.8 stays in one band and keeps the producer. t_2.t starts from null and is keyed
        // on pageIndex and renderScale.
        val producerChanged = (pageIndexDirty == 32) or documentChanged or impl.c(renderScale)
        var producer = impl.L()
        if (producerChanged || producer === m_2.a) {
            producer = `as`.l_2(renderScale, pageIndex, document, null)
            impl.j0(producer)
        }
        val bitmapState = t_2.t(null, pageIndex, renderScale, producer as r50.d_2, impl, pageIndexDirty or 6)
        val pageModifier = z1.f_2.j(j2_2.d(o_2.a, 1f), document.d)
        val white = z3.s_2.f
        val rectangle = z_2.b
        val boxModifier = t1.n_2.g(pageModifier, white, rectangle)
        val boxPolicy = q_2.d(s3.c_2.e, false)
        val boxHash = impl.T.hashCode()
        val boxLocals = impl.l()
        val boxContent = s3.a_2.c(impl, boxModifier)
        val nodeFactory = s4.g_2.b
        impl.c0()
        if (impl.S) {
            impl.k(nodeFactory)
        } else {
            impl.m0()
        }
        t_2.z(impl, boxPolicy, s4.g_2.f)
        t_2.z(impl, boxLocals, s4.g_2.e)
        t_2.p(impl, boxHash, s4.g_2.g)
        t_2.v(impl, s4.g_2.h)
        t_2.z(impl, boxContent, s4.g_2.d)
        // While the state holds no bitmap, shown stays null and the second group draws a full box
        // filled with z3.s_2.e passed through z3.s_2.b at 0.1f. Once a bitmap arrives it is drawn
        // instead, and the placeholder group stays empty.
        val bitmap = bitmapState.value as Bitmap?
        val shown: Unit?
        if (bitmap == null) {
            impl.Y(-1288893519)
            impl.p(false)
            shown = null
        } else {
            impl.Y(-1288893518)
            t1.n_2.d(z3.f_2(bitmap), null, j2_2.c, impl, 25008, 232)
            impl.p(false)
            shown = Unit
        }
        if (shown == null) {
            impl.Y(-1842684985)
            q_2.a(t1.n_2.g(j2_2.c, z3.s_2.b(z3.s_2.e, 0.1f), rectangle), impl, 6)
            impl.p(false)
        } else {
            impl.Y(-1842692642)
            impl.p(false)
        }
        impl.p(true)
    } else {
        impl.R()
    }
    val scope = impl.r()
    if (scope != null) {
        scope.d = `as`.k_2(document, pageIndex, scale, changed)
    }
}

/**
 * Forwards to MenuScaffold, which tests a null value in its 0x30 slot. modifier's bits stay at
 * 0xe, 0x30 fills that middle slot, and content's bits move from 0x70 left by 3 to 0x380.
 */
fun MenuContainer(modifier: r_2, content: l3.d_2, composer: n_2, changed: Int) {
    val impl = composer as s_2
    impl.a0(2064964257)
    var dirty = if ((changed and 6) == 0) {
        (if (impl.f(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.h(content)) 32 else 16)
    }
    if (impl.O(dirty and 1, (dirty and 0x13) != 18)) {
        MenuScaffold(modifier, content, impl, ((dirty shl 3) and 0x380) or ((dirty and 0xe) or 0x30))
    } else {
        impl.R()
    }
    val scope = impl.r()
    if (scope != null) {
        scope.d = hx.b_2(modifier, content, changed, 1)
    }
}

/**
 * Stores one overlay state j1(null, g_2.d) and one factory unnamed.d_2 over it, each created once
 * at this call site. The factory goes to rememberViewEffect, and the result is passed to t_2.a
 * through p2.g_2.b.a. The content lambda kt.a_2 also captures overlayState, so the view-side
 * object and the content share that state.
 */
fun MenuScaffold(modifier: r_2, content: l3.d_2, composer: n_2, changed: Int) {
    val impl = composer as s_2
    impl.a0(771959668)
    var dirty = if ((changed and 6) == 0) {
        (if (impl.f(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.h(null)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.h(content)) 256 else 128)
    }
    if (impl.O(dirty and 1, (dirty and 0x93) != 146)) {
        var stateHolder = impl.L()
        val empty = m_2.a
        if (stateHolder === empty) {
            val policy = g_2.d
            val created = j1(null, policy)
            impl.j0(created)
            stateHolder = created
        }
        val overlayState = stateHolder as z0_2
        var factoryHolder = impl.L()
        if (factoryHolder === empty) {
            factoryHolder = unnamed.d_2(overlayState, 28)
            impl.j0(factoryHolder)
        }
        val viewEffect = rememberViewEffect(factoryHolder as r50.a_2, impl, 0)
        t_2.a(
            p2.g_2.b.a(viewEffect), l3.e_2.c(-291176396, kt.a_2(modifier, 9, overlayState, content), impl), impl,
            56
        )
    } else {
        impl.R()
    }
    val scope = impl.r()
    if (scope != null) {
        scope.d = hx.b_2(modifier, content, changed, 2)
    }
}

/**
 * Draws a 40f box filled with a().l() in shape h2.e_2.a and a 24f icon tinted h().c() inside it.
 * The icon receives iconRes's bits (dirty and 0xe), and the skip test is (dirty and 3) != 2.
 */
fun LabelWithIcon(iconRes: Int, composer: n_2, changed: Int) {
    val impl = composer as s_2
    impl.a0(-137216497)
    val dirty = (if (impl.d(iconRes)) 4 else 2) or changed
    if (impl.O(dirty and 1, (dirty and 3) != 2)) {
        val base = o_2.a
        val sizedModifier = j2_2.m(base, 40f)
        val colorsLocal = ns.d_2.e
        val circleColors = impl.j(colorsLocal) as gz.g_2?
        val circleColorValue = circleColors?.a()?.l()
        val circleModifier = t1.n_2.g(sizedModifier, yb.b_2.e0(circleColorValue), h2.e_2.a)
        val boxPolicy = q_2.d(s3.c_2.e, false)
        val boxHash = impl.T.hashCode()
        val boxLocals = impl.l()
        val boxContent = s3.a_2.c(impl, circleModifier)
        val nodeFactory = s4.g_2.b
        impl.c0()
        if (impl.S) {
            impl.k(nodeFactory)
        } else {
            impl.m0()
        }
        t_2.z(impl, boxPolicy, s4.g_2.f)
        t_2.z(impl, boxLocals, s4.g_2.e)
        t_2.p(impl, boxHash, s4.g_2.g)
        t_2.v(impl, s4.g_2.h)
        t_2.z(impl, boxContent, s4.g_2.d)
        val icon = ow.b_2.r(iconRes, impl, dirty and 0xe)
        val tintColors = impl.j(colorsLocal) as gz.g_2?
        val tintValue = tintColors?.h()?.c()
        val tint = yb.b_2.e0(tintValue)
        a6_2.a(icon, null, j2_2.m(base, 24f), tint, impl, e4.c_2.`$stable` or 0x1b0, 0)
        // The spacer comes after the box's impl.p(true), so it sits next to the circle, not inside
        // it.
        impl.p(true)
        z1.f_2.g(impl, j2_2.q(base, c_2.r(impl, R.dimen.default_margin_small)))
    } else {
        impl.R()
    }
    val scope = impl.r()
    if (scope != null) {
        scope.d = com.google.maps.android.compose.x_2(iconRes, changed)
    }
}

/**
 * Lists tariff rows in a column; an empty list emits only an empty group and no column.
 * spacingBetweenItems is a dimen resource id, not a size: it is resolved through c_2.r for each
 * item. defaults bit 4 replaces it with R.dimen.default_margin_small, and that bit also fixes its
 * dirty slot at 128.
 */
fun TariffDetailList(
    modifier: r_2,
    tariffDetailItems: List<*>,
    spacingBetweenItems: Int,
    composer: n_2,
    changed: Int,
    defaults: Int
) {
    val impl = composer as s_2
    impl.a0(1562486530)
    val baseDirty = changed or (if (impl.f(modifier)) 4 else 2) or (if (impl.h(tariffDetailItems)) 32 else 16)
    val spacingDirty = if ((defaults and 4) == 0 && impl.d(spacingBetweenItems)) {
        256
    } else {
        128
    }
    val dirty = baseDirty or spacingDirty
    var spacing = spacingBetweenItems
    if (impl.O(dirty and 1, (dirty and 0x93) != 146)) {
        // As in the screens above, bit 0 of changed with impl.y() false keeps the caller's
        // spacing. Otherwise defaults bit 4 decides whether the default dimen replaces it.
        impl.T()
        if ((changed and 1) != 0 && !impl.y()) {
            impl.R()
        } else if ((defaults and 4) != 0) {
            spacing = R.dimen.default_margin_small
        }
        impl.q()
        if (tariffDetailItems.isNotEmpty()) {
            impl.Y(-819081454)
            val columnPolicy = w_2.a(z1.k_2.c, s3.c_2.v, impl, 0)
            val columnHash = impl.T.hashCode()
            val columnLocals = impl.l()
            val columnContent = s3.a_2.c(impl, modifier)
            val nodeFactory = s4.g_2.b
            impl.c0()
            if (impl.S) {
                impl.k(nodeFactory)
            } else {
                impl.m0()
            }
            t_2.z(impl, columnPolicy, s4.g_2.f)
            t_2.z(impl, columnLocals, s4.g_2.e)
            t_2.p(impl, columnHash, s4.g_2.g)
            t_2.v(impl, s4.g_2.h)
            t_2.z(impl, columnContent, s4.g_2.d)
            impl.Y(-282033111)
            // Worked with three items: item 0 gets F(..., spacing, 7) because more items follow,
            // and items 1 and 2 get F(..., spacing, ..., 13). A list of one item gets no padding.
            // Only items after the first pass showDivider as true.
            tariffDetailItems.forEachIndexed { index, entry ->
                val tariffDetailItem = entry as gt.j
                var itemModifier: r_2 = o_2.a
                if (index == 0) {
                    impl.Y(1072755995)
                    if (tariffDetailItems.size > 1) {
                        impl.Y(1072812353)
                        itemModifier = z1.f_2.F(itemModifier, 0f, 0f, 0f, c_2.r(impl, spacing), 7)
                        impl.p(false)
                    } else {
                        impl.Y(1072942584)
                        impl.p(false)
                    }
                    impl.p(false)
                } else {
                    impl.Y(1073073900)
                    itemModifier = z1.f_2.F(itemModifier, 0f, c_2.r(impl, spacing), 0f, 0f, 13)
                    impl.p(false)
                }
                val description = tariffDetailItem.description
                val value = tariffDetailItem.value
                // Bold values take style h from the ns.d_2.a local; otherwise null goes to cs.d_2.
                val valueStyle: q0_2?
                if (tariffDetailItem.isValueBold) {
                    impl.Y(1073453650)
                    valueStyle = (impl.j(ns.d_2.a) as ns.c_2).h
                    impl.p(false)
                } else {
                    impl.Y(1073536420)
                    impl.p(false)
                    valueStyle = null
                }
                val row = cs.d_2(description, value, valueStyle, 4)
                val showDivider = index != 0
                // iconResId is a nullable Number. When present it is converted with toInt() and
                // drawn through an hq.n_2 lambda; otherwise no icon lambda is passed.
                val iconResId: Number? = tariffDetailItem.iconResId
                val icon: l3.d_2?
                if (iconResId == null) {
                    impl.Y(1073750443)
                    impl.p(false)
                    icon = null
                } else {
                    impl.Y(1073750444)
                    val iconRes = iconResId.toInt()
                    icon = l3.e_2.c(-23156578, hq.n_2(iconRes, 1), impl)
                    impl.p(false)
                }
                yb.b_2.d(itemModifier, row, showDivider, icon, impl, 0, 0)
            }
            impl.p(false)
            impl.p(true)
            impl.p(false)
        } else {
            impl.Y(-817684160)
            impl.p(false)
        }
    } else {
        impl.R()
    }
    val scope = impl.r()
    if (scope != null) {
        scope.d = com.google.accompanist.permissions.d_2(modifier, tariffDetailItems, spacing, changed, defaults)
    }
}

/**
 * Shows one price row: a divider, then a column holding a price line (label, full and discounted
 * value, fixed unit "ct/kWh"), a badge with a reduction icon and discountText, and description. A
 * second column at the end holds hint. The unit literal takes the 0x1c00 slot, so eight slots are
 * tested: 4793490 = 2 + 16 + 128 + 1024 + 8192 + 65536 + 524288 + 4194304.
 */
fun PriceRow(
    label: String,
    fullValue: String,
    valueWithDiscount: String,
    discountText: d5.h_2,
    description: String,
    hint: String,
    modifier: r_2,
    composer: n_2,
    changed: Int
) {
    val impl = composer as s_2
    impl.a0(1840309298)
    val dirty = changed or (if (impl.f(label)) 4 else 2) or (if (impl.f(fullValue)) 32 else 16) or
        (if (impl.f(valueWithDiscount)) 256 else 128) or (if (impl.f("ct/kWh")) 2048 else 1024) or
        (if (impl.f(discountText)) 16384 else 8192) or (if (impl.f(description)) 131072 else 65536) or
        (if (impl.f(hint)) 1048576 else 524288) or (if (impl.f(modifier)) 8388608 else 4194304)
    if (impl.O(dirty and 1, (dirty and 0x492493) != 4793490)) {
        val priceColors = z9.u_2.E(impl)
        val priceColorValue = priceColors?.h()?.g()
        val priceColor = yb.b_2.e0(priceColorValue)
        val tinySpacing = c_2.r(impl, R.dimen.default_margin_tiny)
        val iconSize = c_2.r(impl, R.dimen.default_margin_small)
        val mediumSpacing = c_2.r(impl, R.dimen.default_margin_medium)
        val badgePadding = c_2.r(impl, R.dimen.default_margin_very_small)
        val rowModifier = z1.f_2.s(j2_2.d(modifier, 1f), z1.j1.Min)
        val start = z1.k_2.a
        val top = s3.c_2.o
        val rowPolicy = c2_2.a(start, top, impl, 0)
        val rowHash = impl.T.hashCode()
        val rowLocals = impl.l()
        val rowContent = s3.a_2.c(impl, rowModifier)
        val nodeFactory = s4.g_2.b
        impl.c0()
        if (impl.S) {
            impl.k(nodeFactory)
        } else {
            impl.m0()
        }
        val setMeasurePolicy = s4.g_2.f
        t_2.z(impl, rowPolicy, setMeasurePolicy)
        val setLocals = s4.g_2.e
        t_2.z(impl, rowLocals, setLocals)
        val setHash = s4.g_2.g
        t_2.p(impl, rowHash, setHash)
        val setModifierHash = s4.g_2.h
        t_2.v(impl, setModifierHash)
        val setModifier = s4.g_2.d
        t_2.z(impl, rowContent, setModifier)
        val base = o_2.a
        val dividerModifier = j2_2.c(base, 1f)
        val dividerColors = z9.u_2.E(impl)
        val dividerColorValue = dividerColors?.b()?.d()
        ow.b_2.d(6, yb.b_2.e0(dividerColorValue), impl, dividerModifier)
        val centerVertically = s3.c_2.p
        val wrappedHeight = j2_2.s(base, centerVertically, 2)
        val rowScope = g2_2.a
        val columnModifier = z1.f_2.F(
            rowScope.a(wrappedHeight, 1f, true).e(t2_2(centerVertically)),
            c_2.r(impl, R.dimen.default_margin_small), 0f, c_2.r(impl, R.dimen.default_margin_very_small), 0f, 10
        )
        val columnArrangement = z1.k_2.c
        val columnAlignment = s3.c_2.v
        val columnPolicy = w_2.a(columnArrangement, columnAlignment, impl, 0)
        val columnHash = impl.T.hashCode()
        val columnLocals = impl.l()
        val columnContent = s3.a_2.c(impl, columnModifier)
        impl.c0()
        if (impl.S) {
            impl.k(nodeFactory)
        } else {
            impl.m0()
        }
        t_2.z(impl, columnPolicy, setMeasurePolicy)
        t_2.z(impl, columnLocals, setLocals)
        y_2.B(columnHash, impl, setHash, impl, setModifierHash)
        t_2.z(impl, columnContent, setModifier)
        val priceLineModifier = j2_2.t(base, null, 3)
        val priceLinePolicy = c2_2.a(start, s3.c_2.t, impl, 48)
        val priceLineHash = impl.T.hashCode()
        val priceLineLocals = impl.l()
        val priceLineContent = s3.a_2.c(impl, priceLineModifier)
        impl.c0()
        if (impl.S) {
            impl.k(nodeFactory)
        } else {
            impl.m0()
        }
        t_2.z(impl, priceLinePolicy, setMeasurePolicy)
        t_2.z(impl, priceLineLocals, setLocals)
        y_2.B(priceLineHash, impl, setHash, impl, setModifierHash)
        t_2.z(impl, priceLineContent, setModifier)
        val firstBaseline = q4.d_2.a
        // Each text call gets its own parameter's bits moved to 0xe. label's stay in place, the
        // unit shifts right 9 (from 0x1c00), discountText right 12 (from 0xe000), description
        // right 15 (from 0x70000) and hint right 18 (from 0x380000). b0.z_2.k gets fullValue and
        // valueWithDiscount together through shr 3 with 0x7e.
        nd_2.b(
            label, z1.x2_2(firstBaseline), priceColor, 0L, null, null, 0L, null, 0L, 2, false, 1, 0,
            q0_2.a(z9.u_2.G(impl).n, priceColor, 0L, null, null, 0L, null, null, 0, 0L, null, null, 0, 16777214),
            impl, dirty and 0xe, 24960, 110584
        )
        z1.f_2.g(impl, j2_2.q(base, tinySpacing))
        b0.z_2.k(fullValue, valueWithDiscount, z1.x2_2(firstBaseline), priceColor, impl, (dirty shr 3) and 0x7e)
        z1.f_2.g(impl, j2_2.q(base, tinySpacing))
        nd_2.b(
            "ct/kWh", z1.x2_2(firstBaseline), priceColor, 0L, null, null, 0L, null, 0L, 2, false, 1, 0,
            q0_2.a(z9.u_2.G(impl).n, priceColor, 0L, null, null, 0L, null, null, 0, 0L, null, null, 0, 16777214),
            impl, (dirty shr 9) and 0xe, 24960, 110584
        )
        // This p(true) closes the price line. Two more after the discount text close the badge and
        // the discount row, one after description closes the column, and the final two close the
        // hint column and the outer row.
        impl.p(true)
        z1.f_2.g(impl, j2_2.m(base, tinySpacing))
        val discountRowModifier = j2_2.d(base, 1f)
        val discountRowPolicy = c2_2.a(start, top, impl, 48)
        val discountRowHash = impl.T.hashCode()
        val discountRowLocals = impl.l()
        val discountRowContent = s3.a_2.c(impl, discountRowModifier)
        impl.c0()
        if (impl.S) {
            impl.k(nodeFactory)
        } else {
            impl.m0()
        }
        t_2.z(impl, discountRowPolicy, setMeasurePolicy)
        t_2.z(impl, discountRowLocals, setLocals)
        y_2.B(discountRowHash, impl, setHash, impl, setModifierHash)
        t_2.z(impl, discountRowContent, setModifier)
        val badgeWeighted = rowScope.a(base, 1f, true)
        val badgeColors = z9.u_2.E(impl)
        val badgeColorValue = badgeColors?.a()?.l()
        val badgeModifier = z1.f_2.B(
            t1.n_2.g(
                badgeWeighted, yb.b_2.e0(badgeColorValue),
                h2.e_2.b(c_2.r(impl, R.dimen.default_margin_very_small))
            ),
            badgePadding
        )
        val badgePolicy = c2_2.a(start, centerVertically, impl, 48)
        val badgeHash = impl.T.hashCode()
        val badgeLocals = impl.l()
        val badgeContent = s3.a_2.c(impl, badgeModifier)
        impl.c0()
        if (impl.S) {
            impl.k(nodeFactory)
        } else {
            impl.m0()
        }
        t_2.z(impl, badgePolicy, setMeasurePolicy)
        t_2.z(impl, badgeLocals, setLocals)
        y_2.B(badgeHash, impl, setHash, impl, setModifierHash)
        t_2.z(impl, badgeContent, setModifier)
        val reductionIcon = ow.b_2.r(R.drawable.ic_price_reduction, impl, 0)
        val iconColors = z9.u_2.E(impl)
        val iconColorValue = iconColors?.h()?.c()
        val iconTint = yb.b_2.e0(iconColorValue)
        a6_2.a(reductionIcon, null, j2_2.m(base, iconSize), iconTint, impl, e4.c_2.`$stable` or 0x30, 0)
        z1.f_2.g(impl, j2_2.q(base, mediumSpacing))
        val discountTextModifier = rowScope.a(base, 1f, true)
        val discountColors = z9.u_2.E(impl)
        val discountColorValue = discountColors?.h()?.g()
        nd_2.c(
            discountText, discountTextModifier, yb.b_2.e0(discountColorValue), 0L, null, 0L, null, 0L, 2, false, 0,
            0, null, null, z9.u_2.D(impl).l, impl, (dirty shr 12) and 0xe, 384, 258040
        )
        impl.p(true)
        impl.p(true)
        z1.f_2.g(impl, j2_2.m(base, mediumSpacing))
        val descriptionStyle = z9.u_2.D(impl).l
        val descriptionColors = z9.u_2.E(impl)
        val descriptionColorValue = descriptionColors?.h()?.h()
        nd_2.b(
            description, null, yb.b_2.e0(descriptionColorValue), 0L, null, null, 0L, null, 0L, 2, false, 1, 0,
            descriptionStyle, impl, (dirty shr 15) and 0xe, 24960, 110586
        )
        impl.p(true)
        val hintModifier = j2_2.c(base, 1f)
        val hintPolicy = w_2.a(z1.k_2.e, columnAlignment, impl, 6)
        val hintHash = impl.T.hashCode()
        val hintLocals = impl.l()
        val hintContent = s3.a_2.c(impl, hintModifier)
        impl.c0()
        if (impl.S) {
            impl.k(nodeFactory)
        } else {
            impl.m0()
        }
        t_2.z(impl, hintPolicy, setMeasurePolicy)
        t_2.z(impl, hintLocals, setLocals)
        y_2.B(hintHash, impl, setHash, impl, setModifierHash)
        t_2.z(impl, hintContent, setModifier)
        p50.a_2.d((dirty shr 18) and 0xe, impl, hint, null)
        impl.p(true)
        impl.p(true)
    } else {
        impl.R()
    }
    val scope = impl.r()
    if (scope != null) {
        scope.d = p_2(label, fullValue, valueWithDiscount, discountText, description, hint, modifier, changed, 9)
    }
}

/**
 * Opens file with PdfRenderer. If that fails, it shows h9_2.a in a full box; otherwise it shows
 * every page in a list with zoom, offset and pointer handling, plus a thumb track when there is
 * more than one page. Stored state: zoom and page scale (both starting at 1f), offset and measured
 * size (both from 0L) and a gesture flag starting false.
 */
fun PdfPreview(file: File, composer: n_2, changed: Int) {
    val impl = composer as s_2
    impl.a0(-473662885)
    val dirty = (if (impl.h(file)) 4 else 2) or changed
    if (impl.O(dirty and 1, (dirty and 3) != 2)) {
        val fileChanged = impl.f(file)
        var opened = impl.L()
        val empty = m_2.a
        // The result, an `as`.b_2 or null, is stored even on failure. Because null is not m_2.a,
        // an unreadable file is not opened again on later calls until impl.f reports a different
        // file.
        if (fileChanged || opened === empty) {
            opened = null
            var descriptor: ParcelFileDescriptor? = null
            try {
                descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                // If PdfRenderer throws after the descriptor is open, the catch closes that
                // descriptor. An IOException from the close is ignored.
                val renderer = PdfRenderer(descriptor)
                opened = `as`.b_2(renderer, descriptor)
            } catch (e: Exception) {
                // An unreadable file shows the loading indicator instead
                try {
                    descriptor?.close()
                } catch (_: IOException) {
                }
            }
            impl.j0(opened)
        }
        var document = opened as `as`.b_2?
        if (document == null) {
            impl.Y(-1908791510)
            impl.p(false)
            document = null
        } else {
            impl.Y(-1908791509)
            val documentChanged = impl.h(document)
            var disposeEffect = impl.L()
            if (documentChanged || disposeEffect === empty) {
                // e3_2(document, 9) goes to k0_2.c with the document as key and is rebuilt
                // whenever a different document object appears.
                disposeEffect = e3_2(document, 9)
                impl.j0(disposeEffect)
            }
            k0_2.c(document, disposeEffect as Function1<Any?, Any?>, impl)
            impl.p(false)
        }
        // This path draws the indicator, stores `as`.h_2 with last argument 0 in scope.d and
        // returns at once. None of the zoom, list or gesture state below is created while the file
        // cannot be opened.
        if (document == null) {
            impl.Y(-1923353648)
            val fillMaxSize = j2_2.c
            val boxPolicy = q_2.d(s3.c_2.e, false)
            val boxHash = impl.T.hashCode()
            val boxLocals = impl.l()
            val boxContent = s3.a_2.c(impl, fillMaxSize)
            val nodeFactory = s4.g_2.b
            impl.c0()
            if (impl.S) {
                impl.k(nodeFactory)
            } else {
                impl.m0()
            }
            t_2.z(impl, boxPolicy, s4.g_2.f)
            t_2.z(impl, boxLocals, s4.g_2.e)
            t_2.p(impl, boxHash, s4.g_2.g)
            t_2.v(impl, s4.g_2.h)
            t_2.z(impl, boxContent, s4.g_2.d)
            h9_2.a(null, 0L, 0f, 0L, 0, 0f, impl, 0, 63)
            impl.p(true)
            impl.p(false)
            val scope = impl.r()
            if (scope != null) {
                scope.d = `as`.h_2(file, changed, 0)
            }
            return
        }
        // pageCount is read from document.c; it later decides whether the thumb is drawn and
        // divides the thumb's size and position.
        val pageCount = document.c
        impl.Y(76502860)
        impl.p(false)
        var scaleHolder = impl.L()
        if (scaleHolder === empty) {
            scaleHolder = f1_2(1f)
            impl.j0(scaleHolder)
        }
        val zoom = scaleHolder as f1_2
        var offsetHolder = impl.L()
        if (offsetHolder === empty) {
            offsetHolder = t_2.s(y3.a_2(0L))
            impl.j0(offsetHolder)
        }
        val offsetState = offsetHolder as z0_2
        var sizeHolder = impl.L()
        if (sizeHolder === empty) {
            sizeHolder = t_2.s(q5.l_2(0L))
            impl.j0(sizeHolder)
        }
        val sizeState = sizeHolder as z0_2
        var pageScaleHolder = impl.L()
        if (pageScaleHolder === empty) {
            pageScaleHolder = f1_2(1f)
            impl.j0(pageScaleHolder)
        }
        val pageScale = pageScaleHolder as f1_2
        var gestureHolder = impl.L()
        if (gestureHolder === empty) {
            gestureHolder = t_2.s(false)
            impl.j0(gestureHolder)
        }
        val gestureActive = gestureHolder as z0_2
        val listState = a0_2.a(0, impl, 3)
        val listChanged = impl.f(listState)
        var zoomCalculation = impl.L()
        if (listChanged || zoomCalculation === empty) {
            // `as`.i_2 captures the list state, zoom, size and offset and is rebuilt when the list
            // state changes. It passes through t_2.x into ct.f0_2, which seeds v1.f0_2 once.
            zoomCalculation = `as`.i_2(listState as Any, zoom as Any, sizeState as Any, offsetState as Any, 0)
            impl.j0(zoomCalculation)
        }
        val currentZoomCalculation = t_2.x(zoomCalculation as r50.e_2, impl)
        var transformHolder = impl.L()
        if (transformHolder === empty) {
            val onTransform = ct.f0_2(currentZoomCalculation, 2)
            val created = v1.f0_2(onTransform)
            impl.j0(created)
            transformHolder = created
        }
        val transformState = transformHolder as v1.f0_2
        // transformState.d is read as a Boolean and used as the key of k0_2.e.
        // `as`.m_2(transformState, zoom, pageScale) is therefore handed over again each time that
        // value flips.
        val transforming = transformState.d.value as Boolean
        val transformChanged = impl.h(transformState)
        var resetHolder = impl.L()
        if (transformChanged || resetHolder === empty) {
            resetHolder = `as`.m_2(transformState, zoom, pageScale, null, 0)
            impl.j0(resetHolder)
        }
        k0_2.e(impl, transforming, resetHolder as r50.d_2)
        val fillMaxSize = j2_2.c
        var sizeCallback = impl.L()
        if (sizeCallback === empty) {
            // n2_2 receives sizeState and goes to q4.z_2.m. The thumb code below reads the low 32
            // bits of sizeState's a.
            sizeCallback = n2_2(sizeState, 2)
            impl.j0(sizeCallback)
        }
        val measuredModifier = q4.z_2.m(fillMaxSize, sizeCallback as Function1<Any?, Any?>)
        var pressHandlerHolder = impl.L()
        if (pressHandlerHolder === empty) {
            pressHandlerHolder = ib_2(gestureActive, 1)
            impl.j0(pressHandlerHolder)
        }
        val pressHandler = pressHandlerHolder as PointerInputEventHandler
        // The container stacks pointer handlers in this order: ib_2 over gestureActive, then
        // transformState, then `as`.n_2 over zoom, pageScale and offsetState.
        val transformModifier = v1.h_2.u(m4.k0_2.b(measuredModifier, Unit, pressHandler), transformState)
        var zoomHandlerHolder = impl.L()
        if (zoomHandlerHolder === empty) {
            zoomHandlerHolder = `as`.n_2(zoom, pageScale, offsetState)
            impl.j0(zoomHandlerHolder)
        }
        val containerModifier = m4.k0_2.b(transformModifier, Unit, zoomHandlerHolder as PointerInputEventHandler)
        val topStart = s3.c_2.a
        val containerPolicy = q_2.d(topStart, false)
        val containerHash = impl.T.hashCode()
        val containerLocals = impl.l()
        val containerContent = s3.a_2.c(impl, containerModifier)
        val nodeFactory = s4.g_2.b
        impl.c0()
        if (impl.S) {
            impl.k(nodeFactory)
        } else {
            impl.m0()
        }
        val setMeasurePolicy = s4.g_2.f
        t_2.z(impl, containerPolicy, setMeasurePolicy)
        val setLocals = s4.g_2.e
        t_2.z(impl, containerLocals, setLocals)
        val setHash = s4.g_2.g
        t_2.p(impl, containerHash, setHash)
        val setModifierHash = s4.g_2.h
        t_2.v(impl, setModifierHash)
        val setModifier = s4.g_2.d
        t_2.z(impl, containerContent, setModifier)
        // Scrolling the list is only allowed while the pages are not zoomed in or being touched
        val scrollEnabled = zoom.h() <= 1.05f && !(gestureActive.value as Boolean)
        // Worked: zoom 1.04 with no active gesture allows scrolling, while 1.06 or an active
        // gesture blocks it. The offset Long packs two Floats: its high and low 32 bits are each
        // reinterpreted with Float.fromBits and passed after zoom.h() given twice.
        val pagesModifier = z_2.r(
            fillMaxSize, zoom.h(), zoom.h(), 0f,
            Float.fromBits(((offsetState.value as y3.a_2).a shr 32).toInt()),
            Float.fromBits(((offsetState.value as y3.a_2).a and 0xffffffffL).toInt()), 0f, null, 524260
        )
        val pagePadding = `as`.c_2.b
        val contentPadding = y1_2(pagePadding, pagePadding, pagePadding, pagePadding)
        val pageSpacing = z1.k_2.g(`as`.c_2.a)
        val documentChanged = impl.h(document)
        var pageContentHolder = impl.L()
        if (documentChanged || pageContentHolder === empty) {
            // g0_2 captures document and pageScale, so every page item shares that page scale. It
            // is rebuilt only when impl.h reports a new document.
            pageContentHolder = g0_2(6, document, pageScale)
            impl.j0(pageContentHolder)
        }
        val pageContent = pageContentHolder as Function1<Any?, Any?>
        b0.c_2.c(
            pagesModifier, listState, contentPadding, pageSpacing, null, null, scrollEnabled, null, pageContent,
            impl, 24960, 360
        )
        val scrolling = listState.i.b()
        // The value from r1.d_2.b, labelled alpha, targets 1f while the list is scrolling or
        // transformState.d is true, and 0f otherwise.
        val indicatorAlpha = r1.d_2.b(
            if (!scrolling && !(transformState.d.value as Boolean)) 0f else 1f, null, "alpha", null, impl, 3072, 22
        )
        // The track and thumb are drawn only when there is more than one page; a single page gets
        // an empty group.
        if (pageCount > 1) {
            impl.Y(-1314593396)
            val topEnd = s3.c_2.f
            val boxScope = u_2.a
            val base = o_2.a
            val trackBase = w3.h_2.a(
                j2_2.q(
                    j2_2.c(z1.f_2.F(boxScope.a(base, topEnd), 0f, 0f, `as`.c_2.d, 0f, 11), 0.7f), `as`.c_2.c
                ),
                (indicatorAlpha.value as Number).toFloat()
            )
            val cornerRadius = `as`.c_2.e
            val trackModifier = t1.n_2.g(
                w3.h_2.b(trackBase, h2.e_2.b(cornerRadius)), z3.s_2.b(z3.s_2.d, 0.5f), z_2.b
            )
            val trackPolicy = q_2.d(topStart, false)
            val trackHash = impl.T.hashCode()
            val trackLocals = impl.l()
            val trackContent = s3.a_2.c(impl, trackModifier)
            impl.c0()
            if (impl.S) {
                impl.k(nodeFactory)
            } else {
                impl.m0()
            }
            t_2.z(impl, trackPolicy, setMeasurePolicy)
            t_2.z(impl, trackLocals, setLocals)
            y_2.B(trackHash, impl, setHash, impl, setModifierHash)
            t_2.z(impl, trackContent, setModifier)
            // The thumb's size uses 1/pageCount. Its offset is the low 32 bits of sizeState's a ×
            // 0.7 × fraction, where fraction is listState.e.b.h() divided by pageCount, or 0 when
            // listState.h().n is not positive. Worked: 4 pages, value 2 and size 1000 give
            // fraction 0.5 and offset 350.
            val scrollFraction = if (listState.h().n > 0) {
                listState.e.b.h().toFloat() / pageCount
            } else {
                0f
            }
            q_2.a(
                t1.n_2.g(
                    z1.f_2.y(
                        j2_2.c(j2_2.d(base, 1f), 1f / (if (pageCount < 1) 1 else pageCount)), 0f,
                        ((sizeState.value as q5.l_2).a and 0xffffffffL).toInt() * 0.7f * scrollFraction
                    ),
                    z3.s_2.c, h2.e_2.b(cornerRadius)
                ),
                impl, 0
            )
            impl.p(true)
            impl.p(false)
        } else {
            impl.Y(-1313362355)
            impl.p(false)
        }
        impl.p(true)
    } else {
        impl.R()
    }
    val scope = impl.r()
    if (scope != null) {
        scope.d = `as`.h_2(file, changed, 1)
    }
}

/**
 * Passes f7.e_2, built over this list and the empty cleanUps list, to initializerApi.a. After that
 * call returns, it runs every entry of cleanUps in list order.
 */
suspend fun List<*>.runAllSuspend(initializerApi: f7.j) {
    val cleanUps = ArrayList<suspend () -> Unit>()
    initializerApi.a(f7.e_2(this, cleanUps, null, 0))
    // Every clean-up runs; the first failure is rethrown with later ones attached as suppressed
    var cleanUpFailure: Throwable? = null
    for (cleanUp in cleanUps) {
        try {
            cleanUp()
        } catch (e: Throwable) {
            val failure = cleanUpFailure
            if (failure == null) {
                // Worked: clean-ups A fails, B succeeds and C fails. B still runs, and A's error
                // is thrown with C's attached as suppressed.
                cleanUpFailure = e
            } else {
                failure.addSuppressed(e)
            }
        }
    }
    val failure = cleanUpFailure
    if (failure != null) {
        throw failure
    }
}

/**
 * Builds an emoji font config from the first system-flagged content provider answering the
 * LOAD_EMOJI_FONT action, or returns null. The signature helper depends on the API level: l7.c_2
 * from 28 up and j20.b_2 below. The provider's signatures become byte arrays, wrapped as one
 * certificate set in an n6.c_2 request with the query emojicompat-emoji-font.
 */
fun Context.createEmojiCompatConfig(): l7.t_2? {
    val signatureHelper: j20.b_2 = if (Build.VERSION.SDK_INT >= 28) l7.c_2(11) else j20.b_2(11)
    val packageManager = packageManager
    q6.f_2.f(packageManager, "Package manager required to locate emoji font provider")
    val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
    var systemApp: ProviderInfo? = null

    // Only a provider shipped as part of the system image is trusted
    val iterator = packageManager.queryIntentContentProviders(intent, 0).iterator()
    while (iterator.hasNext()) {
        // Entries without providerInfo are skipped. A provider lacking applicationInfo, or whose
        // flags lack FLAG_SYSTEM, is passed over, and the loop stops at the first match.
        val providerInfo = iterator.next().providerInfo ?: continue
        val applicationInfo = providerInfo.applicationInfo
        if (applicationInfo != null &&
            (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM
        ) {
            systemApp = providerInfo
            break
        }
    }
    val fontRequest: n6.c_2?
    if (systemApp != null) {
        fontRequest = try {
            val authority = systemApp.authority
            val packageName = systemApp.packageName
            val signatures: Array<Signature> = signatureHelper.B(packageManager, packageName)
            val signatureBytes = ArrayList<ByteArray>()
            for (signature in signatures) {
                signatureBytes.add(signature.toByteArray())
            }
            val certificates = Collections.singletonList(signatureBytes)
            n6.c_2(authority, packageName, "emojicompat-emoji-font", certificates, null, null)
        } catch (e1: PackageManager.NameNotFoundException) {
            // A NameNotFoundException from the signature lookup is logged with Log.wtf and turned
            // into a null request, so the function returns null instead of throwing.
            Log.wtf("emoji2.text.DefaultEmojiConfig", e1)
            null
        }
    } else {
        fontRequest = null
    }
    // With a request, the config wraps an l7.s_2 built from this context; with no matching
    // provider or a failed lookup, the caller gets null.
    return if (fontRequest != null) l7.t_2(l7.s_2(this, fontRequest)) else null
}

/**
 * Reads the required selector object from this value's map and throws JsonException when it is
 * absent. The value is turned into a predicate with j0.e_2.u, which is wrapped in a30.d_2.
 */
@Throws(JsonException::class)
fun v30.m_2.parseSelector(): a30.d_2 {
    var selector: v30.m_2 = q().b("selector")
        ?: throw JsonException("Missing required field: 'selector'")
    // Typed field lookup; the requested type is the JSON value itself
    val fieldType: kotlin.reflect.KClass<*> = v30.m_2::class
    if (fieldType == String::class) {
        selector = selector.k() as v30.m_2
    } else if (fieldType == CharSequence::class) {
        selector = selector.k() as v30.m_2
    } else if (fieldType == Boolean::class) {
        selector = selector.b(false) as v30.m_2
    } else if (fieldType == Long::class) {
        selector = selector.h(0L) as v30.m_2
    } else if (fieldType == ULong::class) {
        val number = selector.h(0L)
        selector = number.toULong() as v30.m_2
    } else if (fieldType == Double::class) {
        selector = selector.c(0.0) as v30.m_2
    } else if (fieldType == Float::class) {
        selector = selector.d(0f) as v30.m_2
    } else if (fieldType == Int::class) {
        selector = selector.e(0) as v30.m_2
    } else if (fieldType == UInt::class) {
        val number = selector.e(0)
        selector = number.toUInt() as v30.m_2
    } else if (fieldType == v30.b_2::class) {
        selector = selector.m() as v30.m_2
    } else if (fieldType == v30.e_2::class) {
        selector = selector.n() as v30.m_2
    } else if (fieldType != v30.m_2::class) {
        throw JsonException("Invalid type '${v30.m_2::class.java.simpleName}' for field 'selector'")
    }
    val predicate = j0.e_2.u(selector)
    return a30.d_2(predicate)
}

/**
 * Reads type from this value's map. DAILY needs time_range and takes an optional time_zone that
 * becomes null when absent; WEEKLY and MONTHLY hand the whole value to k9.a_2.D and fz.c_2.E. An
 * IllegalArgumentException from any step is rethrown as JsonException("Invalid parameter") with
 * the original as cause.
 */
@Throws(JsonException::class)
fun v30.m_2.parseChargingSchedule(): n1_2 {
    val json = q()
    try {
        val type = k1_2.Companion.a(json.d("type"))
        return when (type) {
            k1_2.DAILY -> {
                val map = q()
                val timeRange = gu.b_2.M(map.d("time_range"))
                val timeZoneJson = map.b("time_zone")
                val timeZone = if (timeZoneJson != null) i0.d_2.Q(timeZoneJson) else null
                v0_2(timeRange, timeZone)
            }
            k1_2.WEEKLY -> k9.a_2.D(this)
            k1_2.MONTHLY -> fz.c_2.E(this)
        }
    } catch (e1: IllegalArgumentException) {
        throw JsonException("Invalid parameter", e1)
    }
}

/**
 * Builds a 304 response. Without a cache entry it has a null body and only the given headers. With
 * one, the body is cacheEntry.a, the fresh headers come first, and cached headers follow when
 * their names, compared case-insensitively, are not among the fresh ones. The cached list h is
 * used when non-null; otherwise the map g is used.
 */
fun notModifiedResponse(request: qb.j<*>, headers: List<qb.d_2>): qb.f_2 {
    val cacheEntry = request.getCacheEntry() ?: return qb.f_2(304, null, true, headers)
    // Fresh headers win; cached ones are only added when not already present
    val headerNames = TreeSet<String>(String.CASE_INSENSITIVE_ORDER)
    if (headers.isNotEmpty()) {
        for (header in headers) {
            headerNames.add(header.a)
        }
    }
    val combined = ArrayList<qb.d_2>(headers)
    val cachedHeaders: List<qb.d_2>? = cacheEntry.h
    if (cachedHeaders != null) {
        if (cachedHeaders.isNotEmpty()) {
            // Worked: fresh ["ETag"] and cached ["etag", "Date"] give fresh ETag followed by
            // cached Date. Names added from the cache are not put into headerNames, so two cached
            // entries with the same name both pass.
            for (header in cacheEntry.h) {
                if (!headerNames.contains(header.a)) {
                    combined.add(header)
                }
            }
        }
    } else if (cacheEntry.g.isNotEmpty()) {
        for (entry in cacheEntry.g.entries) {
            if (!headerNames.contains(entry.key)) {
                combined.add(qb.d_2(entry.key as String, entry.value as String))
            }
        }
    }
    return qb.f_2(304, cacheEntry.a, true, combined)
}

/**
 * Reads the whole stream into the output built by ac.f_2(pool, bufferSize), using a buffer
 * requested from pool.a with 1024, until read returns -1. The finally block runs after the result
 * array is built: it closes the stream, logging a close IOException through qb.r_2.d, then gives
 * the buffer to pool.b and closes the output.
 */
@Throws(IOException::class)
fun InputStream.readStreamToBytes(bufferSize: Int, pool: com.android.volley.toolbox.a_2): ByteArray {
    val bytes = ac.f_2(pool, bufferSize)
    var buffer: ByteArray? = null
    try {
        buffer = pool.a(1024)
        while (true) {
            val count = read(buffer)
            if (count == -1) {
                return bytes.toByteArray()
            }
            bytes.write(buffer, 0, count)
        }
    } finally {
        try {
            close()
        } catch (ioe: IOException) {
            qb.r_2.d("Error occurred when closing InputStream")
        }
        pool.b(buffer)
        bytes.close()
    }
}

/**
 * Checks two package names in turn; finding either counts as installed, and a
 * NameNotFoundException for both means false. The answer is kept in cachedPlayStoreFlag, so later
 * calls return it without asking the package manager.
 */
fun isPlayStoreInstalled(context: Context): Boolean {
    cachedPlayStoreFlag?.let { return it }

    val installed = try {
        context.packageManager.getPackageInfo("com.android.vending", 0)
        true
    } catch (_: PackageManager.NameNotFoundException) {
        try {
            context.packageManager.getPackageInfo("com.google.market", 0)
            true
        } catch (_: PackageManager.NameNotFoundException) {
            false
        }
    }
    cachedPlayStoreFlag = installed
    return installed
}

/**
 * Logs a user_interaction event with station_option set to routing, then
 * ADJUST_ROUTING_EVENT_TOKEN, and only then looks for the activity. Both events are logged even
 * when findActivity returns null and no navigation starts. The coordinates are passed on as they
 * are, nulls included.
 */
fun openRouteToStation(context: Context, startLatitude: Double?, startLongitude: Double?) {
    Bundle().apply {
        putString("station_option", "routing")
    }.also {
        TrackingUtils.logEventWithBundle(it, "user_interaction")
    }
    TrackingUtils.logEvent("ADJUST_ROUTING_EVENT_TOKEN", AnalyticsProvider.ADJUST)
    context.findActivity()?.let { activity ->
        ComposeHelpers.openMapNavigation(
            startLatitude,
            startLongitude,
            activity
        )
    }
}

/**
 * A null text returns before any logging. Otherwise two share events are logged, and a text/plain
 * ACTION_SEND intent carrying the text as EXTRA_TEXT is wrapped in a chooser titled from
 * charge_map_details_section_actions_share and started from context.
 */
fun shareText(context: Context, text: String?) {
    if (text == null) return
    Bundle().apply {
        putString("station_option", "share")
    }.also {
        TrackingUtils.logEventWithBundle(it, "user_interaction")
    }
    TrackingUtils.logEvent("ADJUST_SHARE_EVENT_TOKEN", AnalyticsProvider.ADJUST)
    Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, text)
        type = "text/plain"
    }.also {
        context.startActivity(
            Intent
                .createChooser(
                    it,
                    context
                        .resources
                        ?.getString(R.string.charge_map_details_section_actions_share)
                )
        )
    }
}
