/*
 * Builds several Compose UI pieces by driving a composer by hand: a bottom button over a gradient,
 * text selection handles shown through a popup, a SEPA header and a clickable surface. Each
 * composable packs a change bitmask with one three-bit slot per argument and then stores a
 * re-invocation object built from the same arguments in the composer's scope. The same object also
 * holds non-UI helpers: a bounded thread pool, JSON parsers for layout components, shapes and
 * channel/contact attributes, a circle bitmap drawn into a shared cache held in `c_2`, a dial
 * intent with analytics, camera id filtering, float mapping checks and interpolation, and a
 * callback URI builder. A few of these call each other: `SelectionHandle` calls `HandlePopup`,
 * `parseOptionalAttribute` calls `parseChannelContact`, and `filterCameraIds` calls
 * `findCameraIdForFacing`.
 */
package app.utils

import app.ui.nd_2
import a5.p_2
import android.app.Activity
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.webkit.URLUtil
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.InitializationException
import app.charge.ui.k1_2
import app.session2.ThemeColors
import buttons.AppButtons
import colors.ColorConversions
import com.bravara.ev.R
import com.bravara.lib.data.chargingstation.model.PointOfInterestCategoryDto
import com.urbanairship.json.JsonException
import app.coroutines2.m_2
import app.coroutines2.n_2
import app.coroutines2.s_2
import app.coroutines2.t_2
import app.navstate.q0_2
import app.dispatch5.h0_2
import app.dispatch5.y_2
import java.util.ArrayList
import java.util.NoSuchElementException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import o1.v_2
import app.ui11.c_2
import resources.Dimensions
import resources.Painters
import predicate.util.o_2
import predicate.util.r_2
import app.preferences.PreferencesStore
import styles.ButtonStyle
import surfaces.Surfaces
import app.textselection.handles.k_2
import app.textselection.handles.l_2
import app.ui13.h1_2
import app.ui13.n2_2
import app.theme.AppTypography
import theme.ThemeLocals
import app.analytics.AnalyticsProvider
import tracking.TrackingLog
import app.camera3.e0_2
import u5.f0_2
import app.pager.j3_2
import app.pager.u3_2
import app.layout2.c2_2
import app.layout2.f_2
import app.layout2.j2_2
import app.layout2.q_2
import app.layout2.u_2
import app.layout2.w_2
import z3.z_2

/**
 * Shared utility functions.
 */
object AppUtils {

    // ── Compose ───────────────────────────────────────────────────

    fun BottomActionButton(
        modifier: r_2,
        style: ButtonStyle,
        buttonText: String,
        buttonAction: r50.a_2,
        bottomPaddingRes: Int,
        composer: n_2,
        changed: Int,
    ) {
        // Kept in a var because the else branch below can replace it, and the final value, not
        // `bottomPaddingRes`, is what reaches both the bottom padding and the `a3.e_2` object at
        // the end.
        var paddingRes = bottomPaddingRes
        val showButton: Boolean = true
        val composerImpl = composer as s_2
        composerImpl.a0(481549297)
        // Each argument owns a three-bit slot. When the caller has left a slot empty, the composer
        // is asked about the value and the slot gets 4 if `f`/`h` returned true, otherwise 2. The
        // next slots use 32/16, 256/128 and 2048/1024, each shifted left by three bits.
        var dirty = if ((changed and 6) == 0) (if (composerImpl.f(modifier)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.h(style)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.f(showButton)) 256 else 128)
        }
        // The slot at bits 13–14 is not checked against the composer; 0x6000 is ORed in
        // unconditionally, as is 0x80000 for the slot at bits 19–21 further down.
        var dirty2 = (if ((changed and 0xc00) == 0) dirty or (if (composerImpl.f(buttonText)) 2048 else 1024) else dirty) or 0x6000
        if ((0x30000 and changed) == 0) {
            dirty2 = dirty2 or (if (composerImpl.h(buttonAction)) 131072 else 65536)
        }
        if ((0x180000 and changed) == 0) {
            dirty2 = dirty2 or 0x80000
        }
        // 0x92493 keeps bit 0 plus the "2" bit of all eight slots, and 599186 is 0x92492. So the
        // second argument is false only when bit 0 is clear and every slot holds its
        // 2/16/128/1024/8192/65536/524288 code. Any slot holding a 4-style code makes it true.
        if (composerImpl.O(dirty2 and 1, (0x92493 and dirty2) != 599186)) {
            composerImpl.T()
            val dirty3: Int
            // Both branches clear bits 19–21 (mask 0x380000) in the same way; they differ only in
            // the padding resource.
            if ((changed and 1) != 0 && !composerImpl.y()) {
                composerImpl.R()
                dirty3 = dirty2 and 0x380000.inv()
            } else {
                dirty3 = dirty2 and 0x380000.inv()
                // The padding is always taken from the default resource
                paddingRes = R.dimen.default_margin_very_large
            }
            composerImpl.q()
            val colorsLocal = ThemeLocals.colors
            val theme = composerImpl.j(colorsLocal) as ThemeColors?
            val backgroundColor = theme?.surfaceColors()?.background()
            val transparentColor = z3.s_2(z3.s_2.b(ColorConversions.toColor(backgroundColor), 0.0f))
            val theme2 = composerImpl.j(colorsLocal) as ThemeColors?
            val backgroundColor2 = theme2?.surfaceColors()?.background()
            val solidColor = ColorConversions.toColor(backgroundColor2)
            // Two gradient stops: the first comes from `z3.s_2.b` applied to the background with a
            // 0.0f argument, the second from the plain background. Each stop reads the colors
            // local through its own `j` call, and a missing theme passes null into `toColor`.
            val gradientColors = arrayOf(transparentColor, z3.s_2(solidColor))
            // Gradient from transparent to the background colour behind the button
            val boxModifier = f_2.F(
                j2_2.s(j2_2.d(t1.n_2.f(modifier, e0_2.x(com.bumptech.glide.d_2.F(gradientColors), 0.0f, 0.0f, 14)), 1.0f), s3.c_2.o, 2),
                0.0f, 0.0f, 0.0f, Dimensions.dimen(composerImpl, paddingRes), 7
            )
            val measurePolicy = q_2.d(s3.c_2.a, false)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materializedModifier = s3.a_2.c(composerImpl, boxModifier)
            val nodeFactory = s4.g_2.b
            // Node setup follows a fixed order that repeats throughout this object: `c0`, then
            // `k(nodeFactory)` when `S` is set or `m0()` otherwise, then the measure policy,
            // locals, hash, update and modifier setters. `p(true)` at the end closes this node.
            composerImpl.c0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.m0()
            }
            t_2.z(composerImpl, measurePolicy, s4.g_2.f)
            t_2.z(composerImpl, localMap, s4.g_2.e)
            t_2.p(composerImpl, compositeKeyHash, s4.g_2.g)
            t_2.v(composerImpl, s4.g_2.h)
            t_2.z(composerImpl, materializedModifier, s4.g_2.d)
            if (showButton) {
                composerImpl.Y(-2047196287)
                val fillModifier = j2_2.d(modifier, 1.0f)
                val alignment = s3.c_2.b
                val buttonModifier = f_2.D(
                    u_2.a.a(fillModifier, alignment),
                    Dimensions.dimen(composerImpl, R.dimen.default_margin_small), 0.0f, 2
                )
                // True only when the `buttonAction` slot (bits 16–18) holds 131072, the "4" code
                // written above for that argument.
                val actionChanged = (0x70000 and dirty3) == 131072
                var onClick = composerImpl.L()
                // The click lambda is rebuilt and stored with `j0` only when the action changed or
                // `L()` returned the `m_2.a` marker. Otherwise the stored lambda is reused.
                if (actionChanged || onClick === m_2.a) {
                    onClick = nq.h_2(23, buttonAction)
                    composerImpl.j0(onClick)
                }
                // The flags move slots into `AppButtons.Button`'s argument order. `buttonText`'s
                // slot (0x1c00) shifts right by 6 into slot 1 (0x70), `style`'s slot (0x70) shifts
                // left by 3 into slot 2 (0x380), and bits 13–15 shift right by 3 into slot 3
                // (0x1c00).
                AppButtons.Button(
                    buttonModifier, buttonText, style, null, null, 0L, onClick as r50.a_2, composerImpl,
                    ((dirty3 shr 6) and 0x70) or ((dirty3 shl 3) and 0x380) or ((dirty3 shr 3) and 0x1c00), 48
                )
                composerImpl.p(false)
            } else {
                composerImpl.Y(-2046796201)
                composerImpl.p(false)
            }
            composerImpl.p(true)
        } else {
            composerImpl.R()
        }
        val scope = composerImpl.r()
        if (scope != null) {
            // Passes the resolved `paddingRes` and the caller's original `changed`, not `dirty3`,
            // so a later invocation repeats the same flag computation.
            scope.d = a3.e_2(modifier, style, buttonText, buttonAction, paddingRes, changed, 5)
        }
    }

    fun HandlePopup(positionProvider: l_2, alignment: s3.e_2, content: l3.d_2, composer: n_2, changed: Int) {
        val composerImpl = composer as s_2
        composerImpl.a0(-1090171650)
        // When bit 8 of `changed` is set, the provider is compared with `h` instead of `f`. Either
        // way the slot gets 4 or 2.
        var dirty = if ((changed and 6) == 0) {
            (if (if ((changed and 8) == 0) composerImpl.f(positionProvider) else composerImpl.h(positionProvider)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.f(alignment)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.h(content)) 256 else 128)
        }
        // 0x93 keeps bit 0 and the "2" bits of slots 0–2 (2, 16, 128); 146 is 0x92. The condition
        // is false only when all three arguments read as unchanged and bit 0 is clear.
        if (composerImpl.O(dirty and 1, (dirty and 0x93) != 146)) {
            // The cached `k_2` is rebuilt when the alignment slot is 32, the provider slot is 4,
            // or bit 8 is set and `h(positionProvider)` returns true.
            val invalid = ((dirty and 0x70) == 32) or
                ((dirty and 0xe) == 4 || ((dirty and 8) != 0 && composerImpl.h(positionProvider)))
            var provider = composerImpl.L()
            if (invalid || provider === m_2.a) {
                provider = k_2(alignment, positionProvider)
                composerImpl.j0(provider)
            }
            // `content`'s slot (0x380) shifts left by 3 into slot 3 (0x1c00), matching its fourth
            // position in the call, and 0x180 fills slot 2.
            u5.l_2.a(
                provider as k_2, null, u5.e0_2(false, f0_2.Inherit, false), content, composerImpl,
                ((dirty shl 3) and 0x1c00) or 0x180, 2
            )
        } else {
            composerImpl.R()
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.d = t2.a_2(positionProvider, alignment, content, changed, 0)
        }
    }

    fun SelectionHandle(
        positionProvider: l_2,
        isStartHandle: Boolean,
        direction: o5.j,
        handlesCrossed: Boolean,
        touchTargetSize: Long,
        lineHeight: Float,
        modifier: r_2,
        composer: n_2,
        changed: Int,
    ) {
        // A var because the else branch below replaces it with a fixed constant; the value left
        // here is the one handed to both the popup content and the scope object.
        var size = touchTargetSize
        val composerImpl = composer as s_2
        composerImpl.a0(-466280168)
        var dirty = if ((changed and 6) == 0) {
            (if (if ((changed and 8) == 0) composerImpl.f(positionProvider) else composerImpl.h(positionProvider)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.g(isStartHandle)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.d(direction.ordinal)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.g(handlesCrossed)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or 0x2000
        }
        if ((0x180000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.f(modifier)) 1048576 else 524288)
        }
        // 0x82493 covers bit 0 and the "2" bits of slots 0–4 and 6; 533650 is 0x82492. The slot at
        // bits 16–18 is not tested.
        if (composerImpl.O(dirty and 1, (0x82493 and dirty) != 533650)) {
            composerImpl.T()
            val dirty2: Int
            if ((changed and 1) != 0 && !composerImpl.y()) {
                composerImpl.R()
                dirty2 = dirty and 0xe000.inv()
            } else {
                dirty2 = dirty and 0xe000.inv()
                size = 9205357640488583168L
            }
            composerImpl.q()
            // Start handle, Ltr, not crossed gives left. Start handle, Rtl, not crossed gives
            // right. An end handle gets the opposite, and crossing the handles swaps each case.
            val isLeft: Boolean = if (isStartHandle) {
                direction == o5.j.Ltr && !handlesCrossed || direction == o5.j.Rtl && handlesCrossed
            } else {
                !(direction == o5.j.Ltr && !handlesCrossed || direction == o5.j.Rtl && handlesCrossed)
            }
            // The popup is aligned with `s3.a_2.b` for a left handle and `s3.a_2.a` for a right
            // one.
            val handleAlignment = if (isLeft) s3.a_2.b else s3.a_2.a
            val providerDirty = dirty2 and 0xe
            // Uses the non-short-circuit `or`, so `composerImpl.g(isLeft)` runs on every pass even
            // when an earlier term is already true. Switching to `||` would change which composer
            // calls happen.
            val invalid = ((dirty2 and 0x70) == 32) or
                (providerDirty == 4 || ((dirty2 and 8) != 0 && composerImpl.h(positionProvider))) or
                composerImpl.g(isLeft)
            var semantics = composerImpl.L()
            if (invalid || semantics === m_2.a) {
                semantics = t2.b_2(positionProvider, isStartHandle, isLeft)
                composerImpl.j0(semantics)
            }
            @Suppress("UNCHECKED_CAST")
            val handleModifier = p_2.b(modifier, false, semantics as (Any?) -> Unit)
            val localConfiguration = composerImpl.j(h1_2.s) as n2_2
            // Only the provider slot (0xe) is forwarded; 0x180 fills the content slot, leaving
            // `HandlePopup` to check the alignment itself.
            HandlePopup(
                positionProvider,
                handleAlignment,
                l3.e_2.c(1365123137, t2.c_2(localConfiguration, size, isLeft, handleModifier, positionProvider), composerImpl),
                composerImpl,
                providerDirty or 0x180
            )
        } else {
            composerImpl.R()
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.d = t2.d_2(positionProvider, isStartHandle, direction, handlesCrossed, size, lineHeight, modifier, changed)
        }
    }

    fun SelectionHandleIcon(changed: Int, composer: n_2, iconVisible: r50.a_2, modifier: r_2, isLeft: Boolean) {
        val composerImpl = composer as s_2
        composerImpl.a0(2111672474)
        // Slot 0 is checked only when the caller left it empty, but `iconVisible` and `isLeft` are
        // always checked against the composer.
        val dirty = (if ((changed and 6) == 0) (if (composerImpl.f(modifier)) 4 else 2) or changed else changed) or
            (if (composerImpl.h(iconVisible)) 32 else 16) or
            (if (composerImpl.g(isLeft)) 256 else 128)
        if (composerImpl.O(dirty and 1, (dirty and 0x93) != 146)) {
            // The box size comes from `t2.e0_2.a` and `t2.e0_2.b`, and its content from `fp.a_2`
            // built from the visibility lambda and side.
            f_2.g(composerImpl, s3.a_2.a(j2_2.n(modifier, t2.e0_2.a, t2.e0_2.b), fp.a_2(iconVisible, isLeft)))
        } else {
            composerImpl.R()
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.d = ew.e_2(changed, 3, iconVisible, modifier, isLeft)
        }
    }

    fun SepaHeader(modifier: r_2, description: String, title: String, composer: n_2, changed: Int) {
        val composerImpl = composer as s_2
        composerImpl.a0(977350359)
        // No slot is computed for `modifier`; only `description` (32/16) and `title` (256/128) are
        // checked.
        val dirty = changed or (if (composerImpl.f(description)) 32 else 16) or (if (composerImpl.f(title)) 256 else 128)
        val usedModifier: r_2
        // 0x91 keeps bit 0 and the "2" bits of slots 1 and 2; 144 is 0x90. Slot 0 takes no part in
        // the test.
        if (composerImpl.O(dirty and 1, (dirty and 0x91) != 144)) {
            // The layout is built from the companion `o_2.a`, not from the `modifier` argument.
            val companion = o_2.a
            val columnModifier = f_2.D(j2_2.d(companion, 1.0f), 0.0f, Dimensions.dimen(composerImpl, R.dimen.margin_medium), 1)
            val columnArrangement = z1.k_2.c
            val columnAlignment = s3.c_2.v
            val columnPolicy = w_2.a(columnArrangement, columnAlignment, composerImpl, 0)
            val columnHash = composerImpl.T.hashCode()
            val columnLocals = composerImpl.l()
            val columnMaterialized = s3.a_2.c(composerImpl, columnModifier)
            val nodeFactory = s4.g_2.b
            composerImpl.c0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.m0()
            }
            val setMeasurePolicy = s4.g_2.f
            t_2.z(composerImpl, columnPolicy, setMeasurePolicy)
            val setLocals = s4.g_2.e
            t_2.z(composerImpl, columnLocals, setLocals)
            val setHash = s4.g_2.g
            t_2.p(composerImpl, columnHash, setHash)
            val setUpdate = s4.g_2.h
            t_2.v(composerImpl, setUpdate)
            val setModifier = s4.g_2.d
            t_2.z(composerImpl, columnMaterialized, setModifier)

            // Full-width row whose padding uses `margin_medium` as its first dimension, nested
            // inside the column opened above.
            val rowModifier = f_2.D(j2_2.d(companion, 1.0f), Dimensions.dimen(composerImpl, R.dimen.margin_medium), 0.0f, 2)
            val rowArrangement = z1.k_2.g
            val verticalAlignment = s3.c_2.o
            val rowPolicy = c2_2.a(rowArrangement, verticalAlignment, composerImpl, 6)
            val rowHash = composerImpl.T.hashCode()
            val rowLocals = composerImpl.l()
            val rowMaterialized = s3.a_2.c(composerImpl, rowModifier)
            composerImpl.c0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.m0()
            }
            t_2.z(composerImpl, rowPolicy, setMeasurePolicy)
            t_2.z(composerImpl, rowLocals, setLocals)
            // Gets the same hash and setter as the `t_2.p` call used for the outer column, in a
            // different argument order.
            y_2.B(rowHash, composerImpl, setHash, composerImpl, setUpdate)
            t_2.z(composerImpl, rowMaterialized, setModifier)

            val innerRowPolicy = c2_2.a(z1.k_2.a, verticalAlignment, composerImpl, 0)
            val innerRowHash = composerImpl.T.hashCode()
            val innerRowLocals = composerImpl.l()
            val innerRowMaterialized = s3.a_2.c(composerImpl, companion)
            composerImpl.c0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.m0()
            }
            t_2.z(composerImpl, innerRowPolicy, setMeasurePolicy)
            t_2.z(composerImpl, innerRowLocals, setLocals)
            y_2.B(innerRowHash, composerImpl, setHash, composerImpl, setUpdate)
            t_2.z(composerImpl, innerRowMaterialized, setModifier)

            val iconModifier = f_2.F(companion, 0.0f, 0.0f, Dimensions.dimen(composerImpl, R.dimen.margin_medium), 0.0f, 11)
            // Draws the `ic48_sepa` drawable with no content description, with a `margin_medium`
            // value passed as padding.
            t1.n_2.c(
                Painters.painter(R.drawable.ic48_sepa, composerImpl, 0), null, iconModifier, null, null, 0.0f, null, composerImpl,
                e4.c_2.`$stable` or 0x30, 120
            )

            val textColumnPolicy = w_2.a(columnArrangement, columnAlignment, composerImpl, 0)
            val textColumnHash = composerImpl.T.hashCode()
            val textColumnLocals = composerImpl.l()
            val textColumnMaterialized = s3.a_2.c(composerImpl, companion)
            composerImpl.c0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.m0()
            }
            t_2.z(composerImpl, textColumnPolicy, setMeasurePolicy)
            t_2.z(composerImpl, textColumnLocals, setLocals)
            y_2.B(textColumnHash, composerImpl, setHash, composerImpl, setUpdate)
            t_2.z(composerImpl, textColumnMaterialized, setModifier)

            val typographyLocal = ThemeLocals.typography
            val titleStyle = (composerImpl.j(typographyLocal) as AppTypography).titleStyle
            val colorsLocal = ThemeLocals.colors
            val theme = composerImpl.j(colorsLocal) as ThemeColors?
            val titleColor = theme?.textColors()?.primary()
            // `title`'s slot (bits 7–9) shifts right by 6 into slot 0 (0xe), the position of the
            // text argument.
            nd_2.b(
                title, null, ColorConversions.toColor(titleColor), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                composerImpl, (dirty shr 6) and 0xe, 0, 131066
            )
            val descriptionModifier = f_2.F(companion, 0.0f, Dimensions.dimen(composerImpl, R.dimen.margin_small), 0.0f, 0.0f, 13)
            // Copies the body style through `q0_2.a` with a single `pp.c_2.v` value set and every
            // other argument left at its pass-through default.
            val descriptionStyle = q0_2.a(
                (composerImpl.j(typographyLocal) as AppTypography).bodyStyle, 0L, 0L, null, null, 0L, null, null, 0,
                pp.c_2.v(18.2), null, null, 0, 16646143
            )
            val theme2 = composerImpl.j(colorsLocal) as ThemeColors?
            val descriptionColor = theme2?.textColors()?.secondary()
            // `description`'s slot (bits 4–6) shifts right by 3 into slot 0.
            nd_2.b(
                description, descriptionModifier, ColorConversions.toColor(descriptionColor), 0L, null, null, 0L, null, 0L, 0,
                false, 0, 0, descriptionStyle, composerImpl, (dirty shr 3) and 0xe, 0, 131064
            )
            // Four closes, one each for the column, row, inner row and text column opened by the
            // four `c0` calls above. They must stay balanced with those calls.
            composerImpl.p(true)
            composerImpl.p(true)
            composerImpl.p(true)
            composerImpl.p(true)
            // After composing, the scope object receives the companion, not the `modifier`
            // argument; when skipped it receives `modifier`.
            usedModifier = companion
        } else {
            composerImpl.R()
            usedModifier = modifier
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.d = bz.b_2(changed, 4, description, title, usedModifier)
        }
    }

    fun ActionSurface(modifier: r_2, onClick: r50.a_2, composer: n_2, changed: Int) {
        var usedModifier = modifier
        val composerImpl = composer as s_2
        composerImpl.a0(68599665)
        val dirty = changed or 6
        // `dirty` always has 6 set in slot 0, and 0x13 against 18 tests bit 0 and the "2" bits of
        // slots 0 and 1. `onClick` is never checked against the composer.
        if (composerImpl.O(dirty and 1, (dirty and 0x13) != 18)) {
            val content = l3.e_2.c(-939388181, k1_2(11, onClick), composerImpl)
            val companion = o_2.a
            // Receives the companion in place of `modifier`, and the same `onClick` is used both
            // here and inside the content built by `k1_2`.
            Surfaces.ClickableSurface(companion, onClick, null, null, true, content, composerImpl, 221238, 12)
            usedModifier = companion
        } else {
            composerImpl.R()
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.d = co.a_2(usedModifier, onClick, changed, 8)
        }
    }

    // ── Threads ───────────────────────────────────────────────────

    fun createBoundedExecutor(daemon: Boolean): ExecutorService {
        val cores = Runtime.getRuntime().availableProcessors()
        // The pool size is always between 2 and 4. For example, 8 cores gives min(7, 4) = 4; 2
        // cores gives min(1, 4) = 1, raised to 2; 1 core gives 0, also raised to 2.
        val poolSize = max(2, min(cores - 1, 4))
        return Executors.newFixedThreadPool(poolSize, y9.c_2(daemon))
    }

    // ── JSON payload parsing ──────────────────────────────────────

    fun parseOptionalAttribute(json: v30.e_2): z10.a_2? {
        return try {
            // Any exception from reading `attribute_name` or parsing it gives null. A present
            // attribute without `channel` and `contact` also gives null, so callers cannot tell
            // the two cases apart.
            parseChannelContact(json.c("attribute_name"))
        } catch (e: Exception) {
            null
        }
    }

    @Throws(JsonException::class)
    fun parseShapeList(json: v30.e_2): y10.u1_2 {
        // Shapes keep their JSON order, each converted by `com.bumptech.glide.d_2.z`, and
        // `text_appearance` is read separately through `d`.
        val shapeJsons = json.c("shapes").m()
        val shapes = shapeJsons.map { com.bumptech.glide.d_2.z(it) }
        val textAppearance = j3_2.a(json.d("text_appearance"))
        return y10.u1_2(shapes, textAppearance)
    }

    // ── Compose bitmap caching ────────────────────────────────────

    fun drawCachedBitmap(drawScope: w3.d_2, radius: Float): z3.f_2 {
        // Side length is twice the radius rounded up. For example, radius 10.2 becomes 11, so the
        // side is 22.
        val sizeDp = ceil(radius.toDouble()).toFloat().toInt() * 2
        var reusableBitmap = c_2.c
        var reusableCanvas = c_2.d
        var drawCache = c_2.e

        // Reset bitmap if we need a larger one than what we have allocated
        if (reusableBitmap == null || reusableCanvas == null ||
            sizeDp > reusableBitmap.a.width ||
            sizeDp > reusableBitmap.a.height
        ) {
            reusableBitmap = z_2.f(sizeDp, sizeDp, 1)
            c_2.c = reusableBitmap
            reusableCanvas = z_2.a(reusableBitmap)
            c_2.d = reusableCanvas
        }

        // Created once and reused; only its `a` parameter block is changed per call, and that
        // change is undone below.
        if (drawCache == null) {
            drawCache = b4.b_2()
            c_2.e = drawCache
        }

        val drawParams = drawCache.a
        val layoutDirection = drawScope.a.layoutDirection
        val bitmap = reusableBitmap.a
        val width = bitmap.width.toFloat()
        val height = bitmap.height.toFloat()
        // Width and height packed into one long
        val packedSize = (java.lang.Float.floatToRawIntBits(width).toLong() shl 32) or
            (java.lang.Float.floatToRawIntBits(height).toLong() and 0xffffffffL)
        // The four parameter fields are saved here and restored after drawing, so the draw cache
        // carries its earlier density, direction, canvas and size into later use.
        val previousDensity = drawParams.a
        val previousLayoutDirection = drawParams.b
        val previousCanvas = drawParams.c
        val previousSize = drawParams.d
        drawParams.a = drawScope
        drawParams.b = layoutDirection
        drawParams.c = reusableCanvas
        drawParams.d = packedSize
        // `i()` and `s()` bracket the three draw calls on the shared canvas.
        reusableCanvas.i()
        b4.d_2.q(drawCache, z3.s_2.b, 0L, drawCache.d(), 0.0f, null, 58)
        // Both of these calls receive the radius packed into both halves of a long, using the same
        // layout as `packedSize`.
        b4.d_2.q(
            drawCache, z_2.d(4278190080L), 0L,
            (java.lang.Float.floatToRawIntBits(radius).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(radius).toLong() and 0xffffffffL),
            0.0f, null, 120
        )
        b4.d_2.i(
            drawCache, z_2.d(4278190080L), radius,
            (java.lang.Float.floatToRawIntBits(radius).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(radius).toLong() and 0xffffffffL),
            null, 120
        )
        reusableCanvas.s()
        // Restores the fields in the same order they were saved.
        drawParams.a = previousDensity
        drawParams.b = previousLayoutDirection
        drawParams.c = previousCanvas
        drawParams.d = previousSize

        // Returns the shared bitmap, not a copy, so a later call can redraw or replace it.
        return reusableBitmap
    }

    // ── Device / identity helpers ─────────────────────────────────

    fun dialPhoneNumber(activity: Activity, phoneNumber: String) {
        val bundle = Bundle()
        // The number is recorded under the `call` key before the dialer opens, even if the intent
        // later fails.
        bundle.putString("call", phoneNumber)
        // Only `FIREBASE` is in the array, so one provider records the event and writes the
        // tracking log.
        for (provider in arrayOf(AnalyticsProvider.FIREBASE)) {
            provider.service.record(bundle, "user_interaction")
            TrackingLog.log("user_interaction", provider, bundle)
        }
        try {
            // `ACTION_DIAL` opens the dialer with the number filled in, and any result returns
            // with request code 22222. `fromParts` places the number as the scheme-specific part
            // of a `tel` URI.
            activity.startActivityForResult(
                Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)),
                22222
            )
        } catch (ex: Exception) {
            // Failures, such as no activity able to handle the intent, are logged and not
            // rethrown.
            x60.c_2.a.e(ex, "Could not dial phone number")
        }
    }

    fun findDisjointParent(view: View): ViewParent? {
        // The real parent takes precedence. The tag is read only when `parent` is null, and a tag
        // that is not a `ViewParent` gives null through the safe cast.
        return view.parent
            ?: (view.getTag(R.id.view_tree_disjoint_parent) as? ViewParent)
    }

    // ── Camera / sensor ───────────────────────────────────────────

    @Throws(InitializationException::class)
    fun filterCameraIds(
        source: u.k_2, selector: b0.r_2?, ids: ArrayList<String>
    ): ArrayList<String> {
        try {
            val out = ArrayList<String>()
            // Without a selector every id is copied in its original order, and no camera lookup
            // happens.
            if (selector == null) {
                for (id in ids) out.add(id)
            } else {
                // Camera that can be left out for the selector's lens facing
                val forCurrentFacing: String? = try {
                    findCameraIdForFacing(source.e, selector.b(), ids)
                } catch (e: IllegalStateException) {
                    null
                }

                val list = ArrayList<b0.q_2>()
                for (id in ids) {
                    // The excluded id is never looked up through `source.d` or offered to the
                    // selector.
                    if (id == forCurrentFacing) continue
                    val result = source.d(id)
                    list.add(result)
                }

                val filtered = selector.a(list)

                for (info in filtered) {
                    // Each entry returned by the selector is cast to `h0_2` to read back its id;
                    // any other type throws `ClassCastException`.
                    out.add((info as h0_2).d())
                }
            }
            return out
        } catch (compat: CameraAccessExceptionCompat) {
            throw InitializationException(CameraUnavailableException(compat))
        } catch (e: CameraUnavailableException) {
            throw InitializationException(e)
        }
    }

    /**
     * Picks one of the two default cameras that can be left out for the given lens facing.
     *
     * @param manager Camera manager.
     * @param facingFilter Lens facing to look for. Null value always return null.
     * @param cameraList List of camera ids.
     * @return "1" when camera "0" already faces [facingFilter] 1, "0" when camera "1" already faces
     * [facingFilter] 0, otherwise null.
     */
    @Throws(CameraAccessExceptionCompat::class)
    fun findCameraIdForFacing(
        manager: v.p_2, facingFilter: Int?, cameraList: ArrayList<*>,
    ): String? {
        // cameraList should contain the two default cameras "0" and "1"
        if (facingFilter != null && cameraList.contains("0") && cameraList.contains("1")) {
            // These values match `CameraCharacteristics` `LENS_FACING_BACK` (1) and
            // `LENS_FACING_FRONT` (0). Any other filter value, such as `LENS_FACING_EXTERNAL` (2),
            // falls through to null.
            if (facingFilter == 1) {
                if ((manager.b("0").a(CameraCharacteristics.LENS_FACING) as Int) == 1) {
                    return "1"
                }
            } else if (facingFilter == 0 &&
                (manager.b("1").a(CameraCharacteristics.LENS_FACING) as Int) == 0
            ) {
                return "0"
            }
        }
        return null
    }


    // ── Animation helpers ─────────────────────────────────────────

    fun interpolateCurve(xValues: v_2, yValues: v_2, progress: Float): Float {
        // Values outside 0..1, including NaN, throw `IllegalArgumentException` before any lookup.
        require(progress in 0f..1f) { "Invalid progress: $progress" }
        // Segment i runs from point i to point i+1, with the last point wrapping back to the
        // first, and the first matching segment wins. For x = [0.2, 0.8], progress 0.5 uses
        // segment 0, 0.1 uses the wrapped segment 1, and 0.8 matches segment 0 first.
        for (i in 0 until xValues.b) {
            val leftX = xValues.b(i)
            val rightX = xValues.b((i + 1) % xValues.b)

            // Ensure this progress is in the right range
            val inRange = if (rightX >= leftX) {
                progress in leftX..rightX
            } else {
                progress >= leftX || progress <= rightX
            }
            if (!inRange) continue

            val leftXRight = xValues.b((i + 1) % xValues.b)
            val leftYRight = yValues.b((i + 1) % xValues.b)
            val leftXLeft = xValues.b(i)
            val leftYLeft = yValues.b(i)

            // Distances to the next point, wrapped into the unit range.
            val width = r7.o_2.d(leftXRight - leftXLeft, 1f)
            val height = r7.o_2.d(leftYRight - leftYLeft, 1f)

            // A width this small can not be divided by. Assume 50% in this case.
            val progressX = if (width < 0.001f) {
                0.5f
            } else {
                r7.o_2.d(progress - leftXLeft, 1f) / width
            }

            return r7.o_2.d(height * progressX + leftYLeft, 1f)
        }
        // Reached when no segment matches. With zero points the loop never runs. With one point
        // the only segment is that single x value, so any other progress ends here.
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    // ── Preferences / validation ──────────────────────────────────

    fun applyAnalyticsSettings(mobCoreSettings: PreferencesStore) {
        // Set all preferences
        mobCoreSettings.setAll(
            mapOf(
                "k_statistical_adjust" to true,
                "k_statistical_firebase_analytics" to true,
                "k_statistical_quatato" to true
            )
        )
    }

    /**
     * Checks that all progress values lie in [0, 1] and wrap around at most once.
     */
    fun validateFloatMapping(value: v_2) {
        var withinRange = true
        val values = value.a
        // Reads the first `value.b` entries of `value.a` directly. NaN fails the range test, and
        // once any value fails, `withinRange` stays false.
        for (i in 0 until value.b) {
            withinRange = withinRange && values[i] in 0f..1f
        }

        require(withinRange) {
            "FloatMapping - Progress outside of range: ${v_2.c(value, 31)}"
        }

        var wrapped = 0
        // Counts descents between neighbours. [0.2, 0.5, 0.1] has one and passes; [0.5, 0.2, 0.8,
        // 0.1] has two and fails. This matches the single wrapped segment that `interpolateCurve`
        // can handle.
        for (i in 1 until value.b) {
            // A descent marks a wrap-around
            if (value.b(i) < value.b(i - 1)) {
                wrapped++
            }
        }

        require(wrapped <= 1) {
            "FloatMapping - Progress wraps more than once: ${v_2.c(value, 31)}"
        }
    }

    // ── JSON component model mapping ──────────────────────────────

    @Throws(JsonException::class)
    fun parseComponent(root: v30.e_2): w10.l3_2 {
        // A missing `type` throws `JsonException` before the type string is mapped through
        // `u3_2.a`.
        val type = root.b("type") ?: throw JsonException("Missing required field: 'type'")
        // Each type maps to one `w10` constructor that receives the whole root object. The `when`
        // has no else branch, so it must name every value of `y10.v3_2`.
        return when (u3_2.a(type.k())) {
            y10.v3_2.CONTAINER -> w10.b0_2(root)
            y10.v3_2.LINEAR_LAYOUT -> w10.h1_2(root)
            y10.v3_2.SCROLL_LAYOUT -> w10.e2_2(root)
            y10.v3_2.EMPTY_VIEW -> w10.g0_2(root)
            y10.v3_2.WEB_VIEW -> w10.p3_2(root)
            y10.v3_2.MEDIA -> w10.m1_2(root)
            y10.v3_2.LABEL -> w10.d1_2(root)
            y10.v3_2.LABEL_BUTTON -> w10.r0_2(root)
            y10.v3_2.IMAGE_BUTTON -> w10.o0_2(root)
            y10.v3_2.BUTTON_LAYOUT -> w10.w_2(root)
            y10.v3_2.CUSTOM_VIEW -> w10.f0_2(root)
            y10.v3_2.PAGER_CONTROLLER -> w10.s1_2(root)
            y10.v3_2.PAGER -> w10.u1_2(root)
            y10.v3_2.PAGER_INDICATOR -> w10.t1_2(root)
            y10.v3_2.STORY_INDICATOR -> w10.p2_2(root)
            y10.v3_2.ASYNC_VIEW_CONTROLLER -> w10.j(root)
            y10.v3_2.FORM_CONTROLLER -> w10.h0_2(root)
            y10.v3_2.NPS_FORM_CONTROLLER -> w10.r1_2(root)
            y10.v3_2.CHECKBOX_CONTROLLER -> w10.y_2(root)
            y10.v3_2.CHECKBOX -> w10.z_2(root)
            y10.v3_2.TOGGLE -> w10.d3_2(root)
            y10.v3_2.BASIC_TOGGLE_LAYOUT -> w10.o_2(root)
            y10.v3_2.CHECKBOX_TOGGLE_LAYOUT -> w10.a0_2(root)
            y10.v3_2.RADIO_INPUT_TOGGLE_LAYOUT -> w10.y1_2(root)
            y10.v3_2.RADIO_INPUT_CONTROLLER -> w10.w1_2(root)
            y10.v3_2.RADIO_INPUT -> w10.x1_2(root)
            y10.v3_2.TEXT_INPUT -> w10.u2_2(root)
            y10.v3_2.SCORE -> w10.c2_2(root)
            y10.v3_2.STATE_CONTROLLER -> w10.o2_2(root)
            y10.v3_2.ICON_VIEW -> w10.l0_2(root)
            y10.v3_2.SCORE_CONTROLLER -> w10.b2_2(root)
            y10.v3_2.SCORE_TOGGLE_LAYOUT -> w10.d2_2(root)
            y10.v3_2.STACK_IMAGE_BUTTON -> w10.h2_2(root)
            y10.v3_2.VIDEO_CONTROLLER -> w10.h3_2(root)
            // Reads `type` a second time only to put the raw string into the error message.
            y10.v3_2.UNKNOWN -> {
                val unknownType = root.b("type") ?: throw JsonException("Missing required field: 'type'")
                throw JsonException("Unknown view type! '${unknownType.k()}'")
            }
        }
    }

    @Throws(JsonException::class)
    fun parseChannelContact(attributeJson: v30.m_2): z10.a_2? {
        // Both fields are optional; an absent field stays null instead of throwing.
        val map = attributeJson.q()
        val channel: String? = map.b("channel").let { if (it == null) null else it.k() }
        val contact: String? = map.b("contact").let { if (it == null) null else it.k() }

        // Returns a result when at least one of the two fields is present, and null when both are
        // absent.
        if (channel != null || contact != null) {
            return z10.a_2(channel, contact)
        }
        return null
    }

    /**
     * Builds the callback URI below the given URL, using the "emob" scheme and the path
     * segments "android", [previousDomain] and "callback".
     *
     * @return the complete callback URI, or null if [newDomain] is not a valid URL
     */
    fun buildCallbackUri(previousDomain: String, newDomain: String): String? {
        val domain: String = newDomain
        // Only `newDomain` is validated; `previousDomain` is used as a path segment without any
        // check.
        if (!URLUtil.isValidUrl(domain)) {
            // Return with warning this is not valid
            Log.e("b", "The Domain is invalid and the Callback URI will not be set. You used: $domain")
            return null
        }

        // Keeps `newDomain`'s authority and path, replaces its scheme with `emob`, then appends
        // three segments. `appendPath` encodes each segment, so a slash inside `previousDomain`
        // does not create extra segments.
        val url = Uri.parse(domain)
            .buildUpon()
            .scheme("emob")
            .appendPath("android")
            .appendPath(previousDomain)
            .appendPath("callback")
            .build()

        // Logged at verbose level under the same tag as the invalid-domain error.
        Log.v("b", "The Callback URI is: $url")

        return url.toString()
    }

    @Suppress("UNCHECKED_CAST")
    fun mapToCategoryDtos(map: Map<*, *>): ArrayList<PointOfInterestCategoryDto> {
        // Sized to the map up front; entries are added in the map's iteration order.
        val res = ArrayList<PointOfInterestCategoryDto>(map.size)
        for (entry in map.entries) {
            // A key that is not a `String`, or a value that is not a `List`, throws
            // `ClassCastException` here. The list's element type is not checked.
            res.add(PointOfInterestCategoryDto(entry.key as String, entry.value as List<Nothing>))
        }
        return res
    }

    fun enableAllTrackers() {
        // Enables every `AnalyticsProvider`, unlike `dialPhoneNumber`, which records only to
        // `FIREBASE`.
        for (tracker in AnalyticsProvider.values()) { tracker.service.setEnabled(true) }
    }

}
