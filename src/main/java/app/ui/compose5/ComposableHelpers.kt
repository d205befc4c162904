/*
 * Provides static helpers for an Android app: Compose-style UI pieces (a confirmation dialog, a
 * charging-session grid, a chevron icon, a chip, a status-bar banner, icon buttons, a loading
 * indicator and screen, a badge, an error dialog) plus non-UI utilities for lazy singletons,
 * coroutine continuations, HTTP header checks, bundle and array conversion, and navigation
 * argument types. Each UI method follows one sequence: cast the composer to d3.s_2, open a group
 * with a0, build a dirty bitmask from the caller's changed flags and per-argument checks, and pass
 * it to O. When O returns true it emits content; otherwise it calls R. It then stores a restart
 * object in the scope returned by r. Values worth keeping across calls are read with L, compared
 * with the sentinel d3.m_2.a, and written back with j0.
 */
package app.ui.compose5

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.Signature
import android.media.ImageReader
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import autocharge2.AutoChargeAction
import autochargedialog.RemoveAutoChargeDialogRestart
import banner.BannerContent
import bannerui.BannerRestart
import chargingsession.ChargingSessionGridItems
import app.gardatra.ChargingSessionUiModel
import chargingsessionui.ChargingSessionGridRestart
import chevron.ChevronIconRestart
import chip.ChipDefaults
import chip.ChipState
import chipcontent.ChipContent
import chipstyle.ChipStyles
import chipui.ChipRestart
import clicks.ClickHandler
import colors.ColorConverter
import com.bravara.ev.R
import com.urbanairship.UALog
import app.session2.ComponentColors
import dialog.AppDialog
import dialogcontent.ConfirmationDialogContent
import errordialog.ErrorDialogBody
import feedback.PressFeedback
import iconbutton.ContentDescriptionSemantics
import iconbutton.DotIconButtonRestart
import iconbutton.IconButtonConfig
import iconbuttonconfigui.IconButtonFromConfigRestart
import iconbuttoncontent.DotIconButtonContent
import loading.LoadingIndicatorRestart
import loadingui.LoadingScreenRestart
import palette.AppColors
import points.PointsToKwhFailure
import profile.ProfileRole
import profile.ProfileType
import app.checkout2.ProfileSyncManager
import registrationdialog.ErrorDialogContent
import resources.DimensionResources
import resources.PainterResources
import settings.UserSettingsStore
import strings.StringResolver
import text.StringResources
import app.theme.AppTypography
import theme.ThemeLocals
import themeaccess.ThemeAccess
import java.io.Closeable
import java.io.Serializable
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

object ComposableHelpers {

    /**
     * Double-checked lazy creation: reads the static field c without locking, and only when it is
     * null locks on the class and checks again, so concurrent first callers still end up with one
     * stored instance.
     */
    @JvmStatic
    fun getMetricsInstance(): m6.d_2 =
        m6.d_2.c ?: synchronized(m6.d_2::class.java) {
            // The second read inside the lock catches an instance stored by another thread that
            // held the lock first; without it that thread's instance would be overwritten.
            m6.d_2.c ?: (m6.d_2().also { m6.d_2.c = it })
        }

    /**
     * Uses the same lock-and-recheck pattern, but keeps the instance in j0.e_2.a_3 and builds it
     * around a Handler bound to the main looper, so work passed to it runs on the main thread.
     */
    @JvmStatic
    fun getMainThreadExecutor(): j0.c_2 =
        j0.e_2.a_3 ?: synchronized(j0.e_2::class.java) {
            (j0.e_2.a_3
                ?: (j0.c_2(Handler(Looper.getMainLooper())).also { j0.e_2.a_3 = it }))
        }

    /**
     * Maps four known failure values to their own title, message and accept strings, all with
     * false as the second argument. Any other value, including null, falls to the generic network
     * error strings with true and a cancel-action label. For example, EXPIRED gives the expired
     * title and false, while null gives error_network_generic_title and true.
     */
    @JvmStatic
    fun buildRegistrationFailureDialog(context: Context, failure: PointsToKwhFailure?): ErrorDialogContent =
        when (failure) {
            PointsToKwhFailure.EXPIRED -> ErrorDialogContent(
                StringResolver.getString(R.string.auto_charge_registration_dialog_failure_expired_title, context),
                false,
                StringResolver.getString(R.string.auto_charge_registration_dialog_failure_expired_message, context),
                StringResolver.getString(R.string.auto_charge_registration_dialog_failure_expired_action_accept, context)
            )
            PointsToKwhFailure.NOT_POSSIBLE_FOR_CHARGE_POINT -> ErrorDialogContent(
                StringResolver.getString(
                    R.string.auto_charge_registration_dialog_failure_not_possible_for_charge_point_title,
                    context
                ),
                false,
                StringResolver.getString(
                    R.string.auto_charge_registration_dialog_failure_not_possible_for_charge_point_message,
                    context
                ),
                StringResolver.getString(
                    R.string.auto_charge_registration_dialog_failure_not_possible_for_charge_point_action_accept,
                    context
                )
            )
            PointsToKwhFailure.VEHICLE_BLACKLISTED -> ErrorDialogContent(
                StringResolver.getString(
                    R.string.auto_charge_registration_dialog_failure_vehicle_blacklisted_title,
                    context
                ),
                false,
                StringResolver.getString(
                    R.string.auto_charge_registration_dialog_failure_vehicle_blacklisted_message,
                    context
                ),
                StringResolver.getString(
                    R.string.auto_charge_registration_dialog_failure_vehicle_blacklisted_action_accept,
                    context
                )
            )
            PointsToKwhFailure.VEHICLE_ID_ALREADY_REGISTERED -> ErrorDialogContent(
                StringResolver.getString(
                    R.string.auto_charge_registration_dialog_failure_vehicle_id_already_registered_title,
                    context
                ),
                false,
                StringResolver.getString(
                    R.string.auto_charge_registration_dialog_failure_vehicle_id_already_registered_message,
                    context
                ),
                StringResolver.getString(
                    R.string.auto_charge_registration_dialog_failure_vehicle_id_already_registered_action_accept,
                    context
                )
            )
            else -> ErrorDialogContent(
                StringResolver.getString(R.string.error_network_generic_title, context),
                true,
                StringResolver.getString(R.string.error_network_generic_message, context),
                StringResolver.getString(R.string.auto_charge_registration_dialog_failure_generic_action_cancel, context)
            )
        }

    /**
     * Only DELETE and CHANGE produce a dialog. The same when on action runs three times, once each
     * for the title, description and remove label, and each branch uses its own group key. The
     * dialog content gets the remove callback and onDismiss, and onDismiss also goes to
     * AppDialog.show.
     */
    @JvmStatic
    fun ShowRemoveAutoChargeDialog(
        modifier: s3.r_2?,
        action: AutoChargeAction,
        onDismiss: r50.a_2<Unit>,
        onRemoveAutoChargeClick: r50.a_2<Unit>,
        composer: d3.n_2,
        changed: Int
    ) {
        val impl = composer as d3.s_2
        impl.a0(2111455024)
        // Worked example: with changed 0, d false and h false, dirty is 6 or 16 or 1024 = 1046.
        // Masking with 0x493 (1171) gives 1042, which is not 1170, so O gets true. A masked result
        // of exactly 1170 needs bit 128, and that bit can only come from changed.
        val dirty = changed or 6 or (if (impl.d(action.ordinal)) 32 else 16) or
            (if (impl.h(onRemoveAutoChargeClick)) 2048 else 1024)
        // In the drawing branch the modifier argument is ignored and s3.o_2.a is used. The
        // caller's modifier is kept only when O returns false.
        val usedModifier: s3.r_2?
        if (impl.O(dirty and 1, (dirty and 0x493) != 1170)) {
            val titleGroup: Int
            val titleRes: Int
            // Any action other than DELETE or CHANGE throws the object returned by h0.y_2.A. The
            // same happens in the two later whens, each with its own key.
            when (action) {
                AutoChargeAction.DELETE -> {
                    titleGroup = 1883722428
                    titleRes = R.string.car_selector_details_autocharge_active_delete_title
                }
                AutoChargeAction.CHANGE -> {
                    titleGroup = 1883726236
                    titleRes = R.string.car_selector_details_autocharge_active_change_title
                }
                else -> throw h0.y_2.A(impl, 1883720755, false)
            }
            // Every string lookup passes its own group key, so DELETE and CHANGE read their
            // resources under different keys.
            val title = com.google.android.gms.internal.icing.a_2.h(impl, titleGroup, titleRes, impl, false)
            val descriptionGroup: Int
            val descriptionRes: Int
            when (action) {
                AutoChargeAction.DELETE -> {
                    descriptionGroup = 1883731330
                    descriptionRes = R.string.car_selector_details_autocharge_active_delete_description
                }
                AutoChargeAction.CHANGE -> {
                    descriptionGroup = 1883735330
                    descriptionRes = R.string.car_selector_details_autocharge_active_change_description
                }
                else -> throw h0.y_2.A(impl, 1883729663, false)
            }
            val description =
                com.google.android.gms.internal.icing.a_2.h(impl, descriptionGroup, descriptionRes, impl, false)
            val removeGroup: Int
            val removeRes: Int
            when (action) {
                AutoChargeAction.DELETE -> {
                    removeGroup = 1883740701
                    removeRes = R.string.car_selector_details_autocharge_active_delete_remove
                }
                AutoChargeAction.CHANGE -> {
                    removeGroup = 1883744541
                    removeRes = R.string.car_selector_details_autocharge_active_change_remove
                }
                else -> throw h0.y_2.A(impl, 1883739029, false)
            }
            val removeText = com.google.android.gms.internal.icing.a_2.h(impl, removeGroup, removeRes, impl, false)
            // The confirmation content is wrapped by l3.e_2.c under a fixed key, and
            // AppDialog.show receives the result as its content argument.
            val content = l3.e_2.c(
                -2083476618,
                ConfirmationDialogContent(title, description, removeText, onRemoveAutoChargeClick, onDismiss, 4),
                impl
            )
            usedModifier = s3.o_2.a
            AppDialog.show(usedModifier, onDismiss, null, null, true, content, impl, 221238, 12)
        } else {
            impl.R()
            usedModifier = modifier
        }
        // The restart object is given the original changed value, not dirty, together with
        // whichever modifier this pass used.
        val scope = impl.r()
        if (scope != null) {
            scope.d = RemoveAutoChargeDialogRestart(usedModifier, action, onDismiss, onRemoveAutoChargeClick, changed, 0)
        }
    }

    /**
     * Lays out the session items in a grid built from c2.a_2(2), with margin_medium used for the
     * padding and for both spacings. The item content object is rebuilt only when an input
     * changes, and the modifier argument is used only when O returns false.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun ChargingSessionGrid(
        modifier: s3.r_2?,
        chargingSessionUiModel: ChargingSessionUiModel,
        onStationClick: r50.d_2<Any?, Any?, Any?>,
        onAskForHelpClick: Function1<Any?, Any?>,
        composer: d3.n_2,
        changed: Int
    ) {
        val impl = composer as d3.s_2
        impl.a0(-1540662170)
        // All three tracked arguments are checked with h, one two-bit slot each: 16/32 for the
        // model, 128/256 for onStationClick and 1024/2048 for onAskForHelpClick.
        val dirty = changed or 6 or (if (impl.h(chargingSessionUiModel)) 32 else 16) or
            (if (impl.h(onStationClick)) 256 else 128) or
            (if (impl.h(onAskForHelpClick)) 2048 else 1024)
        val usedModifier: s3.r_2?
        if (impl.O(dirty and 1, (dirty and 0x493) != 1170)) {
            val margin = DimensionResources.dimension(impl, R.dimen.margin_medium)
            val companion = s3.o_2.a
            // Pads only along one axis: margin is the first size, 0 is the second, and the
            // trailing 2 is the default-mask argument.
            val padded = z1.f_2.D(companion, margin, 0.0F, 2)
            val columns = c2.a_2(2)
            val itemSpacing = z1.k_2.g(DimensionResources.dimension(impl, R.dimen.margin_medium))
            val lineSpacing = z1.k_2.g(DimensionResources.dimension(impl, R.dimen.margin_medium))
            // Non-short-circuit so that every changed() check is recorded by the composer
            val invalid = ((dirty and 0x380) == 256) or impl.h(chargingSessionUiModel) or
                ((dirty and 0x1c00) == 2048)
            // The stored items object is reused across calls. It is replaced when onStationClick's
            // slot reads 256, when h reports a changed model, or when onAskForHelpClick's slot
            // reads 2048. On the first call L returns the sentinel d3.m_2.a, so one is always
            // built then.
            var content = impl.L()
            if (invalid || content === d3.m_2.a) {
                content = ChargingSessionGridItems(chargingSessionUiModel, 0, onStationClick, onAskForHelpClick)
                impl.j0(content)
            }
            m1.a_2.m(
                columns, padded, null, null, lineSpacing, itemSpacing, null, false, null,
                content as Function1<Any?, Unit>, impl, 0, 924
            )
            // The restart object receives s3.o_2.a rather than the caller's modifier whenever the
            // grid was drawn.
            usedModifier = companion
        } else {
            impl.R()
            usedModifier = modifier
        }
        val scope = impl.r()
        if (scope != null) {
            scope.d = ChargingSessionGridRestart(
                usedModifier, chargingSessionUiModel, onStationClick, onAskForHelpClick, changed, 13
            )
        }
    }

    /**
     * When bit 0 of default is set, dirty is forced to changed or 6 and the modifier becomes
     * s3.o_2.a. Otherwise f on the modifier decides between 4 and 2.
     */
    @JvmStatic
    fun ChevronIcon(modifier: s3.r_2?, composer: d3.n_2, changed: Int, default: Int) {
        val impl = composer as d3.s_2
        impl.a0(-795148733)
        val modifierDefault = default and 1
        // The mask 3 against 2 means O gets false only when bit 0 is clear and bit 1 is set, for
        // example dirty 2 when f reported no change.
        val dirty = if (modifierDefault != 0) {
            changed or 6
        } else {
            (if (impl.f(modifier)) 4 else 2) or changed
        }
        var currentModifier = modifier
        if (impl.O(dirty and 1, (dirty and 3) != 2)) {
            if (modifierDefault != 0) {
                currentModifier = s3.o_2.a
            }
            var tint: Int? = null
            // The !! requires a non-null modifier whenever bit 0 of default is clear; a null there
            // throws a NullPointerException.
            val sized = z1.j2_2.s(currentModifier!!, null, 3)
            val painter = PainterResources.painter(R.drawable.ic24_chevron_right, impl, 0)
            // The tint stays null when no LocalColors value is provided or its scheme is null.
            // ColorConverter.toColor then receives null.
            val colors = impl.j(ThemeLocals.LocalColors) as AppColors?
            if (colors != null) {
                val scheme = colors.scheme
                if (scheme != null) {
                    tint = scheme.icon.accent
                }
            }
            val tintColor = ColorConverter.toColor(tint)
            // The app_name string is used as the icon's content description.
            a3.a6_2.a(
                painter, StringResources.string(impl, R.string.app_name), sized, tintColor, impl,
                e4.c_2.`$stable`, 0
            )
        } else {
            impl.R()
        }
        val scope = impl.r()
        if (scope != null) {
            scope.d = ChevronIconRestart(changed, default, 0, currentModifier)
        }
    }

    /**
     * The modifier and onClick are always used as given. The state argument is kept only when bit
     * 0 of changed is set and y returns false; otherwise ChipDefaults.state() is used in its
     * place.
     */
    @JvmStatic
    fun Chip(modifier: s3.r_2, state: ChipState?, onClick: r50.a_2<Unit>, composer: d3.n_2, changed: Int) {
        val impl = composer as d3.s_2
        impl.a0(-1379255466)
        // The constant 0x190 (400) always sets bits 16, 128 and 256, so only f on the modifier is
        // actually checked. For the 0x2493 mask to equal 9362, bits 1024 and 8192 must come from
        // changed.
        val dirty = changed or (if (impl.f(modifier)) 4 else 2) or 0x190
        var currentState: ChipState?
        if (impl.O(dirty and 1, (dirty and 0x2493) != 9362)) {
            impl.T()
            // This branch pairs with the T call before it and the q call after the if, which
            // surround the default resolution.
            if ((changed and 1) != 0 && !impl.y()) {
                impl.R()
                currentState = state
            } else {
                currentState = ChipDefaults.state()
            }
            impl.q()
            // Both branches assign currentState, so the !! throws only when state is null on the
            // keep-argument path or ChipDefaults.state() returns null.
            val chipState = currentState!!
            val appearance = ChipStyles.appearance(chipState, impl)
            val color = appearance.color
            val bordered = z1.f_2.B(modifier, DimensionResources.dimension(impl, R.dimen.default_button_border))
            val withSemantics = s3.a_2.a(bordered, a3.ra_2(chipState, 12))
            val enabled = chipState.enabled
            val buttonColors = a3.c1_2.a(
                ColorConverter.toColor(color),
                0L,
                z3.s_2.b(ColorConverter.toColor(color), 0.5F),
                impl,
                10
            )
            val shape = h2.e_2.a
            val componentColors = impl.j(ThemeLocals.LocalComponentColors) as ComponentColors?
            val outline = componentColors?.chip()?.outline()
            val outlineColor = ColorConverter.toColor(outline)
            // The press feedback is created once, with 0 when the state is pressable and 1
            // otherwise, and then reused. Later calls in which pressable has changed still get the
            // first object, because only the sentinel check leads to a rebuild.
            var feedback = impl.L()
            if (feedback === d3.m_2.a) {
                feedback = if (chipState.pressable) {
                    PressFeedback(0)
                } else {
                    PressFeedback(1)
                }
                impl.j0(feedback)
            }
            val pressFeedback = feedback as PressFeedback
            val margin = DimensionResources.dimension(impl, R.dimen.default_margin_none)
            // The same default_margin_none dimension is applied to all four sides of the content
            // padding.
            val padding = z1.y1_2(margin, margin, margin, margin)
            a.b_2.j(
                withSemantics, 0L, onClick, enabled, shape, buttonColors, z3.s_2(outlineColor), 0.1F, null,
                padding, pressFeedback, null,
                l3.e_2.c(1823063814, ChipContent(20, chipState, appearance), impl), impl, 12583296, 3504, 770
            )
        } else {
            impl.R()
            currentState = state
        }
        val scope = impl.r()
        if (scope != null) {
            // The restart object keeps the resolved state, so on a rerun the state is either the
            // caller's or the default chosen on this pass.
            scope.d = ChipRestart(modifier, currentState, onClick, changed, 29)
        }
    }

    /**
     * Draws the banner under a status bar colored from the component theme. The icon flag passed
     * to d50.n_2.J is the negation of t1.n_2.s. The same color also goes into BannerContent.
     */
    @JvmStatic
    fun StatusBarBanner(
        changed: Int,
        composer: d3.n_2,
        onButtonClick: r50.a_2<Unit>,
        onCloseClick: r50.a_2<Unit>,
        modifier: s3.r_2
    ) {
        val impl = composer as d3.s_2
        impl.a0(395241344)
        var dirty = (if (impl.f(modifier)) 4 else 2) or changed or (if (impl.h(onButtonClick)) 32 else 16)
        // When changed already holds bits in 0x180, h is not called for onCloseClick and those
        // bits are taken from changed as they are.
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (impl.h(onCloseClick)) 256 else 128)
        }
        // The mask 0x93 (147) tests bit 1 plus the 16 and 128 slots. O gets false only for the
        // combination 146.
        if (impl.O(dirty and 1, (dirty and 0x93) != 146)) {
            val componentColors = impl.j(ThemeLocals.LocalComponentColors) as ComponentColors?
            val statusBar = componentColors?.screen()?.statusBar()
            val statusBarColor = ColorConverter.toColor(statusBar)
            val darkIcons = !t1.n_2.s(impl)
            val content = l3.e_2.c(
                -6591712,
                BannerContent(onButtonClick, onCloseClick, modifier, statusBarColor, 0),
                impl
            )
            d50.n_2.J(statusBarColor, darkIcons, content, impl, 384, 0)
        } else {
            impl.R()
        }
        val scope = impl.r()
        if (scope != null) {
            scope.d = BannerRestart(modifier, onButtonClick, onCloseClick, changed, 5)
        }
    }

    /**
     * Unpacks the config into an explicit DotIconButton call with default 0, so tint, showDot and
     * testTag all come from the config rather than from theme defaults. Only the modifier bits
     * (dirty and 0xe) are passed on.
     */
    @JvmStatic
    fun IconButtonFromConfig(modifier: s3.r_2, config: IconButtonConfig, composer: d3.n_2, changed: Int) {
        val impl = composer as d3.s_2
        impl.a0(-541297872)
        val dirty = (if (impl.f(modifier)) 4 else 2) or changed or (if (impl.h(config)) 32 else 16)
        if (impl.O(dirty and 1, (dirty and 0x13) != 18)) {
            DotIconButton(
                modifier, config.icon, config.tint, config.showDot, config.testTag, config.onClick, impl,
                dirty and 0xe, 0
            )
        } else {
            impl.R()
        }
        val scope = impl.r()
        if (scope != null) {
            scope.d = IconButtonFromConfigRestart(modifier, config, changed, 2)
        }
    }

    /**
     * Bits of default mark omitted arguments: 4 for tint, 8 for showDot and 0x20 for testTag.
     * Omitted values resolve to the theme icon-button tint, false and an empty tag. The method
     * builds a box holding a click target with the icon and, when showDot is true, a small
     * bordered dot.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun DotIconButton(
        modifier: s3.r_2,
        icon: Int?,
        tint: Long,
        showDot: Boolean,
        testTag: String?,
        onClick: r50.a_2<Unit>,
        composer: d3.n_2,
        changed: Int,
        default: Int
    ) {
        val impl = composer as d3.s_2
        impl.a0(453875404)
        var currentTint = tint
        var currentShowDot = showDot
        // Slot bits: modifier 2/4, icon 16/32, and tint 128/256. The tint is compared with e only
        // when it was supplied; an omitted tint takes 128.
        val baseDirty = (if ((changed and 6) == 0) changed or (if (impl.f(modifier)) 4 else 2) else changed) or
            (if (impl.f(icon)) 32 else 16) or
            (if ((default and 4) == 0 && impl.e(tint)) 256 else 128)
        // For an omitted showDot the slot is forced to 0xc00 (both bits), so no g comparison is
        // made.
        val dotDefault = default and 8
        val dotDirty = if (dotDefault != 0) {
            baseDirty or 0xc00
        } else {
            baseDirty or (if (impl.g(showDot)) 2048 else 1024)
        }
        // This slot is filled from f(null) or forced to 0x6000 by bit 0x10 of default. No
        // parameter feeds it.
        var dirty = if ((default and 0x10) != 0) {
            dotDirty or 0x6000
        } else {
            dotDirty or (if (impl.f(null)) 16384 else 8192)
        }
        // An omitted tag sets 0x30000. A supplied tag is compared with f only when changed has no
        // bits in 0x30000.
        val tagDefault = default and 0x20
        var currentTag = testTag
        if (tagDefault != 0) {
            dirty = dirty or 0x30000
        } else if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (impl.f(testTag)) 131072 else 65536)
        }
        // onClick is compared only when changed leaves its slot 0x180000 empty, and the result
        // fills the bit 1048576 that the click cache reads later.
        if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (impl.h(onClick)) 1048576 else 524288)
        }
        // The mask 0x92493 covers bit 1 and one bit of every slot. O gets false only when the
        // masked value is exactly 599186 (0x92492).
        if (impl.O(dirty and 1, (0x92493 and dirty) != 599186)) {
            impl.T()
            // On the keep-arguments path only the tint slot bits 0x380 are cleared, and only when
            // the tint was omitted. The other defaults are not re-resolved here, so currentShowDot
            // and currentTag keep the passed values.
            if ((changed and 1) != 0 && !impl.y()) {
                impl.R()
                dirty = if ((default and 4) != 0) dirty and 0x380.inv() else dirty
            } else {
                // Default resolution happens only on this path; a default bit that is set replaces
                // the corresponding argument.
                if ((default and 4) != 0) {
                    val componentColors = impl.j(ThemeLocals.LocalComponentColors) as ComponentColors?
                    val defaultTint = componentColors?.iconButton()?.tint()
                    currentTint = ColorConverter.toColor(defaultTint)
                    dirty = dirty and 0x380.inv()
                }
                if (dotDefault != 0) {
                    currentShowDot = false
                }
                if (tagDefault != 0) {
                    // The empty tag is required by the !! below, which throws if currentTag is
                    // still null.
                    currentTag = ""
                }
            }
            impl.q()
            // Every button gets the app_bar_close content description, whatever icon it shows.
            val contentDescription = StringResources.string(impl, R.string.app_bar_close_content_description)
            val boxModifier = z1.j2_2.t(t1.n_2.p(modifier, true, null), null, 3)
            val measurePolicy = z1.q_2.d(s3.c_2.a, false)
            // These values feed the node setup below: the key hash from T, the locals from l, and
            // the modifier resolved by s3.a_2.c.
            val keyHash = impl.T.hashCode()
            val locals = impl.l()
            val materialized = s3.a_2.c(impl, boxModifier)
            val nodeFactory = s4.g_2.b
            impl.c0()
            // Exactly one of k and m0 runs, chosen by S. The setters then apply to the resulting
            // node in the fixed order used by every layout in this object.
            if (impl.S) {
                impl.k(nodeFactory)
            } else {
                impl.m0()
            }
            d3.t_2.z(impl, measurePolicy, s4.g_2.f)
            d3.t_2.z(impl, locals, s4.g_2.e)
            d3.t_2.p(impl, keyHash, s4.g_2.g)
            d3.t_2.v(impl, s4.g_2.h)
            d3.t_2.z(impl, materialized, s4.g_2.d)
            val shape = a3.c5_2.a(impl)
            val buttonModifier = z1.j2_2.t(modifier, null, 3)
            val descriptionChanged = impl.f(contentDescription)
            var semantics = impl.L()
            val empty = d3.m_2.a
            // The semantics object is rebuilt when f reports a different description or when
            // nothing is stored yet.
            if (descriptionChanged || semantics === empty) {
                semantics = ContentDescriptionSemantics(contentDescription, 0)
                impl.j0(semantics)
            }
            val taggedModifier = t4.i0_2.t(
                a5.p_2.b(buttonModifier, false, semantics as Function1<Any?, Unit>),
                currentTag!!
            )
            // Example: h(onClick) true with an empty changed slot puts 1048576 in dirty, so the
            // masked value equals 1048576 and a new ClickHandler wraps the current onClick.
            // Otherwise the stored handler is kept.
            val clickChanged = (dirty and 0x380000) == 1048576
            var click = impl.L()
            if (clickChanged || click === empty) {
                click = ClickHandler(6, onClick)
                impl.j0(click)
            }
            b0.c_2.p(
                taggedModifier, 0L, click as r50.a_2<Unit>, false, shape, null,
                l3.e_2.c(298130545, DotIconButtonContent(icon, modifier, currentTint), impl), impl,
                1572864, 42
            )
            // Both branches open a group with Y and close it with p(false), under different keys,
            // so the dot and no-dot paths stay separate groups.
            if (currentShowDot) {
                impl.Y(1356596592)
                val dotSize = 10f
                // The dot is 10 units in size and offset by 10 on two sides through the padding
                // call, whose mask 9 leaves the other two sides at their defaults. It is then
                // aligned with s3.c_2.c.
                val dotModifier = z1.j2_2.m(z1.f_2.F(modifier, 0.0F, dotSize, dotSize, 0.0F, 9), dotSize)
                val alignment: s3.j = s3.c_2.c
                val alignedDot = z1.u_2.a.a(dotModifier, alignment)
                impl.Y(1844886639)
                // The dot fill is brand.primary, and its border uses the
                // icon_button_dot_border_size width and the screen background color. Missing theme
                // values pass null to ColorConverter.toColor.
                val colors = impl.j(ThemeLocals.LocalColors) as AppColors?
                val dotColorValue = colors?.scheme?.let { it.brand.primary }
                val dotColor = ColorConverter.toColor(dotColorValue)
                impl.p(false)
                val circle = h2.e_2.a
                val filledDot = t1.n_2.g(alignedDot, dotColor, circle)
                val borderWidth = DimensionResources.dimension(impl, R.dimen.icon_button_dot_border_size)
                val componentColors = impl.j(ThemeLocals.LocalComponentColors) as ComponentColors?
                val borderColor = componentColors?.screen()?.background()
                z1.q_2.a(t1.n_2.h(filledDot, borderWidth, ColorConverter.toColor(borderColor), circle), impl, 0)
                impl.p(false)
            } else {
                impl.Y(1357284668)
                impl.p(false)
            }
            // p(true) ends the box node opened by c0 above.
            impl.p(true)
        } else {
            impl.R()
        }
        val scope = impl.r()
        if (scope != null) {
            // The restart object receives the resolved tint, showDot and tag, so a rerun supplies
            // them as explicit values together with the original default mask.
            scope.d = DotIconButtonRestart(
                modifier, icon, currentTint, currentShowDot, currentTag, onClick, changed, default
            )
        }
    }

    /**
     * Draws a centered box holding the app logo and a progress indicator, both tinted with
     * brand.primary.
     */
    @JvmStatic
    fun LoadingIndicator(composer: d3.n_2, changed: Int) {
        val impl = composer as d3.s_2
        impl.a0(-2002309328)
        // The second argument is changed != 0, so a call with changed 0 hands O false.
        if (impl.O(changed and 1, changed != 0)) {
            val measurePolicy = z1.q_2.d(s3.c_2.e, false)
            val keyHash = impl.T.hashCode()
            val locals = impl.l()
            val companion = s3.o_2.a
            val materialized = s3.a_2.c(impl, companion)
            val nodeFactory = s4.g_2.b
            impl.c0()
            if (impl.S) {
                impl.k(nodeFactory)
            } else {
                impl.m0()
            }
            d3.t_2.z(impl, measurePolicy, s4.g_2.f)
            d3.t_2.z(impl, locals, s4.g_2.e)
            d3.t_2.p(impl, keyHash, s4.g_2.g)
            d3.t_2.v(impl, s4.g_2.h)
            d3.t_2.z(impl, materialized, s4.g_2.d)
            val logoModifier = z1.f_2.B(
                z1.j2_2.m(companion, DimensionResources.dimension(impl, R.dimen.loading_dialog_image_size)),
                DimensionResources.dimension(impl, R.dimen.loading_dialog_image_padding)
            )
            // The logo is sized to loading_dialog_image_size with loading_dialog_image_padding
            // around it, and uses app_name as its description.
            val painter = PainterResources.painter(R.drawable.ic_electro_mobility, impl, 0)
            val colorsLocal: d3.c0_2 = ThemeLocals.LocalColors
            val colors = impl.j(colorsLocal) as AppColors?
            var progressColorValue: Int? = null
            val logoColorValue = colors?.scheme?.let { it.brand.primary }
            val logoColor = ColorConverter.toColor(logoColorValue)
            a3.a6_2.a(
                painter, StringResources.string(impl, R.string.app_name), logoModifier, logoColor, impl,
                e4.c_2.`$stable`, 0
            )
            val progressModifier = z1.f_2.B(
                z1.j2_2.m(companion, DimensionResources.dimension(impl, R.dimen.loading_dialog_progress_size)),
                DimensionResources.dimension(impl, R.dimen.default_margin_very_tiny)
            )
            // LocalColors is read a second time for the progress color. Both reads fall back to
            // null when the colors or scheme are missing.
            val progressColors = impl.j(colorsLocal) as AppColors?
            if (progressColors != null) {
                val scheme = progressColors.scheme
                if (scheme != null) {
                    progressColorValue = scheme.brand.primary
                }
            }
            a3.h9_2.a(
                progressModifier,
                ColorConverter.toColor(progressColorValue),
                DimensionResources.dimension(impl, R.dimen.loading_dialog_progress_stroke),
                0L, 0, 0.0F, impl, 0, 56
            )
            // p(true) ends the box node opened by c0.
            impl.p(true)
        } else {
            impl.R()
        }
        val scope = impl.r()
        if (scope != null) {
            scope.d = LoadingIndicatorRestart(changed, 7)
        }
    }

    /**
     * When bit 0 of default is set, the modifier becomes s3.o_2.a and dirty is changed or 6. A
     * supplied modifier is compared with f only when changed holds no bits in 6.
     */
    @JvmStatic
    fun LoadingScreen(modifier: s3.r_2?, composer: d3.n_2, changed: Int, default: Int) {
        val impl = composer as d3.s_2
        impl.a0(598780527)
        val modifierDefault = default and 1
        var currentModifier = modifier
        val dirty = if (modifierDefault != 0) {
            changed or 6
        } else if ((changed and 6) == 0) {
            changed or (if (impl.f(modifier)) 4 else 2)
        } else {
            changed
        }
        if (impl.O(dirty and 1, (dirty and 3) != 2)) {
            val companion: s3.r_2 = s3.o_2.a
            if (modifierDefault != 0) {
                currentModifier = companion
            }
            // The !! requires a non-null modifier unless bit 0 of default is set.
            val fullSize = currentModifier!!.e(z1.j2_2.c)
            val componentColors = impl.j(ThemeLocals.LocalComponentColors) as ComponentColors?
            val background = componentColors?.screen()?.background()
            // The full-size box is filled with the screen background color, and a column inside it
            // holds the indicator and text.
            val backgroundModifier = t1.n_2.g(fullSize, ColorConverter.toColor(background), z3.z_2.b)
            val boxPolicy = z1.q_2.d(s3.c_2.e, false)
            val boxHash = impl.T.hashCode()
            val boxLocals = impl.l()
            val boxMaterialized = s3.a_2.c(impl, backgroundModifier)
            val nodeFactory = s4.g_2.b
            impl.c0()
            if (impl.S) {
                impl.k(nodeFactory)
            } else {
                impl.m0()
            }
            val setMeasurePolicy = s4.g_2.f
            d3.t_2.z(impl, boxPolicy, setMeasurePolicy)
            val setLocals = s4.g_2.e
            d3.t_2.z(impl, boxLocals, setLocals)
            val boxedHash: Int? = boxHash
            val setKeyHash = s4.g_2.g
            d3.t_2.p(impl, boxedHash, setKeyHash)
            val applyOnDeactivated: s4.d_2 = s4.g_2.h
            d3.t_2.v(impl, applyOnDeactivated)
            val setModifier = s4.g_2.d
            d3.t_2.z(impl, boxMaterialized, setModifier)
            // The column reuses the node factory and setter objects fetched for the box, so both
            // nodes are configured the same way.
            val columnModifier = z1.j2_2.d(companion, 1.0F)
            val centered: s3.h_2 = s3.c_2.X
            val columnPolicy = z1.w_2.a(z1.k_2.g, centered, impl, 54)
            val columnHash = impl.T.hashCode()
            val columnLocals = impl.l()
            val columnMaterialized = s3.a_2.c(impl, columnModifier)
            impl.c0()
            if (impl.S) {
                impl.k(nodeFactory)
            } else {
                impl.m0()
            }
            d3.t_2.z(impl, columnPolicy, setMeasurePolicy)
            d3.t_2.z(impl, columnLocals, setLocals)
            // For the column, h0.y_2.B receives the key hash and the same key-hash setter and
            // s4.g_2.h object that the box passed to d3.t_2.p and d3.t_2.v separately.
            h0.y_2.B(columnHash, impl, setKeyHash, impl, applyOnDeactivated)
            d3.t_2.z(impl, columnMaterialized, setModifier)
            // LoadingIndicator is called with changed 0, so it runs its drawing branch.
            LoadingIndicator(impl, 0)
            val textModifier = z1.f_2.F(
                z1.j2_2.d(companion, 1.0F), 0.0F,
                DimensionResources.dimension(impl, R.dimen.default_margin_medium), 0.0F, 0.0F, 13
            )
            val loadingText = StringResources.string(impl, R.string.loading_dialog_text)
            val bodyStyle = (impl.j(ThemeLocals.LocalTypography) as AppTypography).body
            val colors = impl.j(ThemeLocals.LocalColors) as AppColors?
            val textColorValue = colors?.scheme?.let { it.brand.primary }
            val textStyle = d5.q0_2.a(
                bodyStyle, ColorConverter.toColor(textColorValue), 0L, null, null, 0L, null, null, 0, 0L, null,
                null, 0, 16777214
            )
            a3.nd_2.b(
                loadingText, textModifier, 0L, 0L, null, null, 0L, o5.k_2(3), 0L, 0, false, 0, 0, textStyle, impl,
                0, 0, 130044
            )
            // The two p(true) calls close the column first and then the box, the reverse of the
            // order in which they were opened.
            impl.p(true)
            impl.p(true)
        } else {
            impl.R()
        }
        val scope = impl.r()
        if (scope != null) {
            scope.d = LoadingScreenRestart(currentModifier, changed, default)
        }
    }

    /**
     * A null color means both the border and the background come from the theme (outline.primary
     * and surface.secondary). A non-null color supplies its a value for both. The text always uses
     * text.primary.
     */
    @JvmStatic
    fun Badge(text: String, color: z3.s_2?, composer: d3.n_2, changed: Int) {
        val impl = composer as d3.s_2
        impl.a0(-1831435381)
        // Each argument is compared only when changed leaves its slot empty: 6 for the text and
        // 0x30 for the color.
        var dirty = if ((changed and 6) == 0) {
            changed or (if (impl.f(text)) 4 else 2)
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (impl.f(color)) 32 else 16)
        }
        if (impl.O(dirty and 1, (dirty and 0x13) != 18)) {
            val minSize = ThemeAccess.dimens(impl).sizes.badge
            val sized = z1.j2_2.r(
                z1.j2_2.g(s3.o_2.a, minSize, 0.0F, 2),
                ThemeAccess.dimens(impl).sizes.badge, 0.0F, 2
            )
            val borderWidth = ThemeAccess.dimens(impl).borders.thin
            var textColorValue: Int? = null
            val borderColor: Long
            // Each color branch opens its own Y group and closes it with p(false), so null and
            // non-null colors use distinct groups.
            if (color == null) {
                impl.Y(927202996)
                val colors = ThemeAccess.colors(impl)
                val outline = colors?.scheme?.let { it.outline.primary }
                borderColor = ColorConverter.toColor(outline)
                impl.p(false)
            } else {
                impl.Y(927200516)
                impl.p(false)
                borderColor = color.a
            }
            val circle = h2.e_2.a
            // The bordered box is clipped to the circle shape before the background is drawn, so
            // the fill stays inside the border.
            val clipped = w3.h_2.b(t1.n_2.h(sized, borderWidth, borderColor, circle), circle)
            val backgroundColor: Long
            if (color == null) {
                impl.Y(927209716)
                val colors = ThemeAccess.colors(impl)
                val surface = colors?.scheme?.let { it.surface.secondary }
                backgroundColor = ColorConverter.toColor(surface)
                impl.p(false)
            } else {
                impl.Y(927207050)
                impl.p(false)
                backgroundColor = color.a
            }
            val padded = z1.f_2.D(
                t1.n_2.g(clipped, backgroundColor, z3.z_2.b),
                ThemeAccess.dimens(impl).spacing.small, 0.0F, 2
            )
            val measurePolicy = z1.q_2.d(s3.c_2.e, false)
            val keyHash = impl.T.hashCode()
            val locals = impl.l()
            val materialized = s3.a_2.c(impl, padded)
            val nodeFactory = s4.g_2.b
            impl.c0()
            if (impl.S) {
                impl.k(nodeFactory)
            } else {
                impl.m0()
            }
            d3.t_2.z(impl, measurePolicy, s4.g_2.f)
            d3.t_2.z(impl, locals, s4.g_2.e)
            d3.t_2.p(impl, keyHash, s4.g_2.g)
            d3.t_2.v(impl, s4.g_2.h)
            d3.t_2.z(impl, materialized, s4.g_2.d)
            val badgeStyle = ThemeAccess.typography(impl).badge
            val colors = ThemeAccess.colors(impl)
            if (colors != null) {
                val scheme = colors.scheme
                if (scheme != null) {
                    textColorValue = scheme.text.primary
                }
            }
            // dirty and 0xe passes only the text's slot bits on to the text call.
            a3.nd_2.b(
                text, null, ColorConverter.toColor(textColorValue), 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                badgeStyle, impl, dirty and 0xe, 0, 131066
            )
            impl.p(true)
        } else {
            impl.R()
        }
        val scope = impl.r()
        if (scope != null) {
            // The restart object gets the original changed value, not dirty.
            scope.d = a3.f3_2(text, color, changed, 18)
        }
    }

    /**
     * Omitted arguments are marked in default: 1 for onDismissRequest, 8 for the animation, 0x10
     * for the icon, 0x80 for the retry text and 0x200 for the retry tag. They resolve to a cached
     * a3.f_2(27), "Error.json", null, null and null.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun ErrorDialog(
        onDismissRequest: r50.a_2<Unit>?,
        onRetryClick: r50.a_2<Unit>,
        onDismissClick: r50.a_2<Unit>,
        animationFile: String?,
        icon: Int?,
        title: String,
        message: String,
        retryButtonText: String?,
        dismissButtonText: String,
        retryButtonTestTag: String?,
        dismissButtonTestTag: String?,
        composer: d3.n_2,
        changed: Int,
        default: Int
    ) {
        val impl = composer as d3.s_2
        impl.a0(236348315)
        val dismissRequestDefault = default and 1
        var currentOnDismissRequest = onDismissRequest
        // An omitted onDismissRequest forces its slot to 6; otherwise h on the argument chooses 4
        // or 2.
        val requestDirty = if (dismissRequestDefault != 0) {
            changed or 6
        } else {
            (if (impl.h(onDismissRequest)) 4 else 2) or changed
        }
        // onRetryClick is compared only when changed leaves 0x30 empty, while onDismissClick is
        // always compared with h.
        var dirty = (if ((changed and 0x30) == 0) requestDirty or (if (impl.h(onRetryClick)) 32 else 16) else requestDirty) or
            (if (impl.h(onDismissClick)) 256 else 128)
        val animationDefault = default and 8
        var currentAnimation = animationFile
        if (animationDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (impl.f(animationFile)) 2048 else 1024)
        }
        val iconDefault = default and 0x10
        var currentIcon = icon
        dirty = if (iconDefault != 0) {
            dirty or 0x6000
        } else {
            dirty or (if (impl.f(icon)) 16384 else 8192)
        }
        // The title and message are compared on every call, filling the 65536/131072 and
        // 524288/1048576 slots.
        dirty = dirty or (if (impl.f(title)) 131072 else 65536) or (if (impl.f(message)) 1048576 else 524288)
        val retryTextDefault = default and 0x80
        dirty = if (retryTextDefault != 0) {
            dirty or 0xc00000
        } else {
            dirty or (if (impl.f(retryButtonText)) 8388608 else 4194304)
        }
        dirty = dirty or (if (impl.f(dismissButtonText)) 67108864 else 33554432)
        val retryTagDefault = default and 0x200
        if (retryTagDefault != 0) {
            dirty = dirty or 0x30000000
        } else if ((changed and 0x30000000) == 0) {
            dirty = dirty or (if (impl.f(retryButtonTestTag)) 536870912 else 268435456)
        }
        // O gets false only when the mask 0x12492493 leaves exactly 306783378 (0x12492492).
        val currentRetryTag: String?
        val currentRetryText: String?
        if (impl.O(dirty and 1, (dirty and 0x12492493) != 306783378)) {
            if (dismissRequestDefault != 0) {
                // The replacement callback is created once and stored, so every call that omits
                // onDismissRequest gets the same object.
                var noOp = impl.L()
                if (noOp === d3.m_2.a) {
                    noOp = a3.f_2(27)
                    impl.j0(noOp)
                }
                currentOnDismissRequest = noOp as r50.a_2<Unit>
            }
            if (animationDefault != 0) {
                currentAnimation = "Error.json"
            }
            if (iconDefault != 0) {
                currentIcon = null
            }
            // Retry text and tag are resolved only on the drawing path. On the other path the
            // arguments are kept as passed.
            currentRetryText = if (retryTextDefault != 0) null else retryButtonText
            currentRetryTag = if (retryTagDefault != 0) null else retryButtonTestTag
            // (dirty and 0xe) or 0xc00 passes the dismiss-request slot bits and sets the 0xc00
            // bits for the dialog call.
            a3.m_2.d(
                currentOnDismissRequest, null, null,
                l3.e_2.c(
                    3973281,
                    ErrorDialogBody(
                        currentAnimation, currentIcon, title, message, currentRetryText, dismissButtonText,
                        dismissButtonTestTag, onDismissClick, currentRetryTag, onRetryClick, 0
                    ),
                    impl
                ),
                impl, (dirty and 0xe) or 0xc00, 6
            )
        } else {
            // On this path currentOnDismissRequest, currentAnimation and currentIcon keep the
            // passed values, which may be null.
            impl.R()
            currentRetryTag = retryButtonTestTag
            currentRetryText = retryButtonText
        }
        val scope = impl.r()
        if (scope != null) {
            // The restart object receives the resolved values and the original default mask, so
            // defaults already applied are passed again and resolve the same way.
            scope.d = a3.o2_2(
                currentOnDismissRequest, onRetryClick, onDismissClick, currentAnimation, currentIcon, title, message,
                currentRetryText, dismissButtonText, currentRetryTag, dismissButtonTestTag, changed, default, 2
            )
        }
    }

    /**
     * Returns true only when the hint has been counted fewer than 3 times, the settings and
     * profile both load, and every profile condition holds.
     */
    @JvmStatic
    fun shouldShowAutoChargeHint(context: Context, profileProvider: ProfileSyncManager, isEligible: Boolean): Boolean {
        // The packageName plus "_preferences" name matches the default SharedPreferences file that
        // Android creates for a package.
        val preferencesName = context.packageName + "_preferences"
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        // The count is only read here and never incremented. For example, a stored 2 continues to
        // the checks and a stored 3 returns false at once.
        if (sharedPreferences.getInt("auto_charge_shown_count", 0) >= 3) {
            return false
        }
        // A missing settings object, a null autoChargeEnabled or a null profile each return false
        // before the profile checks.
        val settings = UserSettingsStore(context).load() ?: return false
        val autoChargeEnabled = settings.autoChargeEnabled ?: return false
        val profile = profileProvider.currentProfile() ?: return false
        // autoChargeAllowed is compared with true, so null counts as false. The non-short-circuit
        // and evaluates every term.
        return autoChargeEnabled and (profile.type == ProfileType.PRIVATE) and profile.isVerified and
            !profile.isBlocked and (profile.role == ProfileRole.OWNER) and isEligible and
            (profile.autoChargeAllowed == true)
    }

    /**
     * Same lock-and-recheck lazy singleton as above, stored in j0.a_2.b and created with argument
     * 0.
     */
    @JvmStatic
    fun getSharedInstance(): j0.a_2 = j0.a_2.b ?: synchronized(j0.a_2::class.java) {
        j0.a_2.b ?: (j0.a_2(0).also { j0.a_2.b = it })
    }

    /**
     * Wraps completion by identity of its context: i50.f_2 when the context is h50.j.a, otherwise
     * i50.g_2, which also receives the context. It then invokes block with receiver and the
     * wrapper and returns whatever block returns.
     */
    @JvmStatic
    fun runSuspendBlock(
        block: r50.d_2<Any?, Any?, Any?>,
        receiver: Any?,
        completion: h50.d_2<Any?>
    ): Any? {
        val context = completion.context
        val continuation: j50.a_2 = if (context === h50.j.a) {
            i50.f_2(completion)
        } else {
            i50.g_2(completion, context)
        }
        return block.invoke(receiver, continuation)
    }

    /**
     * Same lock-and-recheck lazy singleton, stored in j0.d_2.c.
     */
    @JvmStatic
    fun getCachedInstance(): j0.d_2 = j0.d_2.c ?: synchronized(j0.d_2::class.java) {
        j0.d_2.c ?: (j0.d_2().also { j0.d_2.c = it })
    }

    /**
     * Reads a list of names, looks up each one in lowercase, and returns the combined result. Any
     * exception along the way, including an unknown name or a failed cast, is logged and turns the
     * whole result into null.
     */
    @JvmStatic
    fun parseFeatures(value: v30.m_2): i10.b0_2? = try {
        val jsonList = value.p()
        val names = ArrayList<String>(d50.p_2.U(jsonList, 10))
        for (item in jsonList.a) {
            names.add((item as v30.m_2).s())
        }
        val features = ArrayList<i10.b0_2>(d50.p_2.U(names, 10))
        for (name in names) {
            val lookup = i10.b0_2.p as Map<*, *>
            // Lookup uses Locale.ROOT lowercasing, so "Foo" and "FOO" both match the key "foo".
            // One unmatched name fails the whole list.
            val feature = lookup[name.lowercase(Locale.ROOT)] as i10.b0_2?
                ?: throw IllegalArgumentException("Invalid feature $name")
            features.add(feature)
        }
        i10.b0_2.j.c(i10.b0_2.d(features))
    } catch (e: Exception) {
        // Nothing is rethrown: the error is logged with the f40.b_2(19) message and null is
        // returned.
        UALog.e(e, f40.b_2(19))
        null
    }

    /**
     * A null closeable does nothing. Checked exceptions from close are discarded, while
     * RuntimeExceptions still propagate to the caller.
     */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: RuntimeException) {
            throw ignored
        } catch (ignored: Exception) {
        }
    }

    /**
     * Returns the 32-byte SHA-256 digest of the signature bytes, or null when no provider supplies
     * the "SHA256" algorithm name.
     */
    @JvmStatic
    fun sha256Digest(signature: Signature): ByteArray? {
        try {
            val md = MessageDigest.getInstance("SHA256")
            return md.digest(signature.toByteArray())
        } catch (ignored: NoSuchAlgorithmException) {
        }

        return null
    }

    /**
     * Appends the name and the processed value as two consecutive entries in header.a, so that
     * list alternates names and values. No validation happens here; checkHeaderName and
     * checkHeaderValue do that separately.
     */
    @JvmStatic
    fun addHeader(header: okhttp3.t_2, name: String, value: String) {
        val namesAndValues = header.a
        namesAndValues.add(name)
        // The value passes through a60.p_2.M0 before being stored, while the name is stored
        // unchanged.
        namesAndValues.add(a60.p_2.M0(value).toString())
    }

    const val flagZeroA = 0
    const val flagZeroB = 0
    const val flagZeroC = 0
    const val flagZeroD = 0

    /**
     * On API 34 and later the lookup goes through m6.b_2.a with the class. Earlier versions read
     * the value untyped and return null when it is missing or not an instance of clazz.
     */
    @JvmStatic
    fun getParcelableCompat(bundle: Bundle, key: String, clazz: Class<*>): Any? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            m6.b_2.a(bundle, key, clazz)
        } else {
            bundle.getParcelable<Parcelable>(key).takeIf { clazz.isInstance(it) }
        }

    /**
     * Resolves a single attribute against the Animation_Activity style and returns its resource
     * id, or -1 when it has none.
     */
    @JvmStatic
    fun resolveThemeResourceId(attr: Int, context: Context): Int {
        val ta = context.obtainStyledAttributes(
            android.R.style.Animation_Activity,
            intArrayOf(attr)
        )
        // The TypedArray is recycled after the id is read but before the value is returned, so it
        // is never used after recycling.
        return ta.getResourceId(0, -1).also {
            ta.recycle()
        }
    }

    /**
     * An IntArray is widened into a new LongArray, for example [1, 2] becomes [1L, 2L]. A
     * LongArray is returned as the same instance, and anything else, including null, gives null.
     */
    @JvmStatic
    fun toLongArray(serializable: java.io.Serializable?): kotlin.LongArray? {
        return when (serializable) {
            is IntArray -> LongArray(serializable.size) { index ->
                serializable[index].toLong()
            }
            is LongArray -> serializable
            else -> null
        }
    }

    /**
     * A block that is a j50.a_2 creates its own continuation. Otherwise the choice depends on the
     * context identity: i50.d_2 for h50.j.a, or i50.e_2 with the context for any other context.
     */
    @JvmStatic
    fun createContinuation(
        block: r50.d_2<Any?, Any?, Any?>,
        receiver: Any?,
        completion: h50.d_2<Any?>
    ): h50.d_2<Any?> {
        if (block is j50.a_2) {
            return block.create(receiver, completion)
        }
        val context = completion.context
        if (context === h50.j.a) {
            return i50.d_2(block, receiver, completion)
        }
        return i50.e_2(completion, context, block, receiver)
    }

    /**
     * Rejects an empty name, and any character outside the printable ASCII range 0x21 to 0x7E,
     * which excludes space, control and non-ASCII characters.
     */
    @JvmStatic
    fun checkHeaderName(name: String) {
        if (name.isEmpty()) throw IllegalArgumentException("name is empty")
        for (index in name.indices) {
            val c = name[index]
            // The message shows the code in hex, padded to two digits, with its index and the
            // name. For example, a tab at index 2 gives hex 9, shown as 09.
            if (c !in '\u0021'..'\u007e') {
                val builder = StringBuilder("Unexpected char 0x")
                j0.e_2.s(16)
                val hex = Integer.toString(c.code, 16)
                sg.a_2.z(builder, if (hex.length < 2) "0$hex" else hex, " at ", index, " in header name: ")
                val message = builder.append(name).toString()
                throw IllegalArgumentException(message)
            }
        }
    }

    /**
     * An empty value passes. Tab is the only control character allowed; any other character below
     * 0x20, and anything from 0x7F up, throws with the index and header name.
     */
    @JvmStatic
    fun checkHeaderValue(value: String, name: String) {
        for (index in value.indices) {
            val c = value[index]
            // A space (0x20) passes, while 0x7F (DEL) and all non-ASCII characters throw.
            if ((c < '\u0020' && c != '\t') || c >= '\u007f') {
                val builder = StringBuilder("Unexpected char 0x")
                j0.e_2.s(16)
                val hex = Integer.toString(c.code, 16)
                sg.a_2.z(builder, if (hex.length < 2) "0$hex" else hex, " at ", index, " in ")
                // Values of sensitive headers are left out of the message
                val message = builder.append(name).append(" value")
                    .append(if (e60.d_2.l(name)) "" else ": $value")
                    .toString()
                throw IllegalArgumentException(message)
            }
        }
    }

    /**
     * Checks in a fixed order: boxed primitives and their arrays, String or null, String arrays,
     * Parcelable arrays, Serializable arrays, Parcelable, Enum, and finally Serializable. The
     * first match wins, and unsupported types throw IllegalArgumentException.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun inferNavType(value: Any?): d8.l0_2<*> {
        val type: d8.l0_2<*>? = when {
            value is Int -> d8.l0_2.b
            value is IntArray -> d8.l0_2.c
            value is Long -> d8.l0_2.e
            value is LongArray -> d8.l0_2.f
            value is Float -> d8.l0_2.h
            value is FloatArray -> d8.l0_2.i
            value is Boolean -> d8.l0_2.k
            value is BooleanArray -> d8.l0_2.l
            // This branch leaves type null for every non-null value that is not a String. The else
            // then catches both String and null and maps them to d8.l0_2.n.
            value !is String && value != null -> null
            else -> d8.l0_2.n
        }
        if (type != null) {
            return type
        }
        // String arrays must be matched before the Serializable array check, because String is
        // Serializable and would otherwise reach d8.j0_2.
        if (value is Array<*> && value.isArrayOf<String>()) {
            return d8.l0_2.o
        }
        // Null was already returned through d8.l0_2.n above, so this !! cannot throw.
        value!!
        // An array whose component type is both Parcelable and Serializable gets the Parcelable
        // array type, because this test runs first.
        if (value.javaClass.isArray &&
            Parcelable::class.java.isAssignableFrom(value.javaClass.componentType!!)
        ) {
            return d8.h0_2(value.javaClass.componentType as Class<Parcelable>)
        }
        if (value.javaClass.isArray &&
            Serializable::class.java.isAssignableFrom(value.javaClass.componentType!!)
        ) {
            return d8.j0_2(value.javaClass.componentType as Class<Serializable>)
        }
        if (value is Parcelable) {
            return d8.i0_2(value.javaClass as Class<Parcelable>)
        }
        // Enums are Serializable, so this check must precede the final Serializable case or enums
        // would get d8.k0_2.
        if (value is Enum<*>) {
            return d8.g0_2(value.javaClass as Class<Enum<*>>)
        }
        // Any non-null value reaching here that is not Serializable is rejected with its class
        // name.
        if (value !is Serializable) {
            throw IllegalArgumentException(
                "Object of type " + value.javaClass.name + " is not supported for navigation arguments."
            )
        }
        return d8.k0_2(value.javaClass as Class<Serializable>)
    }

    /**
     * The arguments go straight to ImageReader.newInstance, which throws IllegalArgumentException
     * when width, height or maxImages is below 1.
     */
    @JvmStatic
    fun createImageReader(width: Int, height: Int, format: Int, maxImages: Int): rc.o_2 {
        return rc.o_2(ImageReader.newInstance(width, height, format, maxImages))
    }

    /**
     * Returns the intercepted continuation when the argument is a j50.c_2 and intercepted is
     * non-null; in every other case the argument itself is returned.
     */
    @JvmStatic
    fun interceptContinuation(continuation: h50.d_2<Any?>): h50.d_2<Any?> {
        val impl = continuation as? j50.c_2
        if (impl != null) {
            val intercepted = impl.intercepted()
            if (intercepted != null) {
                return intercepted
            }
        }
        return continuation
    }
}
