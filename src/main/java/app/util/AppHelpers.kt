/*
 * Gathers static helpers that share almost no state: HTTP Cache-Control parsing into g_2, choosing
 * a lazy holder by mode, a multimap kept in a j0_2 whose values are either one object or a k0_2
 * collection, Android helpers for layout suppression, handlers, bitmaps and parcels, SVG-style
 * path data parsing, JSON parsing for schedules and job configs, and Jetpack Compose UI functions.
 * The only mutable shared field is tryHiddenSuppressLayout, which setSuppressLayoutCompat clears
 * after a NoSuchMethodError. A few helpers chain together: createPath runs parsePathNodes, which
 * trims its number buffer with resizeFloatArray, and parseScheduleJson reads timestamps through
 * toTimestamp. Each composable packs its arguments into dirty bits, runs or skips its body based
 * on them, and passes an object built from its arguments to the restart scope returned by r() when
 * there is one.
 */
package app.util

import app.ui.a6_2
import app.ui.c8_2
import app.ui.ib_2
import app.ui.j3_2
import app.ui.k6
import app.ui.l6
import app.ui.m9_2
import app.ui.nd_2
import app.ui.p8_2
import app.ui.qb_2
import app.ui.ra_2

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.v_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.fragment.app.k1_2
import androidx.fragment.app.n0_2
import androidx.lifecycle.b1_2
import androidx.lifecycle.s1_2
import androidx.recyclerview.widget.x2_2

import c50.b0_2
import c50.g0_2
import c50.h_2
import c50.j
import c50.p_2
import c50.q_2
import c50.z_2

import com.bravara.ev.R
import com.urbanairship.json.JsonException

import app.merge.w0_2

import app.coroutines2.a3_2
import app.coroutines2.c0_2
import app.coroutines2.f0_2
import app.coroutines2.g1_2
import app.coroutines2.n_2
import app.coroutines2.p1_2
import app.coroutines2.s_2
import app.coroutines2.t_2
import app.coroutines2.u1_2
import app.coroutines2.z0_2
import app.coroutines2.z2_2

import app.navstate.q0_2

import e60.d_2

import app.dispatch5.y_2

import app.editing.w_2

import java.lang.reflect.InvocationTargetException
import java.util.Locale

import app.core2.c_2

import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import l40.k_2

import la.l_2

import o1.j0_2
import o1.k0_2

import okhttp3.g_2
import okhttp3.u_2

import q4.y0_2

import predicate.util.i_2
import predicate.util.o_2

import s4.e_2
import s4.f_2

import app.support3.f2_2

import v30.m_2

import app.layout2.c2_2
import app.layout2.e2_2
import app.layout2.j2_2
import app.layout2.n1_2
import app.layout2.w1_2
import app.layout2.x_2

abstract class AppHelpers {

    companion object {

        // Cleared once the hidden suppressLayout method turns out to be missing.
        @JvmField
        var tryHiddenSuppressLayout: Boolean = true
        /**
         * DEFAULT_STABILITY and the four constants after it all equal 0; as const val they are
         * inlined at every use site, so changing one means recompiling the code that reads it.
         */
        const val DEFAULT_STABILITY: Int = 0
        const val STATE_STABILITY: Int = 0
        const val ITEM_STABILITY: Int = 0
        const val VIEW_STABILITY: Int = 0
        const val ENTRY_STABILITY: Int = 0

        /**
         * Null in gives null out, so callers can pass an optional JSON lookup straight in;
         * otherwise value.k() goes through k_2.b and the result becomes the argument of a new z_2.
         * parseScheduleJson uses this for created, start and end, and only created turns a null
         * result into an error.
         */
        @JvmStatic
        fun toTimestamp(value: m_2?): z_2? {
            if (value != null) {
                val millis = k_2.b(value.k())
                return z_2(millis)
            }
            return null
        }

        /**
         * Keeps at most one d9.b_2 per c_2 holder, in its b field. The stored object is returned
         * only while its a_3 equals the database passed in; any other database builds a fresh
         * d9.b_2 and overwrites the field, so alternating two databases on one holder creates a
         * new object on every switch.
         */
        @JvmStatic
        fun getDatabaseCache(refHolder: c_2, database: SQLiteDatabase): d9.b_2 {
            val cached = refHolder.b as d9.b_2?
            if (cached != null && cached.a_3.equals(database)) {
                return cached
            }
            val created = d9.b_2(database)
            refHolder.b = created
            return created
        }

        /**
         * Picks a holder for initializer by mode: SYNCHRONIZED gets q_2, the same class
         * synchronizedLazy returns, PUBLICATION gets a p_2 and NONE a g0_2. The when has no else
         * branch, so these three cases cover every value of j; the last two are filled field by
         * field rather than through a constructor.
         */
        @JvmStatic
        fun lazy(mode: j, initializer: r50.a_2): h_2 {
            val uninitialized = b0_2.a
            return when (mode) {
                j.SYNCHRONIZED -> q_2(initializer)
                // p_2 stores the initializer in a and the b0_2.a marker in b, while g0_2 below
                // uses b and c for the same two values, so the field roles differ between the two
                // classes.
                j.PUBLICATION -> {
                    val lazyValue = p_2()
                    lazyValue.a = initializer
                    lazyValue.b = uninitialized
                    lazyValue
                }
                j.NONE -> {
                    val lazyValue = g0_2()
                    lazyValue.b = initializer
                    lazyValue.c = uninitialized
                    lazyValue
                }
            }
        }

        /**
         * Same result as lazy(j.SYNCHRONIZED, initializer), but typed as q_2 so callers can use
         * that class directly.
         */
        @JvmStatic
        fun synchronizedLazy(initializer: r50.a_2): q_2 {
            return q_2(initializer)
        }

        @JvmStatic
        fun parseCacheControl(headers: u_2): g_2 {
            val headersSize = headers.size
            var canUseHeaderValue = true
            var headerValue: String? = null
            var noCache = false
            var noStore = false
            var maxAgeSeconds = -1
            var sMaxAgeSeconds = -1
            var isPrivate = false
            var isPublic = false
            var mustRevalidate = false
            var maxStaleSeconds = -1
            var minFreshSeconds = -1
            var onlyIfCached = false
            var noTransform = false
            var isImmutable = false
            // Header names are compared ignoring case, so 'cache-control' counts too; any other
            // name reaches the continue below before its value is scanned.
            for (i in 0 until headersSize) {
                val name = headers.b(i)
                val value = headers.d(i)
                if (name.equals("Cache-Control", ignoreCase = true)) {
                    if (headerValue == null) {
                        headerValue = value
                    } else {
                        canUseHeaderValue = false
                    }
                } else {
                    if (!name.equals("Pragma", ignoreCase = true)) {
                        continue
                    }
                    canUseHeaderValue = false
                }
                // pos marks the start of the next directive. After a bare directive it lands one
                // past the separator; after an unquoted parameter it sits on the separator itself,
                // which the next pass reads as an empty directive that matches nothing before
                // moving on.
                var pos = 0
                while (pos < value.length) {
                    val length = value.length
                    var tokenEnd = pos
                    // Finds the end of the directive name: the scan stops at the first character
                    // for which h0 with "=,;" is true, or at the end of the value, where tokenEnd
                    // is pinned to value.length.
                    while (true) {
                        if (tokenEnd >= length) {
                            tokenEnd = value.length
                            break
                        }
                        if (a60.p_2.h0("=,;", value[tokenEnd])) {
                            break
                        }
                        tokenEnd++
                    }
                    // directive is the slice from pos up to tokenEnd after M0; the comparisons
                    // below ignore case, so the slice's letter case never matters.
                    val directive = a60.p_2.M0(value.substring(pos, tokenEnd)).toString()
                    val parameter: String?
                    if (tokenEnd != value.length && value[tokenEnd] != ',' && value[tokenEnd] != ';') {
                        tokenEnd++
                        val lengthAfterEquals = value.length
                        while (true) {
                            if (tokenEnd >= lengthAfterEquals) {
                                tokenEnd = value.length
                                break
                            }
                            val ch = value[tokenEnd]
                            if (ch != ' ' && ch != '\t') {
                                break
                            }
                            tokenEnd++
                        }
                        // A parameter starting with '"' runs up to quoteEnd from o0, so a ',' or
                        // ';' inside the quotes does not cut it; pos resumes one past quoteEnd.
                        if (tokenEnd < value.length && value[tokenEnd] == '"') {
                            tokenEnd++
                            val quoteEnd = a60.p_2.o0(value, '"', tokenEnd, 4)
                            parameter = value.substring(tokenEnd, quoteEnd)
                            pos = quoteEnd + 1
                        } else {
                            // An unquoted parameter runs until h0 with ",;" is true or the value
                            // ends; pos is left on that separator rather than past it.
                            val lengthOfValue = value.length
                            pos = tokenEnd
                            while (true) {
                                if (pos >= lengthOfValue) {
                                    pos = value.length
                                    break
                                }
                                if (a60.p_2.h0(",;", value[pos])) {
                                    break
                                }
                                pos++
                            }
                            parameter = a60.p_2.M0(value.substring(tokenEnd, pos)).toString()
                        }
                    } else {
                        // No parameter: tokenEnd is at the end or on ',' or ';', and stepping once
                        // more puts pos past that separator. At the end of the value this makes
                        // pos exceed value.length, which also ends the while.
                        tokenEnd++
                        pos = tokenEnd
                        parameter = null
                    }
                    // Names match ignoring case, so 'No-Cache' or 'MAX-AGE=5' are recognised; a
                    // directive with no match, the empty one included, leaves every field as it
                    // was.
                    if ("no-cache".equals(directive, ignoreCase = true)) {
                        noCache = true
                    } else if ("no-store".equals(directive, ignoreCase = true)) {
                        noStore = true
                    } else if ("max-age".equals(directive, ignoreCase = true)) {
                        // max-age, s-maxage and min-fresh hand -1 to d_2.o together with the
                        // parameter, which is null for a bare directive such as 'max-age' with no
                        // '='.
                        maxAgeSeconds = d_2.o(-1, parameter)
                    } else if ("s-maxage".equals(directive, ignoreCase = true)) {
                        sMaxAgeSeconds = d_2.o(-1, parameter)
                    } else if ("private".equals(directive, ignoreCase = true)) {
                        isPrivate = true
                    } else if ("public".equals(directive, ignoreCase = true)) {
                        isPublic = true
                    } else if ("must-revalidate".equals(directive, ignoreCase = true)) {
                        mustRevalidate = true
                    } else if ("max-stale".equals(directive, ignoreCase = true)) {
                        // max-stale hands Int.MAX_VALUE to d_2.o where the others pass -1; when
                        // the directive is absent the field still keeps its starting -1.
                        maxStaleSeconds = d_2.o(Int.MAX_VALUE, parameter)
                    } else if ("min-fresh".equals(directive, ignoreCase = true)) {
                        minFreshSeconds = d_2.o(-1, parameter)
                    } else if ("only-if-cached".equals(directive, ignoreCase = true)) {
                        onlyIfCached = true
                    } else if ("no-transform".equals(directive, ignoreCase = true)) {
                        noTransform = true
                    } else if ("immutable".equals(directive, ignoreCase = true)) {
                        isImmutable = true
                    }
                }
            }
            // The parsed flags and numbers are returned even when the raw text is dropped; only
            // the last constructor argument depends on canUseHeaderValue.
            val cacheControlHeader = if (!canUseHeaderValue) null else headerValue
            return g_2(noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic, mustRevalidate, maxStaleSeconds, minFreshSeconds, onlyIfCached, noTransform, isImmutable, cacheControlHeader)
        }

        /**
         * Builds an i7.a_2 from name plus values picked by defaultsMask: bit 2 replaces
         * corruptionHandler with null and bit 4 replaces produceMigrations with w_2(1). Example:
         * defaultsMask 6 gives a null handler and w_2(1); defaultsMask 0 passes both arguments
         * through unchanged.
         */
        @JvmStatic
        fun createWithScope(name: String, corruptionHandler: g7.a_2?, produceMigrations: com.google.firebase.datastorage.a_2?, defaultsMask: Int): i7.a_2 {
            val handler: g7.a_2? = if ((defaultsMask and 2) != 0) null else corruptionHandler
            val migrations: Function1<*, *>? = if ((defaultsMask and 4) != 0) w_2(1) else produceMigrations
            // Each call creates its own scope on Dispatchers.IO; SupervisorJob keeps one failing
            // child from cancelling its siblings in that scope. This method keeps no reference to
            // the scope beyond handing it to the new i7.a_2.
            val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            return i7.a_2(name, handler, migrations, scope)
        }

        /**
         * Removes one value from the multimap entry for key, where an entry holds either a single
         * object or a k0_2 collection. Returns false when map.g(key) is null or the single value
         * differs; the single value is compared with ==, so an equal but distinct object still
         * matches. For a k0_2 entry value goes through l, and the whole key is dropped through k
         * only when l reported a removal and g on the collection then returns true.
         */
        @JvmStatic
        fun removeMapping(map: j0_2<Any, Any>, key: Any, value: Any): Boolean {
            val existing = map.g(key) ?: return false
            if (existing is k0_2<*>) {
                val set = existing as k0_2<Any>
                val removed = set.l(value)
                if (removed && set.g()) {
                    map.k(key)
                }
                return removed
            }
            if (existing == value) {
                map.k(key)
                return true
            }
            return false
        }

        /**
         * Removes value from every entry of the multimap by walking its arrays directly. map.a is
         * read as longs that each cover eight slots, one byte per slot, and the value for slot
         * index lives in map.c[index]. Unlike removeMapping, a single value matches only by
         * identity (===), and a k0_2 entry is dropped only when g on it returns true after l has
         * run.
         */
        @JvmStatic
        fun removeValue(map: j0_2<Any, Any>, value: Any) {
            val metadata = map.a
            // lastIndex is the last long that is visited: with metadata.size 3 the groups 0 and 1
            // are walked. An array shorter than two longs skips the walk entirely.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var groupIndex = 0
                while (true) {
                    var group = metadata[groupIndex]
                    // Skip groups in which every slot is empty or deleted.
                    if ((((group.inv() shl 7) and group) and -9187201950435737472L) != -9187201950435737472L) {
                        // For groupIndex below lastIndex the difference is negative, its inverse
                        // is non-negative, the unsigned shift gives 0 and all 8 slots are read;
                        // for groupIndex == lastIndex the difference is 0, inv() is -1, the shift
                        // gives 1 and only 7 slots are read.
                        val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            // Only the lowest byte is tested and group shifts right by 8 after
                            // every slot, so the k-th pass checks slot k; a byte below 128, high
                            // bit clear, is the only case whose value is read.
                            if ((group and 0xffL) < 128L) {
                                // Slot position in the value array: groupIndex * 8 + slot, so
                                // group 2, slot 3 reads map.c[19].
                                val index = (groupIndex shl 3) + slot
                                val slotValue = map.c[index]
                                val matches: Boolean
                                // For a k0_2 entry value is removed from the collection first;
                                // map.l(index) then runs only if g on the collection returns true
                                // afterwards.
                                if (slotValue is k0_2<*>) {
                                    val set = slotValue as k0_2<Any>
                                    set.l(value)
                                    matches = set.g()
                                } else {
                                    // A plain value is removed only when it is the very same
                                    // object as value; an equal copy stays.
                                    matches = slotValue === value
                                }
                                if (matches) {
                                    map.l(index)
                                }
                            }
                            group = group shr 8
                        }
                        // A group read with fewer than 8 slots can only be the last one, so the
                        // method returns here instead of moving on.
                        if (slotCount != 8) {
                            return
                        }
                    }
                    if (groupIndex == lastIndex) {
                        return
                    }
                    groupIndex++
                }
            }
        }

        /**
         * Passes suppress to androidx.transition.k0_2.o. From API 29 on the call is made every
         * time; below 29 it is tried only while tryHiddenSuppressLayout is true, and a
         * NoSuchMethodError clears the flag so later calls in the same process return without
         * trying. Other throwables are not caught.
         */
        @JvmStatic
        fun setSuppressLayoutCompat(group: ViewGroup, suppress: Boolean) {
            if (Build.VERSION.SDK_INT >= 29) {
                androidx.transition.k0_2.o(group, suppress)
                return
            }
            if (tryHiddenSuppressLayout) {
                try {
                    androidx.transition.k0_2.o(group, suppress)
                    return
                } catch (e: NoSuchMethodError) {
                    tryHiddenSuppressLayout = false
                    return
                }
            }
        }

        /**
         * Produces a Bitmap of the drawable's intrinsic size. A BitmapDrawable whose bitmap
         * already has the requested config, or any config when config is null, is reused: returned
         * as is when its size matches, otherwise scaled with filtering. Every other case, a
         * BitmapDrawable with a different config included, draws into a new bitmap; a drawable
         * with no intrinsic size reports -1 here, which Bitmap.createBitmap rejects.
         */
        @JvmStatic
        fun drawableToBitmap(drawable: Drawable, config: Bitmap.Config?): Bitmap {
            val intrinsicWidth = drawable.intrinsicWidth
            val intrinsicHeight = drawable.intrinsicHeight
            if (drawable is BitmapDrawable) {
                if (drawable.bitmap == null) {
                    throw IllegalArgumentException("bitmap is null")
                }
                // Example: a 100x50 bitmap in a drawable reporting 200x100 comes back as a new
                // 200x100 scaled copy, while a 200x100 bitmap is returned itself, so callers must
                // not recycle the result when it may be the drawable's own bitmap.
                if (config == null || drawable.bitmap.config == config) {
                    if (intrinsicWidth == drawable.bitmap.width && intrinsicHeight == drawable.bitmap.height) {
                        return drawable.bitmap
                    }
                    return Bitmap.createScaledBitmap(drawable.bitmap, intrinsicWidth, intrinsicHeight, true)
                }
            }
            // The current bounds are saved because drawing needs the drawable at 0,0 with its
            // intrinsic size; they are put back afterwards so the caller's drawable keeps its
            // placement. An exception from draw skips the restore.
            val bounds: Rect = drawable.bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            // A null config falls back to ARGB_8888.
            val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, config ?: Bitmap.Config.ARGB_8888)
            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            drawable.draw(Canvas(bitmap))
            drawable.setBounds(left, top, right, bottom)
            return bitmap
        }

        /**
         * Draws one selectable car row: a details area with weight 0.9 holding the car image and
         * three text lines (name, model and an optional subtitle), followed, only while
         * isSelected, by a radio icon with weight 0.1. The whole row is clickable and reaches
         * onCarSelect through a remembered ni.d_2 built from the callback and car.
         */
        @JvmStatic
        fun ComposeBlock(modifier: s3.r_2, car: qm.b_2, isSelected: Boolean, onCarSelect: Function1<Any?, Unit>, composer: n_2, changed: Int) {
            val composerImpl = composer as s_2
            composerImpl.a0(-1808046646)
            // dirty gives each parameter a three-bit slot: modifier 2 or 4, car 16 or 32,
            // isSelected 128 or 256, onCarSelect 1024 or 2048, with the higher value chosen when
            // the composer's f, h or g call returns true; the caller's changed bits are ORed in as
            // well.
            val dirty = changed or (if (composerImpl.f(modifier)) 4 else 2) or (if (composerImpl.h(car)) 32 else 16) or
                (if (composerImpl.g(isSelected)) 256 else 128) or (if (composerImpl.h(onCarSelect)) 2048 else 1024)
            // 0x493 selects bit 0 and the lower bit of each slot (2, 16, 128, 1024); it equals
            // 1170 only when bit 0 is clear and every slot carries its lower value, so O gets
            // false as second argument in exactly that case.
            if (composerImpl.O(dirty and 1, (dirty and 0x493) != 1170)) {
                // The subtitle exists only when car.b and car.j are both non-null. car.b is a
                // Double truncated by toInt, so 42.9 becomes 42, and both numbers go with
                // R.string.car_selector_item_subtitle to oy.b_2.x.
                val firstRaw: Double? = car.b
                val firstNumber: Number? = if (firstRaw != null) firstRaw.toInt() else null
                val subtitle: String?
                if (firstNumber == null) {
                    // Every branch opens a Y group with its own key and closes it with p(false),
                    // so the nesting is the same whichever of the three subtitle paths runs; a new
                    // branch must keep that pairing.
                    composerImpl.Y(-332565513)
                    composerImpl.p(false)
                    subtitle = null
                } else {
                    composerImpl.Y(-332565512)
                    val firstValue = firstNumber.toInt()
                    val secondNumber: Number? = car.j
                    if (secondNumber == null) {
                        composerImpl.Y(76484309)
                        composerImpl.p(false)
                        subtitle = null
                    } else {
                        composerImpl.Y(76484310)
                        val secondValue = secondNumber.toInt()
                        subtitle = oy.b_2.x(R.string.car_selector_item_subtitle, arrayOf<Any>(firstValue, secondValue), composerImpl)
                        composerImpl.p(false)
                    }
                    composerImpl.p(false)
                }
                val fullWidthModifier = j2_2.d(modifier, 1.0f)
                // The click object is rebuilt when the onCarSelect slot holds 2048, when h(car)
                // returns true, or when L returns the d3.m_2.a marker on the first pass; otherwise
                // the object stored by j0 on an earlier pass is reused.
                val clickInvalid = ((dirty and 0x1c00) == 2048) or composerImpl.h(car)
                var rememberedClick = composerImpl.L()
                if (clickInvalid || rememberedClick === d3.m_2.a) {
                    rememberedClick = ni.d_2(2, onCarSelect, car)
                    composerImpl.j0(rememberedClick)
                }
                val clickableModifier = t1.n_2.n(fullWidthModifier, false, null, rememberedClick as r50.a_2, 15)
                val centerVertically: i_2 = s3.c_2.o
                // The row uses arrangement z1.k_2.a and alignment s3.c_2.o; rowHash and rowLocals
                // are read before the node opens because the setup below stores them on the new
                // node.
                val rowPolicy: e2_2 = c2_2.a(z1.k_2.a, centerVertically, composerImpl, 48)
                val rowHash = composerImpl.T.hashCode()
                val rowLocals: p1_2 = composerImpl.l()
                val rowModifier = s3.a_2.c(composerImpl, clickableModifier)
                val nodeFactory: f_2 = s4.g_2.b
                // Node sequence used for every layout node in this file: c0 starts the node, S
                // selects k(nodeFactory) when true and m0 otherwise, then measure policy, local
                // map, composite key hash, the h reconcile step and modifier are applied through
                // s4.g_2 setters in that order. Each such node is ended later by p(true); this row
                // ends at the last p(true) of the method, after the icon.
                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                val setMeasurePolicy: e_2 = s4.g_2.f
                t_2.z(composerImpl, rowPolicy, setMeasurePolicy)
                val setLocalMap: e_2 = s4.g_2.e
                t_2.z(composerImpl, rowLocals, setLocalMap)
                val setCompositeKeyHash: e_2 = s4.g_2.g
                t_2.p(composerImpl, rowHash, setCompositeKeyHash)
                val reconcileNode: s4.d_2 = s4.g_2.h
                t_2.v(composerImpl, reconcileNode)
                val setModifier: e_2 = s4.g_2.d
                t_2.z(composerImpl, rowModifier, setModifier)
                val emptyModifier = o_2.a
                // The details part starts from the empty modifier rather than the caller's, so the
                // caller's modifier applies only to the outer row.
                val detailsFullWidth = j2_2.d(emptyModifier, 1.0f)
                val detailsWeight = 0.9f
                // The guard fails for zero, negative and NaN weights, since NaN > 0 is false, and
                // hands the message to a2.a_2.a. A weight above Float.MAX_VALUE, meaning positive
                // infinity, is clamped before n1_2 is built.
                if (!(detailsWeight > 0.0)) {
                    a2.a_2.a("invalid weight; must be greater than zero")
                }
                val detailsModifier = detailsFullWidth.e(n1_2(if (detailsWeight > Float.MAX_VALUE) Float.MAX_VALUE else detailsWeight, true))
                val detailsAlignment: i_2 = s3.c_2.p
                // The details row spaces its children by R.dimen.margin_medium through z1.k_2.g
                // and aligns them with s3.c_2.p.
                val detailsPolicy: e2_2 = c2_2.a(z1.k_2.g(ow.c_2.r(composerImpl, R.dimen.margin_medium)), detailsAlignment, composerImpl, 48)
                val detailsHash = composerImpl.T.hashCode()
                val detailsLocals: p1_2 = composerImpl.l()
                val detailsNodeModifier = s3.a_2.c(composerImpl, detailsModifier)
                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                t_2.z(composerImpl, detailsPolicy, setMeasurePolicy)
                t_2.z(composerImpl, detailsLocals, setLocalMap)
                // y_2.B takes the composite key hash together with the h reconcile setter, doing
                // the work of the separate t_2.p and t_2.v calls used for the outer row.
                y_2.B(detailsHash, composerImpl, setCompositeKeyHash, composerImpl, reconcileNode)
                t_2.z(composerImpl, detailsNodeModifier, setModifier)
                // The image request needs a Context read from the AndroidCompositionLocals local
                // b; car.t is stored in the request's c field and car_placeholder goes to both the
                // c and b calls.
                val imageRequest = ua.h_2(composerImpl.j(AndroidCompositionLocals_androidKt.b) as Context)
                imageRequest.c = car.t
                imageRequest.c(R.drawable.car_placeholder)
                imageRequest.b(R.drawable.car_placeholder)
                // The image is sized from car_selector_car_icon_width and
                // car_selector_details_card_item_height, labelled "Car image", and uses q4.h_2.b,
                // the same scale object ProfileCard passes for its images.
                la.r_2.b(imageRequest.a(), "Car image",
                    j2_2.e(j2_2.q(emptyModifier, ow.c_2.r(composerImpl, R.dimen.car_selector_car_icon_width)),
                        ow.c_2.r(composerImpl, R.dimen.car_selector_details_card_item_height)), q4.h_2.b, composerImpl, 1572912, 4024)
                val textsModifier = j2_2.c(emptyModifier, 1.0f)
                val startAlignment: s3.h_2 = s3.c_2.v
                // Text column: children spaced by default_margin_tiny and aligned with s3.c_2.v,
                // its own modifier built with j2_2.c and 1.0f.
                val textsPolicy: x_2 = z1.w_2.a(z1.k_2.g(ow.c_2.r(composerImpl, R.dimen.default_margin_tiny)), startAlignment, composerImpl, 48)
                val textsHash = composerImpl.T.hashCode()
                val textsLocals: p1_2 = composerImpl.l()
                val textsNodeModifier = s3.a_2.c(composerImpl, textsModifier)
                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                t_2.z(composerImpl, textsPolicy, setMeasurePolicy)
                t_2.z(composerImpl, textsLocals, setLocalMap)
                y_2.B(textsHash, composerImpl, setCompositeKeyHash, composerImpl, reconcileNode)
                t_2.z(composerImpl, textsNodeModifier, setModifier)
                // A null car name is shown as an empty string rather than skipped.
                val carName: String? = car.f
                val titleText = carName ?: ""
                val typographyLocal: a3_2 = ns.d_2.b
                // Title and subtitle both use typography field q with colour h().h(), while the
                // model line uses l with h().g(); a null colour local yields a null Int, which is
                // still passed through yb.b_2.e0.
                val titleStyle: q0_2 = (composerImpl.j(typographyLocal) as ns.f_2).q
                val colorsLocal: c0_2 = ns.d_2.e
                val titleColors = composerImpl.j(colorsLocal) as gz.g_2?
                val titleColor: Int? = titleColors?.h()?.h()
                nd_2.b(titleText, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0,
                    q0_2.a(titleStyle, yb.b_2.e0(titleColor), 0L, null, null, 0L, null, null, 0, 0L, null, null, 0, 16777214), composerImpl,
                    0, 24960, 110590)
                // The model line is hr.b_2.o with car.i, a single space and car.e, the same helper
                // joinWithSpace folds with.
                val modelText = hr.b_2.o(car.i, " ", car.e)
                val modelStyle: q0_2 = (composerImpl.j(typographyLocal) as ns.f_2).l
                val modelColors = composerImpl.j(colorsLocal) as gz.g_2?
                val modelColor: Int? = modelColors?.h()?.g()
                nd_2.b(modelText, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0,
                    q0_2.a(modelStyle, yb.b_2.e0(modelColor), 0L, null, null, 0L, null, null, 0, 0L, null, null, 0, 16777214), composerImpl,
                    0, 24960, 110590)
                // The subtitle gets extra spacing from default_margin_tiny through z1.f_2.F and is
                // emitted even when empty, unlike ProfileCard, which leaves out a null subtitle.
                val subtitleModifier = z1.f_2.F(emptyModifier, 0.0f, ow.c_2.r(composerImpl, R.dimen.default_margin_tiny), 0.0f, 0.0f, 13)
                val subtitleText = subtitle ?: ""
                val subtitleStyle: q0_2 = (composerImpl.j(typographyLocal) as ns.f_2).q
                val subtitleColors = composerImpl.j(colorsLocal) as gz.g_2?
                val subtitleColor: Int? = subtitleColors?.h()?.h()
                nd_2.b(subtitleText, subtitleModifier, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0,
                    q0_2.a(subtitleStyle, yb.b_2.e0(subtitleColor), 0L, null, null, 0L, null, null, 0, 0L, null, null, 0, 16777214), composerImpl,
                    0, 24960, 110588)
                // These two p(true) calls end the text column and then the details row, so the
                // icon below becomes the row's second child.
                composerImpl.p(true)
                composerImpl.p(true)
                // The selected icon is ic24_radio_on with weight 0.1 and a size from
                // car_selector_car_selected_icon_width; with 0.9 on the details, the two split the
                // row's free width 9 to 1. When not selected only an empty group is emitted and
                // the details take the whole row.
                if (isSelected) {
                    composerImpl.Y(-477545223)
                    val iconSizeModifier = j2_2.m(emptyModifier, ow.c_2.r(composerImpl, R.dimen.car_selector_car_selected_icon_width))
                    val iconWeight = 0.1f
                    if (!(iconWeight > 0.0)) {
                        a2.a_2.a("invalid weight; must be greater than zero")
                    }
                    val iconModifier = z1.f_2.F(iconSizeModifier.e(n1_2(if (iconWeight > Float.MAX_VALUE) Float.MAX_VALUE else iconWeight, true)), 0.0f,
                        ow.c_2.r(composerImpl, R.dimen.default_margin_tiny), 0.0f, 0.0f, 13)
                    val radioPainter: e4.c_2 = ow.b_2.r(R.drawable.ic24_radio_on, composerImpl, 0)
                    val theme = composerImpl.j(ns.d_2.d) as im.b_2?
                    val themeColors: jm.g_2? = theme?.a
                    // The tint is read from theme.a.e.c only when both the theme and its a field
                    // exist; otherwise e0 receives null.
                    val iconTint: Int? = if (theme != null && themeColors != null) themeColors.e.c else null
                    a6_2.a(radioPainter, null, iconModifier, yb.b_2.e0(iconTint), composerImpl, e4.c_2.`$stable` or 0x30, 0)
                    composerImpl.p(false)
                } else {
                    composerImpl.Y(-477078828)
                    composerImpl.p(false)
                }
                composerImpl.p(true)
            } else {
                // R runs when O returned false; nothing in the body, the remembered click
                // included, is touched.
                composerImpl.R()
            }
            // The restart object fp.b_2 holds the original arguments and changed, not the computed
            // dirty bits.
            val restartScope: u1_2? = composerImpl.r()
            if (restartScope != null) {
                restartScope.d = fp.b_2(modifier, car, isSelected, onCarSelect, changed, 5)
            }
        }

        /**
         * Wraps l6.b around content that unnamed.c_2 builds from state and value. state takes slot
         * 0 (2 or 4) and value slot 1 (16 or 32); 0x13 keeps bit 0 and both lower slot bits, and
         * 18 means bit 0 clear with both lower bits set, the one case in which O gets false.
         */
        @JvmStatic
        fun SurfaceContent(state: y50.i_2, value: Float, composer: n_2, changed: Int) {
            val composerImpl = composer as s_2
            composerImpl.a0(1192621092)
            val dirty = (if (composerImpl.h(state)) 4 else 2) or changed or (if (composerImpl.c(value)) 32 else 16)
            if (composerImpl.O(dirty and 1, (dirty and 0x13) != 18)) {
                l6.b(null, null, null, l3.e_2.c(1547010296, unnamed.c_2(state, value), composerImpl), composerImpl, 3072, 7)
            } else {
                composerImpl.R()
            }
            val restartScope: u1_2? = composerImpl.r()
            if (restartScope != null) {
                restartScope.d = unnamed.c_2(state, value, changed)
            }
        }

        /**
         * Draws a banner through d50.n_2.J with a background colour from the a().c() entry of the
         * colour local, or e0(null) when the local is null. text, both callbacks, the modifier and
         * that colour are handed to mw.b_2 as content. Unlike the other parameters, onButtonClick
         * is compared only when the caller left its 0x180 bits at zero; text is compared with f
         * and the callbacks with h.
         */
        @JvmStatic
        fun DismissibleBanner(modifier: s3.r_2, text: String?, onButtonClick: r50.a_2, onCloseClick: r50.a_2, composer: n_2, changed: Int) {
            val composerImpl = composer as s_2
            composerImpl.a0(-2044886009)
            val baseDirty = (if (composerImpl.f(modifier)) 4 else 2) or changed or (if (composerImpl.f(text)) 32 else 16)
            val dirty = (if ((changed and 0x180) == 0) baseDirty or (if (composerImpl.h(onButtonClick)) 256 else 128) else baseDirty) or
                (if (composerImpl.h(onCloseClick)) 2048 else 1024)
            if (composerImpl.O(dirty and 1, (dirty and 0x493) != 1170)) {
                val themeColors = composerImpl.j(ns.d_2.e) as gz.g_2?
                val backgroundColorValue: Int? = themeColors?.a()?.c()
                val backgroundColor = yb.b_2.e0(backgroundColorValue)
                d50.n_2.J(backgroundColor, !t1.n_2.s(composerImpl),
                    l3.e_2.c(1153954919, mw.b_2(text, onButtonClick, onCloseClick, modifier, backgroundColor), composerImpl),
                    composerImpl, 384, 0)
            } else {
                composerImpl.R()
            }
            val restartScope: u1_2? = composerImpl.r()
            if (restartScope != null) {
                restartScope.d = k6(modifier, text, onButtonClick, onCloseClick, changed, 11)
            }
        }

        /**
         * Hosts a fragment in a container whose view id is generated once and remembered. When the
         * local c.j.a is not an n0_2 it stores a restart object and returns before anything is
         * remembered. Otherwise t5.i_2.a lays out a remembered a3.a3_2 factory for that id, and
         * fragmentManager, tag, the id and a remembered a3.i_2 go to d3.k0_2.a.
         */
        @JvmStatic
        fun FragmentContainer(tag: String?, createFragment: r50.a_2, composer: n_2, changed: Int) {
            val composerImpl = composer as s_2
            composerImpl.a0(991381298)
            var dirty = (if (composerImpl.f(tag)) 4 else 2) or changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.h(createFragment)) 32 else 16)
            }
            if (composerImpl.O(dirty and 1, (dirty and 0x13) != 18)) {
                // as? turns a value that is not an n0_2 into null instead of throwing.
                val activity = composerImpl.j(c.j.a) as? n0_2
                if (activity == null) {
                    // The early restart object is hs.d_2 with last argument 0, while the normal
                    // path at the end uses 1; both carry tag, createFragment and changed.
                    val restartScope: u1_2? = composerImpl.r()
                    if (restartScope != null) {
                        restartScope.d = hs.d_2(tag, createFragment, changed, 0)
                    }
                    return
                }
                val fragmentManager: k1_2 = activity.supportFragmentManager
                // View.generateViewId runs only on the first pass; the id then stays fixed across
                // recompositions, keeping the factory and the effect pointed at the same
                // container.
                var rememberedId = composerImpl.L()
                val emptyMarker: d3.g_2 = d3.m_2.a
                if (rememberedId === emptyMarker) {
                    rememberedId = View.generateViewId()
                    composerImpl.j0(rememberedId)
                }
                val containerId = (rememberedId as Number).toInt()
                val fillMaxSize: z1.j0_2 = j2_2.c
                // The factory is remembered once with no invalidation check, so it always holds
                // the id from the first pass.
                var rememberedFactory = composerImpl.L()
                if (rememberedFactory === emptyMarker) {
                    rememberedFactory = a3.a3_2(containerId, 4)
                    composerImpl.j0(rememberedFactory)
                }
                t5.i_2.a(rememberedFactory as Function1<*, *>, fillMaxSize, null, composerImpl, 54, 4)
                // The effect object is rebuilt when h(fragmentManager) is true, the tag slot holds
                // 4 or the createFragment slot holds 32, so a new tag yields a new a3.i_2 carrying
                // it.
                val effectInvalid = composerImpl.h(fragmentManager) or ((dirty and 0xe) == 4) or ((dirty and 0x70) == 32)
                var rememberedEffect = composerImpl.L()
                if (effectInvalid || rememberedEffect === emptyMarker) {
                    rememberedEffect = a3.i_2(containerId, fragmentManager, tag, createFragment)
                    composerImpl.j0(rememberedEffect)
                }
                d3.k0_2.a(fragmentManager, tag, containerId, rememberedEffect as Function1<*, *>, composerImpl)
            } else {
                composerImpl.R()
            }
            val restartScope: u1_2 = composerImpl.r() ?: return
            restartScope.d = hs.d_2(tag, createFragment, changed, 1)
        }

        /**
         * Hands every argument except the ripple colour to kr.s_2 as content inside t_2.a, with
         * the ripple colour from the g().f() entry of the colour local passed through z9.u_2.a.
         * The parameters fill slots 0 to 9 in order from modifier to highlighted, slot i having 2
         * shl (3 × i) as its lower value; a slot is compared only when the caller left its bits at
         * zero.
         */
        @JvmStatic
        fun IconWithText(modifier: s3.r_2, text: String, iconTint: Long, textColor: Long, textStyle: q0_2, iconTopPaddingRes: Int, iconRes: Int,
                         onClick: r50.a_2, highlighted: Boolean, composer: n_2, changed: Int, defaultsMask: Int) {
            val composerImpl = composer as s_2
            composerImpl.a0(608812794)
            var dirty = if ((changed and 6) == 0) (if (composerImpl.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(text)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.e(iconTint)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.e(textColor)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.f(textStyle)) 16384 else 8192)
            }
            // iconTopPaddingRes is never compared: when the caller leaves slot 5 at zero it always
            // gets 0x10000, that slot's lower value.
            if ((0x30000 and changed) == 0) {
                dirty = dirty or 0x10000
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.d(iconRes)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.h(onClick)) 8388608 else 4194304)
            }
            // Slot 8 gets both of its bits, 0x6000000, in every case. When highlighted is
            // defaulted through defaultsMask bit 0x200, slot 9 also gets both bits, 0x30000000,
            // without comparing highlighted.
            var flags = 0x6000000 or dirty
            val highlightedDefault = defaultsMask and 0x200
            if (highlightedDefault != 0) {
                flags = 0x36000000 or dirty
            } else if ((0x30000000 and changed) == 0) {
                flags = flags or (if (composerImpl.g(highlighted)) 536870912 else 268435456)
            }
            var topPaddingRes = iconTopPaddingRes
            var currentHighlighted = highlighted
            // 0x12492493 is bit 0 plus the lower bit of all ten slots and 306783378 (0x12492492)
            // is the same without bit 0; O gets false only when every slot reads its lower value
            // and bit 0 is clear.
            if (composerImpl.O(flags and 1, (flags and 0x12492493) != 306783378)) {
                composerImpl.T()
                // With changed bit 0 set and y() false, R runs and the caller's values are kept.
                // In every other case topPaddingRes becomes
                // icon_with_text_default_icon_top_padding whatever was passed, while highlighted
                // falls back to false only when defaulted.
                if ((changed and 1) != 0 && !composerImpl.y()) {
                    composerImpl.R()
                } else {
                    topPaddingRes = R.dimen.icon_with_text_default_icon_top_padding
                    if (highlightedDefault != 0) {
                        currentHighlighted = false
                    }
                }
                composerImpl.q()
                composerImpl.Y(953559587)
                // The ripple colour is resolved inside its own group keyed 953559587, closed by
                // p(false) right after.
                val themeColors = composerImpl.j(ns.d_2.e) as gz.g_2?
                val rippleColorValue: Int? = themeColors?.g()?.f()
                val rippleColor = yb.b_2.e0(rippleColorValue)
                composerImpl.p(false)
                t_2.a(z9.u_2.a(rippleColor, 0.0f, composerImpl, 2),
                    l3.e_2.c(701026874, kr.s_2(onClick, modifier, currentHighlighted, iconRes, textColor, topPaddingRes, text, iconTint, textStyle), composerImpl),
                    composerImpl, 56)
            } else {
                composerImpl.R()
            }
            val restartScope: u1_2? = composerImpl.r()
            if (restartScope != null) {
                // The restart object gets topPaddingRes and currentHighlighted, which can differ
                // from the arguments: after the default branch ran, the padding resource is the
                // fixed default.
                restartScope.d = kr.t_2(modifier, text, iconTint, textColor, textStyle, topPaddingRes, iconRes, onClick, currentHighlighted, changed, defaultsMask)
            }
        }

        /**
         * Provides three values built from entry by y7.a_2.a, v7.d_2.a_3 and y8.a_2.a_3 to t_2.b,
         * with content wrapped by a3.n0_2 together with saveableStateHolder. The skip test here
         * does not go through O.
         */
        @JvmStatic
        fun LocalOwnersProvider(entry: d8.k_2, saveableStateHolder: p3.d_2, content: l3.d_2, composer: n_2, changed: Int) {
            val composerImpl = composer as s_2
            composerImpl.a0(233973821)
            // entry takes slot 0 (2 or 4) and saveableStateHolder slot 1 (16 or 32); content is
            // never compared, so its slot bits come only from changed. 0x93 tests bit 0 and bits
            // 1, 4 and 7, and the body is skipped only when these read 146 and A() returns true.
            if ((((if (composerImpl.h(entry)) 4 else 2) or changed or (if (composerImpl.h(saveableStateHolder)) 32 else 16)) and 0x93) == 146 && composerImpl.A()) {
                composerImpl.R()
            } else {
                t_2.b(arrayOf<v_2>(y7.a_2.a.a(entry), v7.d_2.a_3.a(entry), y8.a_2.a_3.a(entry)),
                    l3.e_2.c(1808964477, a3.n0_2(13, saveableStateHolder, content), composerImpl), composerImpl, 56)
            }
            val restartScope: u1_2? = composerImpl.r()
            if (restartScope != null) {
                restartScope.d = bw.k_2(entry, saveableStateHolder, content, changed, 11)
            }
        }

        /**
         * Draws a clickable profile card: a row with a round avatar, a weighted text column
         * showing profile.a and an optional profile.b, and an optional car image from profile.d.
         * modifier defaults to the empty modifier through defaultsMask bit 1 and avatarUrl to the
         * theme's b.b through bit 4; both defaults are applied only on the branch where R does not
         * run.
         */
        @JvmStatic
        fun ProfileCard(modifier: s3.r_2?, profile: ix.y_2, avatarUrl: String?, onClick: r50.a_2, composer: n_2, changed: Int, defaultsMask: Int) {
            val composerImpl = composer as s_2
            composerImpl.a0(2128117411)
            val modifierDefault = defaultsMask and 1
            var currentModifier = modifier
            // A defaulted modifier marks slot 0 with 6 without comparing; avatarUrl is compared
            // only when not defaulted, so a defaulted one always gets 128 even if the theme value
            // has changed.
            var dirty = if (modifierDefault != 0) changed or 6 else (if (composerImpl.f(modifier)) 4 else 2) or changed
            dirty = dirty or (if (composerImpl.f(profile)) 32 else 16)
            var currentAvatarUrl = avatarUrl
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if ((defaultsMask and 4) == 0 && composerImpl.f(avatarUrl)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.h(onClick)) 2048 else 1024)
            }
            if (composerImpl.O(dirty and 1, (dirty and 0x493) != 1170)) {
                composerImpl.T()
                val emptyModifier = o_2.a
                if ((changed and 1) != 0 && !composerImpl.y()) {
                    composerImpl.R()
                } else {
                    if (modifierDefault != 0) {
                        currentModifier = emptyModifier
                    }
                    if ((defaultsMask and 4) != 0) {
                        val theme = composerImpl.j(ns.d_2.d) as im.b_2?
                        currentAvatarUrl = theme?.b?.b
                    }
                }
                composerImpl.q()
                // The card clip shape comes from z9.u_2.C(...).d.f through h2.e_2.b; the
                // background from a().e(), the click handler with onClick, the tag "profile.view"
                // through yb.b_2.v and z1.f_2.B with c.f are then layered on in that order.
                val shapedModifier = w3.h_2.b(currentModifier, h2.e_2.b(z9.u_2.C(composerImpl).d.f))
                val cardColors: gz.g_2? = z9.u_2.E(composerImpl)
                val cardBackgroundValue: Int? = cardColors?.a()?.e()
                val cardBackground = yb.b_2.e0(cardBackgroundValue)
                val rectangleShape: z3.k0_2 = z3.z_2.b
                val cardModifier = z1.f_2.B(yb.b_2.v(t1.n_2.n(t1.n_2.g(shapedModifier, cardBackground, rectangleShape), false, null, onClick, 15), "profile.view", composerImpl),
                    z9.u_2.C(composerImpl).c.f)
                // Row children are spaced by the b.f size from z9.u_2.C and aligned with s3.c_2.p;
                // the same node sequence as in ComposeBlock follows.
                val rowPolicy: e2_2 = c2_2.a(z1.k_2.g(z9.u_2.C(composerImpl).b.f), s3.c_2.p, composerImpl, 48)
                val rowHash = composerImpl.T.hashCode()
                val rowLocals: p1_2 = composerImpl.l()
                val rowModifier = s3.a_2.c(composerImpl, cardModifier)
                val nodeFactory: f_2 = s4.g_2.b
                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                val setMeasurePolicy: e_2 = s4.g_2.f
                t_2.z(composerImpl, rowPolicy, setMeasurePolicy)
                val setLocalMap: e_2 = s4.g_2.e
                t_2.z(composerImpl, rowLocals, setLocalMap)
                val setCompositeKeyHash: e_2 = s4.g_2.g
                t_2.p(composerImpl, rowHash, setCompositeKeyHash)
                val reconcileNode: s4.d_2 = s4.g_2.h
                t_2.v(composerImpl, reconcileNode)
                val setModifier: e_2 = s4.g_2.d
                t_2.z(composerImpl, rowModifier, setModifier)
                // The avatar is sized from a.g with j2_2.m, clipped to circleShape, given a
                // background from a().j() and a border of width e.b in colour b().c() on the same
                // circle.
                val avatarSizeModifier = j2_2.m(emptyModifier, z9.u_2.C(composerImpl).a.g)
                val circleShape: h2.d_2 = h2.e_2.a
                val avatarClipModifier = w3.h_2.b(avatarSizeModifier, circleShape)
                val avatarColors: gz.g_2? = z9.u_2.E(composerImpl)
                val avatarBackgroundValue: Int? = avatarColors?.a()?.j()
                val avatarBackgroundModifier = t1.n_2.g(avatarClipModifier, yb.b_2.e0(avatarBackgroundValue), rectangleShape)
                val borderWidth = z9.u_2.C(composerImpl).e.b
                val borderColors: gz.g_2? = z9.u_2.E(composerImpl)
                val borderColorValue: Int? = borderColors?.b()?.c()
                val avatarModifier = t1.n_2.h(avatarBackgroundModifier, borderWidth, yb.b_2.e0(borderColorValue), circleShape)
                // Groups Z(1004188389) and Z(-105413282) enclose the avatar image and are closed
                // by the two p(false) calls after la.r_2.d.
                composerImpl.Z(1004188389)
                val centerAlignment: s3.j = s3.c_2.e
                val imageLoader: ka.i_2 = la.r_2.f(la.s_2.a, composerImpl)
                composerImpl.Z(-105413282)
                // l_2 receives currentAvatarUrl together with la.r_2.a and the loader from
                // la.r_2.f; a null URL, possible when the theme supplies none, still goes through
                // the same call.
                val avatarImage = l_2(currentAvatarUrl, la.r_2.a, imageLoader)
                val defaultTransform: kr.x_2 = la.j.Z
                val cropScale: y0_2 = q4.h_2.b
                la.r_2.d(avatarImage, avatarModifier, defaultTransform, centerAlignment, cropScale, composerImpl, 1572912, 48)
                composerImpl.p(false)
                composerImpl.p(false)
                if (!(1.0f > 0.0)) {
                    a2.a_2.a("invalid weight; must be greater than zero")
                }
                // The text column takes weight 1 through n1_2(1.0f, true), so it fills the width
                // the avatar and car image leave; its modifier starts from that weight element
                // rather than from emptyModifier.
                val textsWeight = n1_2(1.0f, true)
                val textsPolicy: x_2 = z1.w_2.a(z1.k_2.c, s3.c_2.v, composerImpl, 0)
                val textsHash = composerImpl.T.hashCode()
                val textsLocals: p1_2 = composerImpl.l()
                val textsModifier = s3.a_2.c(composerImpl, textsWeight)
                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                t_2.z(composerImpl, textsPolicy, setMeasurePolicy)
                t_2.z(composerImpl, textsLocals, setLocalMap)
                y_2.B(textsHash, composerImpl, setCompositeKeyHash, composerImpl, reconcileNode)
                t_2.z(composerImpl, textsModifier, setModifier)
                // Title line: j2_2.g with 24, style h from z9.u_2.D copied with o5.i_2 built from
                // o5.f_2.b, colour h().g().
                val titleModifier = j2_2.g(emptyModifier, 24, 0.0f, 2)
                val title = profile.a
                val baseTitleStyle: q0_2 = z9.u_2.D(composerImpl).h
                val lineHeightAlignment = o5.f_2.b
                val titleStyle = q0_2.a(baseTitleStyle, 0L, 0L, null, null, 0L, null, null, 0, 0L, null, o5.i_2(lineHeightAlignment, 0, 0), 0, 15728639)
                val titleColors: gz.g_2? = z9.u_2.E(composerImpl)
                val titleColorValue: Int? = titleColors?.h()?.g()
                nd_2.b(title, titleModifier, yb.b_2.e0(titleColorValue), 0L, null, null, 0L, null, 0L, 2, false, 1, 0, titleStyle, composerImpl, 48, 24960,
                    110584)
                val subtitle = profile.b
                // A null profile.b emits only an empty group, leaving the title as the column's
                // sole child.
                if (subtitle == null) {
                    composerImpl.Y(1251111309)
                    composerImpl.p(false)
                } else {
                    composerImpl.Y(1251111310)
                    val subtitleModifier = j2_2.g(emptyModifier, 20, 0.0f, 2)
                    val subtitleStyle: q0_2 = z9.u_2.D(composerImpl).l
                    val subtitleColor: Long
                    // profile.c switches the subtitle colour to the theme's a.c.b; otherwise it
                    // comes from h().h(). If the theme or its a field is null, e0 receives null.
                    if (profile.c) {
                        composerImpl.Y(-882321310)
                        val theme: im.b_2? = z9.u_2.B(composerImpl)
                        val themeColors: jm.g_2? = theme?.a
                        val highlightColorValue: Int? = if (theme != null && themeColors != null) themeColors.c.b else null
                        subtitleColor = yb.b_2.e0(highlightColorValue)
                        composerImpl.p(false)
                    } else {
                        composerImpl.Y(-882196008)
                        val subtitleColors: gz.g_2? = z9.u_2.E(composerImpl)
                        val subtitleColorValue: Int? = subtitleColors?.h()?.h()
                        subtitleColor = yb.b_2.e0(subtitleColorValue)
                        composerImpl.p(false)
                    }
                    nd_2.b(subtitle, subtitleModifier, subtitleColor, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, subtitleStyle, composerImpl, 48, 24960, 110584)
                    composerImpl.p(false)
                }
                composerImpl.p(true)
                // The car image comes after the text column has been closed by p(true), as the
                // row's third child, and only when profile.d is non-null; a.g is used for both
                // j2_2.e and j2_2.q and the clip rounding comes from b.c.
                val carImageUrl = profile.d
                if (carImageUrl == null) {
                    composerImpl.Y(1919688736)
                    composerImpl.p(false)
                } else {
                    composerImpl.Y(1919688737)
                    val imageRequest = ua.h_2(composerImpl.j(AndroidCompositionLocals_androidKt.b) as Context)
                    imageRequest.c = carImageUrl
                    imageRequest.c(R.drawable.car_placeholder)
                    imageRequest.b(R.drawable.car_placeholder)
                    val request: ua.i_2 = imageRequest.a()
                    val carImageModifier = w3.h_2.b(j2_2.q(j2_2.e(emptyModifier, z9.u_2.C(composerImpl).a.g), z9.u_2.C(composerImpl).a.g),
                        h2.e_2.b(z9.u_2.C(composerImpl).b.c))
                    val carImageColors: gz.g_2? = z9.u_2.E(composerImpl)
                    val carImageBackgroundValue: Int? = carImageColors?.a()?.k()
                    la.r_2.b(request, "Car image",
                        z1.f_2.B(t1.n_2.g(carImageModifier, yb.b_2.e0(carImageBackgroundValue), rectangleShape), z9.u_2.C(composerImpl).b.c), cropScale, composerImpl,
                        1572912, 4024)
                    composerImpl.p(false)
                }
                // Ends the row node opened for the card.
                composerImpl.p(true)
            } else {
                composerImpl.R()
            }
            val restartScope: u1_2? = composerImpl.r()
            if (restartScope != null) {
                // The restart object gets the resolved currentModifier and currentAvatarUrl along
                // with the original defaultsMask.
                restartScope.d = a3.e_2(currentModifier, profile, currentAvatarUrl, onClick, changed, defaultsMask, 4)
            }
        }

        /**
         * Lays out a pager: it remembers an item provider, a page count provider, a measure
         * policy, a semantics state, a fling wrapper and a bring-into-view object, each rebuilt
         * only when the state or the arguments it depends on change, then passes itemProvider, a
         * modifier chain and the measure policy to d2.n_2.a. dirty covers slots 0 to 9, modifier
         * through pageSpacing, and dirty1 slots 0 to 6, pageSize through pageContent.
         */
        @JvmStatic
        fun Pager(modifier: s3.r_2, state: e2.b0_2, contentPadding: w1_2, orientation: f2_2, flingBehavior: w1.g_2, userScrollEnabled: Boolean,
                  overscrollEffect: t1.i_2, pageSpacing: Float, pageSize: e2.g_2, pageNestedScrollConnection: l4.a_2, verticalAlignment: i_2,
                  snapPosition: w1.n_2, pageContent: l3.d_2, composer: n_2, changed: Int, changed1: Int) {
            // horizontalAlignment is fixed to s3.c_2.X and never comes from a caller; it still
            // occupies slot 3 of dirty1 and takes part in the measure policy check below.
            val horizontalAlignment: s3.h_2 = s3.c_2.X
            val composerImpl = composer as s_2
            composerImpl.a0(-572816025)
            var dirty = if ((changed and 6) == 0) changed or (if (composerImpl.f(modifier)) 4 else 2) else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.f(contentPadding)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                // Slot 3 of dirty compares the constant false, slot 8 the constant 0 and slot 2 of
                // dirty1 the constant null, so those slots follow the composer's answer for fixed
                // values.
                dirty = dirty or (if (composerImpl.g(false)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.d(orientation.ordinal)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composerImpl.f(flingBehavior)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composerImpl.g(userScrollEnabled)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composerImpl.f(overscrollEffect)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composerImpl.d(0)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composerImpl.c(pageSpacing)) 536870912 else 268435456)
            }
            var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composerImpl.f(pageSize)) 4 else 2) else changed1
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composerImpl.h(pageNestedScrollConnection)) 32 else 16)
            }
            if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (composerImpl.h(null)) 256 else 128)
            }
            if ((changed1 and 0xc00) == 0) {
                dirty1 = dirty1 or (if (composerImpl.f(horizontalAlignment)) 2048 else 1024)
            }
            if ((changed1 and 0x6000) == 0) {
                dirty1 = dirty1 or (if (composerImpl.f(verticalAlignment)) 16384 else 8192)
            }
            if ((changed1 and 0x30000) == 0) {
                dirty1 = dirty1 or (if (composerImpl.f(snapPosition)) 131072 else 65536)
            }
            if ((changed1 and 0x180000) == 0) {
                dirty1 = dirty1 or (if (composerImpl.h(pageContent)) 1048576 else 524288)
            }
            // Skipping needs both words settled: 0x12492493 against 306783378 for dirty, and
            // 0x92493 against 599186 (0x92492) for the seven slots of dirty1; one differing slot
            // in either word makes the second argument to O true.
            if (composerImpl.O(dirty and 1, (dirty and 0x12492493) != 306783378 || (0x92493 and dirty1) != 599186)) {
                // stateBits is the state slot of dirty; 32 means the higher value was chosen for
                // state, which rebuilds both count providers, the fling wrapper and the
                // bring-into-view object.
                val stateBits = dirty and 0x70
                var rememberedItemCount = composerImpl.L()
                val emptyMarker: d3.g_2 = d3.m_2.a
                // The item count and page count providers differ only in the second argument to
                // dq.j, 1 here and 2 below.
                if (stateBits == 32 || rememberedItemCount === emptyMarker) {
                    rememberedItemCount = dq.j(state, 1)
                    composerImpl.j0(rememberedItemCount)
                }
                val itemCountProvider = rememberedItemCount as r50.a_2
                // Repacks bits for the provider check: dirty shifted right by 3 moves state's slot
                // (16 or 32) into slot 0 (2 or 4), so 32 becomes 4; dirty1 shifted right by 15
                // moves snapPosition's slot 5 into slot 0 and pageContent's slot 6 into slot 1,
                // and dirty1 and 0x380 keeps the fixed null's slot 2.
                val shiftedDirty = dirty shr 3
                val stateFlags = shiftedDirty and 0xe
                val contentFlags = dirty1 shr 15
                val providerFlags = stateFlags or (contentFlags and 0x70) or (dirty1 and 0x380)
                val latestContent: z0_2 = t_2.x(pageContent, composerImpl)
                val latestKey: z0_2 = t_2.x(null, composerImpl)
                // Each test of the form '(slot xor 6) > 4 && call, or slot == 4' reads one slot: 4
                // counts as changed with no call, 2 as unchanged with no call, and 0 or a slot
                // with its 8 bit set falls back to calling the composer. Example: slot 0 of
                // providerFlags equal to 0 gives 0 xor 6 = 6 > 4, so f(state) decides. f on the
                // latest content, key and item count provider can also force a rebuild.
                val providerInvalid = ((((providerFlags and 0xe) xor 6) > 4 && composerImpl.f(state)) || (providerFlags and 6) == 4) or
                    composerImpl.f(latestContent) or composerImpl.f(latestKey) or composerImpl.f(itemCountProvider)
                var rememberedProvider = composerImpl.L()
                // On rebuild, the content and key holders and the item count provider go into
                // e2.c_2 held by t_2.j with policy d3.g_2.e; c8_2 pairs that value with state in a
                // second t_2.j value, and p8_2 exposes it through a reference to z2_2's getValue.
                if (providerInvalid || rememberedProvider === emptyMarker) {
                    val stateClass = z2_2::class.java
                    val equalityPolicy: d3.g_2 = d3.g_2.e
                    val intervalContent: f0_2 = t_2.j(equalityPolicy, e2.c_2(latestContent, latestKey, itemCountProvider, 0))
                    val itemProviderState: f0_2 = t_2.j(equalityPolicy, c8_2(26, intervalContent, state))
                    rememberedProvider = p8_2(0, 6, stateClass, itemProviderState, "value", "getValue()Ljava/lang/Object;")
                    composerImpl.j0(rememberedProvider)
                }
                val itemProvider = rememberedProvider as y50.m_2
                // The coroutine scope from d3.k0_2.i is remembered once and never rebuilt; it
                // reaches the measure policy and, when scrolling is enabled, qb_2.
                var rememberedScope = composerImpl.L()
                if (rememberedScope === emptyMarker) {
                    rememberedScope = d3.k0_2.i(composerImpl)
                    composerImpl.j0(rememberedScope)
                }
                val coroutineScope = rememberedScope as CoroutineScope
                var rememberedPageCount = composerImpl.L()
                if (stateBits == 32 || rememberedPageCount === emptyMarker) {
                    rememberedPageCount = dq.j(state, 2)
                    composerImpl.j0(rememberedPageCount)
                }
                val pageCountProvider = rememberedPageCount as r50.a_2
                val dirtyShifted9 = dirty shr 9
                val dirty1Shifted15 = dirty1 shl 15
                // policyFlags gathers the slots the measure policy depends on into one word: dirty
                // and 0xfff0 keeps slots 1 to 4, state through orientation; dirty shifted right by
                // 9 moves slots 8 and 9 to bits 16-21; dirty1 shifted left by 21 and by 15 places
                // pageSize at bits 22-24, horizontalAlignment at 25-27 and verticalAlignment at
                // 28-30.
                val policyFlags = (dirty and 0xfff0) or (dirtyShifted9 and 0x70000) or (dirtyShifted9 and 0x380000) or ((dirty1 shl 21) and 0x1c00000) or
                    (dirty1Shifted15 and 0xe000000) or (dirty1Shifted15 and 0x70000000)
                // Trace: with state's higher value, policyFlags and 0x70 equals 32 and
                // stateInvalid is true without calling f(state); with the lower value 16 it is
                // false, and with 0 the result of f(state) decides.
                val stateInvalid = (((policyFlags and 0x70) xor 0x30) > 32 && composerImpl.f(state)) || (policyFlags and 0x30) == 32
                val policyInvalid = ((((policyFlags and 0x380) xor 0x180) > 256 && composerImpl.f(contentPadding)) || (policyFlags and 0x180) == 256) or stateInvalid or
                    ((((policyFlags and 0x1c00) xor 0xc00) > 2048 && composerImpl.g(false)) || (policyFlags and 0xc00) == 2048) or
                    ((((0xe000 and policyFlags) xor 0x6000) > 16384 && composerImpl.d(orientation.ordinal)) || (policyFlags and 0x6000) == 16384) or
                    ((((policyFlags and 0xe000000) xor 0x6000000) > 67108864 && composerImpl.f(horizontalAlignment)) || (policyFlags and 0x6000000) == 67108864) or
                    ((((policyFlags and 0x70000000) xor 0x30000000) > 536870912 && composerImpl.f(verticalAlignment)) || (policyFlags and 0x30000000) == 536870912) or
                    ((((policyFlags and 0x380000) xor 0x180000) > 1048576 && composerImpl.c(pageSpacing)) || (policyFlags and 0x180000) == 1048576) or
                    ((((policyFlags and 0x1c00000) xor 0xc00000) > 8388608 && composerImpl.f(pageSize)) || (policyFlags and 0xc00000) == 8388608) or
                    ((((contentFlags and 0xe) xor 6) > 4 && composerImpl.f(snapPosition)) || (contentFlags and 6) == 4) or composerImpl.f(pageCountProvider)
                // measureInvalid adds the fixed 0 from slot 8 and a fresh f(coroutineScope) check
                // to policyInvalid; any true rebuilds the e2.r_2 measure policy.
                val measureInvalid = ((((policyFlags and 0x70000) xor 0x30000) > 131072 && composerImpl.d(0)) || (policyFlags and 0x30000) == 131072) or
                    policyInvalid or composerImpl.f(coroutineScope)
                var rememberedPolicy = composerImpl.L()
                // The measure policy receives state, orientation, contentPadding, pageSpacing,
                // pageSize, itemProvider, the page count provider, verticalAlignment, snapPosition
                // and the scope; horizontalAlignment only takes part in the check above.
                if (measureInvalid || rememberedPolicy === emptyMarker) {
                    rememberedPolicy = e2.r_2(state, orientation, contentPadding, pageSpacing, pageSize, itemProvider, pageCountProvider, verticalAlignment, snapPosition, coroutineScope)
                    composerImpl.j0(rememberedPolicy)
                }
                val measurePolicy = rememberedPolicy as d2.f0_2
                val vertical = f2_2.Vertical
                val isVertical = orientation == vertical
                // Semantics depend on state and on whether orientation equals Vertical; any other
                // orientation value counts as not vertical.
                val semanticInvalid = (((stateFlags xor 6) > 4 && composerImpl.f(state)) || (shiftedDirty and 6) == 4) or composerImpl.g(isVertical)
                var rememberedSemantics = composerImpl.L()
                if (semanticInvalid || rememberedSemantics === emptyMarker) {
                    rememberedSemantics = e2.e_2(state, isVertical)
                    composerImpl.j0(rememberedSemantics)
                }
                val semanticState = rememberedSemantics as w0_2
                // The fling wrapper is rebuilt only from stateBits or from flingBehavior's slot 5
                // holding 131072; neither value is compared by the composer here, so a slot left
                // at 0 never forces a rebuild.
                val flingInvalid = (stateBits == 32) or ((dirty and 0x70000) == 131072)
                var rememberedFling = composerImpl.L()
                if (flingInvalid || rememberedFling === emptyMarker) {
                    rememberedFling = e2.g0_2(flingBehavior, state)
                    composerImpl.j0(rememberedFling)
                }
                val pagerFlingBehavior = rememberedFling as e2.g0_2
                // bringIntoViewSpec is read from the composition local v1.u_2.a, so a different
                // value provided higher up rebuilds e2.i_2 through the f check.
                val bringIntoViewSpec = composerImpl.j(v1.u_2.a) as v1.s_2
                val bringIntoViewInvalid = (stateBits == 32) or composerImpl.f(bringIntoViewSpec)
                var rememberedBringIntoView = composerImpl.L()
                if (bringIntoViewInvalid || rememberedBringIntoView === emptyMarker) {
                    rememberedBringIntoView = e2.i_2(state, bringIntoViewSpec)
                    composerImpl.j0(rememberedBringIntoView)
                }
                val pagerBringIntoView = rememberedBringIntoView as e2.i_2
                val emptyModifier = o_2.a
                val beyondBoundsModifier: s3.r_2
                // With scrolling disabled both the beyond-bounds element and the extra a5.p_2.b
                // element become the empty modifier, and userScrollEnabled goes on as false to the
                // semantics and t1.n_2.u calls.
                if (userScrollEnabled) {
                    composerImpl.Y(-853822717)
                    // boundsFlags joins state's repacked slot 0 with slot 8 of dirty shifted right
                    // by 21 into slot 1; that slot always describes the fixed 0 passed to d.
                    val boundsFlags = stateFlags or ((dirty shr 21) and 0x70)
                    val boundsStateInvalid = (((boundsFlags and 0xe) xor 6) > 4 && composerImpl.f(state)) || (boundsFlags and 6) == 4
                    val boundsInvalid = ((((boundsFlags and 0x70) xor 0x30) > 32 && composerImpl.d(0)) || (boundsFlags and 0x30) == 32) or boundsStateInvalid
                    var rememberedBounds = composerImpl.L()
                    if (boundsInvalid || rememberedBounds === emptyMarker) {
                        rememberedBounds = e2.h_2(state)
                        composerImpl.j0(rememberedBounds)
                    }
                    // The beyond-bounds element is built from the remembered e2.h_2, state.x and
                    // orientation.
                    beyondBoundsModifier = d2.n_2.m(rememberedBounds as e2.h_2, state.x, orientation)
                    composerImpl.p(false)
                } else {
                    composerImpl.Y(-853392933)
                    composerImpl.p(false)
                    beyondBoundsModifier = emptyModifier
                }
                // The chain is built in this order: the caller's modifier, state.A, state.y,
                // semantics for itemProvider, then a5.p_2.b with qb_2 when scrolling is enabled,
                // the beyond-bounds element, t1.n_2.u with overscroll and fling, m4.k0_2.b with
                // ib_2, and last l4.f_2.a with pageNestedScrollConnection.
                val semanticsModifier = d2.n_2.n(modifier.e(state.A).e(state.y), itemProvider, semanticState, orientation, userScrollEnabled)
                d2.n_2.a(itemProvider,
                    l4.f_2.a(t1.n_2.u((if (userScrollEnabled) semanticsModifier.e(a5.p_2.b(emptyModifier, false, qb_2(orientation == vertical, state, coroutineScope, 1))) else semanticsModifier.e(emptyModifier))
                        .e(beyondBoundsModifier), state, orientation, overscrollEffect, userScrollEnabled, pagerFlingBehavior, state.r, pagerBringIntoView)
                        .e(m4.k0_2.b(emptyModifier, state, ib_2(state, 2))), pageNestedScrollConnection, null),
                    state.v, measurePolicy, composerImpl, 0)
            } else {
                composerImpl.R()
            }
            val restartScope: u1_2? = composerImpl.r()
            if (restartScope != null) {
                restartScope.d = e2.d_2(modifier, state, contentPadding, orientation, flingBehavior, userScrollEnabled, overscrollEffect, pageSpacing, pageSize,
                    pageNestedScrollConnection, verticalAlignment, snapPosition, pageContent, changed, changed1)
            }
        }

        /**
         * Obtains an e8.a_2 view model from the current ViewModelStoreOwner, created on first use
         * with the remembered initializer e20.q_2(7), sets its b field to a kb.e_2 wrapping
         * saveableStateHolder, and then calls saveableStateHolder.d with viewModel.a and content.
         */
        @JvmStatic
        fun SaveableStateProvider(saveableStateHolder: p3.d_2, content: l3.d_2, composer: n_2, changed: Int) {
            val composerImpl = composer as s_2
            composerImpl.a0(832919318)
            val dirty = (if (composerImpl.h(saveableStateHolder)) 4 else 2) or changed or (if (composerImpl.h(content)) 32 else 16)
            // The body is skipped only when both slots hold their lower values (0x13 masked equals
            // 18) and A() returns true; in every other case the lookup and the b assignment run
            // again.
            if ((dirty and 0x13) == 18 && composerImpl.A()) {
                composerImpl.R()
            } else {
                // The initializer is remembered once with no invalidation, so the same e20.q_2
                // instance is registered on every pass.
                var rememberedInitializer = composerImpl.L()
                if (rememberedInitializer === d3.m_2.a) {
                    rememberedInitializer = e20.q_2(7)
                    composerImpl.j0(rememberedInitializer)
                }
                val initializer = rememberedInitializer as Function1<*, *>
                // A null result from y7.a_2.a throws IllegalStateException with the
                // LocalViewModelStoreOwner message, so this composable needs an owner provided
                // above it.
                val owner: s1_2 = y7.a_2.a(composerImpl)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val viewModelClass: KClass<e8.a_2> = e8.a_2::class
                val factoryBuilder = r8.u_2(2)
                factoryBuilder.a(e8.a_2::class, initializer)
                // Creation extras come from the owner's defaultViewModelCreationExtras when it is
                // an androidx.lifecycle.q_2, otherwise from x7.a_2.b.
                val viewModel = oz.a_2.C(viewModelClass, owner, factoryBuilder.c(),
                    if (owner is androidx.lifecycle.q_2) owner.defaultViewModelCreationExtras else x7.a_2.b, composerImpl) as e8.a_2
                // b is overwritten with a new kb.e_2 on every pass that runs the body, so it
                // always wraps the current holder.
                viewModel.b = kb.e_2(saveableStateHolder)
                // Flags for d are repacked: dirty shifted left by 6 moves the holder's slot 0 into
                // slot 2 (4 becomes 256), and dirty and 0x70 keeps content in slot 1.
                saveableStateHolder.d(viewModel.a, content, composerImpl, ((dirty shl 6) and 0x380) or (dirty and 0x70))
            }
            val restartScope: u1_2? = composerImpl.r()
            if (restartScope != null) {
                restartScope.d = a00.c_2(saveableStateHolder, content, changed, 21)
            }
        }

        /**
         * Reads the value under key from this.a().b(key), observed through t50.a_2.T, and when it
         * is non-null passes it to onResult, first calling c(null, key) if consume is set. The
         * check runs inside composition on every pass where the body runs, so with consume false
         * the same value reaches onResult again on each such pass.
         */
        @JvmStatic
        fun d8.k_2.ObserveNavResult(key: String?, consume: Boolean, onResult: Function1<Any?, Unit>, composer: n_2, changed: Int) {
            val composerImpl = composer as s_2
            composerImpl.a0(-1341336689)
            var dirty = if ((changed and 6) == 0) (if (composerImpl.h(this)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(key)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.g(consume)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.h(onResult)) 2048 else 1024)
            }
            if (composerImpl.O(dirty and 1, (dirty and 0x493) != 1170)) {
                // The value comes from the state T returns; a null value ends the body with no
                // call.
                val result = t50.a_2.T(this.a().b(key), composerImpl).value
                if (result != null) {
                    if (consume) {
                        this.a().c(null, key)
                    }
                    onResult.invoke(result)
                }
            } else {
                composerImpl.R()
            }
            val restartScope: u1_2? = composerImpl.r()
            if (restartScope != null) {
                restartScope.d = j3_2(this, key, consume, onResult, changed, 3)
            }
        }

        /**
         * Same flow as ObserveNavResult, but the entry comes from j() on the receiver's b; a null
         * entry or a null b(key) result emits an empty group and skips observation.
         */
        @JvmStatic
        fun d8.b0_2.ObserveBackStackResult(key: String?, consume: Boolean, onResult: Function1<Any?, Unit>, composer: n_2, changed: Int) {
            val backStack: g8.f_2 = this.b
            val composerImpl = composer as s_2
            composerImpl.a0(365036826)
            var dirty = if ((changed and 6) == 0) (if (composerImpl.h(this)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(key)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.g(consume)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.h(onResult)) 2048 else 1024)
            }
            if (composerImpl.O(dirty and 1, (dirty and 0x493) != 1170)) {
                // If j() returns null or b(key) gives null, resultState stays null and neither
                // consume nor onResult runs.
                val entry: d8.k_2? = backStack.j()
                val liveData: b1_2? = entry?.a()?.b(key)
                val resultState: z2_2?
                if (liveData == null) {
                    composerImpl.Y(-44876489)
                    composerImpl.p(false)
                    resultState = null
                } else {
                    composerImpl.Y(-1386920950)
                    resultState = t50.a_2.T(liveData, composerImpl)
                    composerImpl.p(false)
                }
                if (resultState != null) {
                    val result = resultState.value
                    if (result != null) {
                        // Consumption calls j() again instead of reusing entry, so it targets
                        // whatever entry j() returns at that moment.
                        if (consume) {
                            backStack.j()?.a()?.c(null, key)
                        }
                        onResult.invoke(result)
                    }
                }
            } else {
                composerImpl.R()
            }
            val restartScope: u1_2? = composerImpl.r()
            if (restartScope != null) {
                restartScope.d = j3_2(this, key, consume, onResult, changed, 2)
            }
        }

        /**
         * Draws an optional divider, then a column with a header row, title text plus either
         * titleAction or, when expandable is true, a toggle, and the content below it. Defaults by
         * defaultsMask bit: 0x1 modifier empty, 0x2 divider colour z3.s_2.i, 0x10 titleStyle l
         * from typography, 0x20 toggleText "", 0x40 showDivider true, 0x80 expandable false, 0x100
         * titleAction null, 0x200 collapsedLimit 100; title and titleColor have none.
         */
        @JvmStatic
        fun ExpandableSection(modifier: s3.r_2?, dividerColor: Long, title: String, titleColor: Long, titleStyle: q0_2?, toggleText: String?,
                              showDivider: Boolean, expandable: Boolean?, titleAction: r50.d_2?, collapsedLimit: Int, content: r50.d_2,
                              composer: n_2, changed: Int, defaultsMask: Int) {
            val composerImpl = composer as s_2
            composerImpl.a0(1518027394)
            val modifierDefault = defaultsMask and 1
            var currentModifier = modifier
            var dirty: Int
            // A defaulted parameter fills its slot with both bits, 6 for slot 0 or 0x30 for slot
            // 1, instead of calling the composer; titleStyle differs, getting 8192 and later
            // having its slot cleared with 0xe000.inv().
            if (modifierDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            val dividerColorDefault = defaultsMask and 2
            var currentDividerColor = dividerColor
            if (dividerColorDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.e(dividerColor)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.f(title)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.e(titleColor)) 2048 else 1024)
            }
            var currentTitleStyle = titleStyle
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if ((defaultsMask and 0x10) == 0 && composerImpl.f(titleStyle)) 16384 else 8192)
            }
            val toggleTextDefault = defaultsMask and 0x20
            if (toggleTextDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composerImpl.f(toggleText)) 131072 else 65536)
            }
            val showDividerDefault = defaultsMask and 0x40
            var currentShowDivider = showDivider
            if (showDividerDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composerImpl.g(showDivider)) 1048576 else 524288)
            }
            val expandableDefault = defaultsMask and 0x80
            if (expandableDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composerImpl.f(expandable)) 8388608 else 4194304)
            }
            val titleActionDefault = defaultsMask and 0x100
            if (titleActionDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composerImpl.h(titleAction)) 67108864 else 33554432)
            }
            val collapsedLimitDefault = defaultsMask and 0x200
            var currentCollapsedLimit = collapsedLimit
            if (collapsedLimitDefault != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composerImpl.d(collapsedLimit)) 536870912 else 268435456)
            }
            val resolvedToggleText: String?
            val resolvedExpandable: Boolean?
            val resolvedTitleAction: r50.d_2?
            if (composerImpl.O(dirty and 1, (dirty and 0x12492493) != 306783378)) {
                composerImpl.T()
                val emptyModifier = o_2.a
                // With changed bit 0 set and y() false, R runs and every argument is kept as
                // passed, a null titleStyle included; the titleStyle slot is still cleared when it
                // was defaulted.
                if ((changed and 1) != 0 && !composerImpl.y()) {
                    composerImpl.R()
                    resolvedToggleText = toggleText
                    resolvedExpandable = expandable
                    if ((defaultsMask and 0x10) != 0) {
                        dirty = dirty and 0xe000.inv()
                    }
                    resolvedTitleAction = titleAction
                } else {
                    // Resolves each masked argument; since showDivider defaults to true and
                    // expandable to false, a section built with all defaults shows a divider but
                    // no toggle and invokes content directly.
                    if (modifierDefault != 0) {
                        currentModifier = emptyModifier
                    }
                    if (dividerColorDefault != 0) {
                        currentDividerColor = z3.s_2.i
                    }
                    if ((defaultsMask and 0x10) != 0) {
                        currentTitleStyle = (composerImpl.j(ns.d_2.b) as ns.f_2).l
                        dirty = dirty and 0xe000.inv()
                    }
                    resolvedToggleText = if (toggleTextDefault != 0) "" else toggleText
                    currentShowDivider = if (showDividerDefault != 0) true else showDivider
                    resolvedExpandable = if (expandableDefault != 0) false else expandable
                    resolvedTitleAction = if (titleActionDefault != 0) null else titleAction
                    if (collapsedLimitDefault != 0) {
                        currentCollapsedLimit = 100
                    }
                }
                composerImpl.q()
                // The divider uses divider_height and currentDividerColor through m9_2.j; (dirty
                // shl 3) and 0x380 moves the divider colour's slot 1 into slot 2 for that call.
                if (currentShowDivider) {
                    composerImpl.Y(1843887021)
                    m9_2.j(null, ow.c_2.r(composerImpl, R.dimen.divider_height), currentDividerColor, composerImpl, (dirty shl 3) and 0x380, 1)
                    composerImpl.p(false)
                } else {
                    composerImpl.Y(1843997536)
                    composerImpl.p(false)
                }
                // The limit state is created once from the first pass's collapsedLimit and not
                // rewritten here; a later collapsedLimit only reaches the toggle object, which is
                // rebuilt when slot 9 holds 536870912.
                var rememberedLimit = composerImpl.L()
                val emptyMarker: d3.g_2 = d3.m_2.a
                if (rememberedLimit === emptyMarker) {
                    rememberedLimit = g1_2(currentCollapsedLimit)
                    composerImpl.j0(rememberedLimit)
                }
                val limitState = rememberedLimit as g1_2
                // The expanded flag starts false and lives in the remembered t_2.s value, so it
                // keeps its value across recompositions.
                var rememberedExpanded = composerImpl.L()
                if (rememberedExpanded === emptyMarker) {
                    rememberedExpanded = t_2.s(false)
                    composerImpl.j0(rememberedExpanded)
                }
                val expandedState = rememberedExpanded as z0_2
                // The outer column follows the same node sequence as in ComposeBlock, with
                // arrangement z1.k_2.c and alignment s3.c_2.v; the header row and content column
                // below repeat it.
                val paddedModifier = z1.f_2.F(currentModifier, ow.c_2.r(composerImpl, R.dimen.margin_medium), 0.0f, 0.0f, 0.0f, 14)
                val topArrangement: z1.g_2 = z1.k_2.c
                val startAlignment: s3.h_2 = s3.c_2.v
                val columnPolicy: x_2 = z1.w_2.a(topArrangement, startAlignment, composerImpl, 0)
                val columnHash = composerImpl.T.hashCode()
                val columnLocals: p1_2 = composerImpl.l()
                val columnModifier = s3.a_2.c(composerImpl, paddedModifier)
                val nodeFactory: f_2 = s4.g_2.b
                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                val setMeasurePolicy: e_2 = s4.g_2.f
                t_2.z(composerImpl, columnPolicy, setMeasurePolicy)
                val setLocalMap: e_2 = s4.g_2.e
                t_2.z(composerImpl, columnLocals, setLocalMap)
                val setCompositeKeyHash: e_2 = s4.g_2.g
                t_2.p(composerImpl, columnHash, setCompositeKeyHash)
                val reconcileNode: s4.d_2 = s4.g_2.h
                t_2.v(composerImpl, reconcileNode)
                val setModifier: e_2 = s4.g_2.d
                t_2.z(composerImpl, columnModifier, setModifier)
                val headerModifier = j2_2.d(currentModifier, 1.0f)
                val headerPolicy: e2_2 = c2_2.a(z1.k_2.g, s3.c_2.p, composerImpl, 54)
                val headerHash = composerImpl.T.hashCode()
                val headerLocals: p1_2 = composerImpl.l()
                val headerNodeModifier = s3.a_2.c(composerImpl, headerModifier)
                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                t_2.z(composerImpl, headerPolicy, setMeasurePolicy)
                t_2.z(composerImpl, headerLocals, setLocalMap)
                y_2.B(headerHash, composerImpl, setCompositeKeyHash, composerImpl, reconcileNode)
                t_2.z(composerImpl, headerNodeModifier, setModifier)
                // Flags for the title are repacked: title's slot 2 shifted right by 6 lands in
                // slot 0 (256 becomes 4), titleColor's slot 3 shifted right by 3 lands in slot 2,
                // and titleStyle's slot 4 shifted left by 9 lands at bits 22-24.
                nd_2.b(title, z1.f_2.D(t1.n_2.p(emptyModifier, true, null), 0.0f, ow.c_2.r(composerImpl, R.dimen.default_margin_medium_small), 1),
                    titleColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, currentTitleStyle, composerImpl, ((dirty shr 6) and 0xe) or ((dirty shr 3) and 0x380),
                    (dirty shl 9) and 0x1c00000, 131064)
                // titleAction takes precedence: when it is non-null the toggle is never shown,
                // even with expandable true; its slot 8 shifted right by 24 lands in slot 0 for
                // sg.a_2.v.
                if (resolvedTitleAction != null) {
                    composerImpl.Y(-1696680251)
                    sg.a_2.v((dirty shr 24) and 0xe, resolvedTitleAction, composerImpl, false)
                } else {
                    composerImpl.Y(-1696613353)
                    // resolvedExpandable is a Boolean?, so only an explicit true counts; null and
                    // false both leave out the toggle.
                    if (resolvedExpandable == true) {
                        composerImpl.Y(-1696573425)
                        val expanded = expandedState.value as Boolean
                        val limitChanged = (dirty and 0x70000000) == 536870912
                        var rememberedToggle = composerImpl.L()
                        // The toggle is built from expandedState, currentCollapsedLimit and
                        // limitState, sharing limitState with the z1.f_2.c call that lays out the
                        // content.
                        if (limitChanged || rememberedToggle === emptyMarker) {
                            rememberedToggle = cs.h_2(expandedState, currentCollapsedLimit, 0, limitState)
                            composerImpl.j0(rememberedToggle)
                        }
                        // toggleText's slot 5 shifted right by 12 lands in slot 1 for pr.a_2.b,
                        // which also receives the expanded value read above.
                        pr.a_2.b((dirty shr 12) and 0x70, composerImpl, resolvedToggleText, rememberedToggle as r50.a_2, expanded)
                        composerImpl.p(false)
                    } else {
                        composerImpl.Y(-1696316838)
                        composerImpl.p(false)
                    }
                    composerImpl.p(false)
                }
                composerImpl.p(true)
                val contentModifier = z1.f_2.F(currentModifier, 0.0f, 0.0f, ow.c_2.r(composerImpl, R.dimen.margin_medium), 0.0f, 11)
                val contentPolicy: x_2 = z1.w_2.a(topArrangement, startAlignment, composerImpl, 0)
                val contentHash = composerImpl.T.hashCode()
                val contentLocals: p1_2 = composerImpl.l()
                val contentNodeModifier = s3.a_2.c(composerImpl, contentModifier)
                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                t_2.z(composerImpl, contentPolicy, setMeasurePolicy)
                t_2.z(composerImpl, contentLocals, setLocalMap)
                y_2.B(contentHash, composerImpl, setCompositeKeyHash, composerImpl, reconcileNode)
                t_2.z(composerImpl, contentNodeModifier, setModifier)
                // Expandable content is wrapped in ra_2 and laid out by z1.f_2.c with
                // limitState.h(), on a modifier built from j2_2.d, q1.f0_2.a and j2_2.s with
                // s3.c_2.o; otherwise content is invoked directly with flags 6.
                if (resolvedExpandable == true) {
                    composerImpl.Y(316688862)
                    z1.f_2.c(j2_2.s(q1.f0_2.a(j2_2.d(emptyModifier, 1.0f), null, 3), s3.c_2.o, 2), null, null, null, 0, limitState.h(),
                        l3.e_2.c(310358934, ra_2(content, 2), composerImpl), composerImpl, 1572864, 30)
                    composerImpl.p(false)
                } else {
                    composerImpl.Y(317017059)
                    content.invoke(composerImpl, 6)
                    composerImpl.p(false)
                }
                // z1.f_2.g adds one more element sized by margin_medium through j2_2.e before the
                // content column closes.
                z1.f_2.g(composerImpl, j2_2.e(emptyModifier, ow.c_2.r(composerImpl, R.dimen.margin_medium)))
                composerImpl.p(true)
                // These two p(true) calls end the content column and then the outer column; the
                // header row was ended earlier.
                composerImpl.p(true)
            } else {
                // When O returns false the unresolved arguments go to the restart object, so
                // defaults are resolved again on the next pass that runs the body.
                composerImpl.R()
                resolvedToggleText = toggleText
                resolvedExpandable = expandable
                resolvedTitleAction = titleAction
            }
            val restartScope: u1_2? = composerImpl.r()
            if (restartScope != null) {
                // The restart object receives the resolved values together with the original
                // defaultsMask.
                restartScope.d = cs.i_2(currentModifier, currentDividerColor, title, titleColor, currentTitleStyle, resolvedToggleText, currentShowDivider,
                    resolvedExpandable, resolvedTitleAction, currentCollapsedLimit, content, changed, defaultsMask)
            }
        }

        /**
         * Reads a nullable Parcelable in the layout writeTypedObject produces: a non-zero marker
         * int means creator reads the object next, 0 means null. Reader and writer must be used as
         * a pair, or the marker int shifts every later read.
         */
        @JvmStatic
        fun readTypedObject(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel)
            }
            return null
        }

        /**
         * Writes 1 followed by the object with flags 0, or only 0 for null.
         */
        @JvmStatic
        fun writeTypedObject(parcel: Parcel, parcelable: Parcelable?) {
            if (parcelable != null) {
                parcel.writeInt(1)
                parcelable.writeToParcel(parcel, 0)
                return
            }
            parcel.writeInt(0)
        }

        /**
         * Adds value under key in the multimap: the first value is stored alone, a second distinct
         * object turns the entry into a k0_2 holding both, and later values are added to that
         * k0_2. Example: adding A twice keeps the single A, since the check is identity; adding B
         * next gives a k0_2 with A and B.
         */
        @JvmStatic
        fun addMapping(map: j0_2<Any, Any>, key: Any, value: Any) {
            // A negative index from f is treated as a free slot whose position is its bitwise
            // complement, so -4 becomes slot 3, and only then is the key written into b.
            val index = map.f(key)
            val isNew = index < 0
            val existing: Any? = if (isNew) null else map.c[index]
            var newValue: Any = value
            if (existing != null) {
                if (existing is k0_2<*>) {
                    (existing as k0_2<Any>).a(value)
                    newValue = existing
                } else if (existing !== value) {
                    val set = k0_2<Any>()
                    set.a(existing)
                    set.a(value)
                    newValue = set
                } else {
                    newValue = existing
                }
            }
            if (isNew) {
                val slot = index.inv()
                map.b[slot] = key
                map.c[slot] = newValue
                return
            }
            // An existing key only has its value replaced in c; the key array is left as it is.
            map.c[index] = newValue
        }

        /**
         * Fills in one missing requested dimension from the source aspect ratio. Examples: 400x200
         * with reqWidth 100 and reqHeight 0 gives height 200/400x100 = 50; reqWidth 0 and
         * reqHeight 300 give width 400/200x300 = 600. When both are non-zero they come back
         * unchanged with no ratio applied. Only zeros are rejected; negative values pass through.
         */
        @JvmStatic
        fun calculateTargetSize(width: Int, height: Int, reqWidth: Int, reqHeight: Int): l40.s_2 {
            if (width == 0 || height == 0) {
                throw IllegalArgumentException("Failed to calculate target size! width and height must be greater than zero.")
            }
            if (reqWidth == 0 && reqHeight == 0) {
                throw IllegalArgumentException("Failed to calculate target size! reqWidth and reqHeight may not both be zero.")
            }
            // The division is done in double and toInt truncates toward zero: a 333x100 source
            // with reqWidth 0 and reqHeight 50 gives 333/100x50 = 166.5, returned as 166.
            val targetWidth = if (reqWidth == 0) (width.toDouble() / height * reqHeight).toInt() else reqWidth
            val targetHeight = if (reqHeight == 0) (height.toDouble() / width * reqWidth).toInt() else reqHeight
            return l40.s_2(targetWidth, targetHeight)
        }

        /**
         * Keeps the values for which oz.c_2.G returns true, in their original order, and joins
         * them with " " for SPACE or ", " for COMMA through d50.o_2.v0; any other separator value
         * throws NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun joinNonBlank(separator: d00.f_2, vararg values: String?): String {
            val filtered = ArrayList<String?>()
            for (value in values) {
                if (oz.c_2.G(value)) {
                    filtered.add(value)
                }
            }
            val delimiter: String = when (separator) {
                d00.f_2.SPACE -> " "
                d00.f_2.COMMA -> ", "
                else -> throw NoWhenBranchMatchedException()
            }
            return d50.o_2.v0(filtered, delimiter, null, null, null, 62)
        }

        /**
         * Folds values left to right with hr.b_2.o(accumulator, " ", next), starting from
         * values[0]; a single value comes back as is and an empty call throws
         * UnsupportedOperationException. Example: ("a", "b", "c") goes through o("a", " ", "b")
         * and then o(that result, " ", "c").
         */
        @JvmStatic
        fun joinWithSpace(vararg values: String): String {
            if (values.isEmpty()) {
                throw UnsupportedOperationException("Empty array can't be reduced.")
            }
            var accumulator = values[0]
            val lastIndex = values.size - 1
            var index = 1
            // The guard covers a one-element array, where lastIndex is 0 and the loop would
            // otherwise read values[1].
            if (1 <= lastIndex) {
                while (true) {
                    accumulator = hr.b_2.o(accumulator, " ", values[index])
                    if (index == lastIndex) {
                        return accumulator
                    }
                    index++
                }
            }
            return accumulator
        }

        /**
         * Returns a new empty j0_2 of the kind addMapping, removeMapping and removeValue take.
         */
        @JvmStatic
        fun createEmptyMap(): j0_2<Any, Any> {
            return j0_2()
        }

        /**
         * Returns a new array of newSize holding the first min(newSize, length) values; growing
         * leaves zeros at the end and shrinking drops the tail. Example: [1, 2, 3] resized to 2
         * gives [1, 2], to 5 gives [1, 2, 3, 0, 0]. The input array is not changed.
         */
        @JvmStatic
        fun resizeFloatArray(values: FloatArray, newSize: Int): FloatArray {
            if (newSize < 0) {
                throw IllegalArgumentException()
            }
            val length = values.size
            if (length < 0) {
                throw ArrayIndexOutOfBoundsException()
            }
            val copyLength = Math.min(newSize, length)
            val result = FloatArray(newSize)
            System.arraycopy(values, 0, result, 0, copyLength)
            return result
        }

        /**
         * Builds a Handler on looper. API 28 and later use androidx.core.view.j.a; older versions
         * call the hidden Handler(Looper, Callback, boolean) constructor by reflection with a null
         * callback and true for the async flag.
         */
        @JvmStatic
        fun createHandler(looper: Looper): Handler {
            if (Build.VERSION.SDK_INT >= 28) {
                return androidx.core.view.j.a(looper)
            }
            try {
                val parameterTypes = arrayOf<Class<*>>(Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE)
                return Handler::class.java.getDeclaredConstructor(*parameterTypes).newInstance(looper, null, java.lang.Boolean.TRUE)
            } catch (e: IllegalAccessException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                return Handler(looper)
            } catch (e: InstantiationException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                return Handler(looper)
            } catch (e: NoSuchMethodException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                return Handler(looper)
            } catch (e: InvocationTargetException) {
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                if (cause is Error) {
                    throw cause
                }
                throw RuntimeException(cause)
            }
        }

        /**
         * Splits path data into g6.f_2 nodes, one per command letter with its numbers. start and
         * end bracket each command: end scans to the next letter, the text between is trimmed and
         * parsed, then start moves to that letter. Examples: "M0 0z" gives M with [0, 0] and z
         * with none; "" gives an empty array; a lone "z" gives one node through the final check.
         */
        @JvmStatic
        fun parsePathNodes(pathData: String): Array<g6.f_2> {
            val list = ArrayList<g6.f_2>()
            // end starts at 1 so the first character, normally the first command letter, is never
            // taken as the end of a previous command.
            var start = 0
            var end = 1
            while (end < pathData.length) {
                // Advance to the next command letter; 'e'/'E' belong to exponents.
                while (end < pathData.length) {
                    val ch = pathData[end]
                    // (c - 90)(c - 65) <= 0 holds exactly for codes 65 to 90, 'A' to 'Z', and the
                    // second product for 97 to 122, 'a' to 'z', because a product of two
                    // differences is at most zero only between its bounds.
                    if (((ch.code - 90) * (ch.code - 65) <= 0 || (ch.code - 122) * (ch.code - 97) <= 0) && ch != 'e' && ch != 'E') {
                        break
                    }
                    end++
                }
                // The command text keeps its letter at index 0; surrounding whitespace is trimmed
                // before the empty check, so a blank run produces no node.
                val command = (pathData.substring(start, end) as java.lang.String).trim()
                if (command.isNotEmpty()) {
                    val params: FloatArray
                    // z and Z take no numbers and get an empty array without any parsing.
                    if (command[0] != 'z' && command[0] != 'Z') {
                        try {
                            // parsed is sized to the command length, an upper bound on the count
                            // since each number needs at least one character; resizeFloatArray
                            // cuts off the unused tail afterwards.
                            val parsed = FloatArray(command.length)
                            val length = command.length
                            var count = 0
                            // Parsing starts after the command letter. Each pass extracts one
                            // number: the inner loop stops at a space or comma, at a '-' that is
                            // not the first character and does not follow 'e' or 'E', or at a
                            // second '.'. Example: "l10-5.5.5" yields 10, -5.5 and .5.
                            var startPosition = 1
                            while (startPosition < length) {
                                var isPrevExponent = false
                                var foundDot = false
                                var foundSeparator = false
                                var endWithNegOrDot = false
                                var currentIndex = startPosition
                                while (currentIndex < command.length) {
                                    val ch = command[currentIndex]
                                    if (ch != ' ') {
                                        if (ch != 'E' && ch != 'e') {
                                            when (ch) {
                                                ',' -> {
                                                    isPrevExponent = false
                                                    foundSeparator = true
                                                }
                                                '-' -> {
                                                    // A '-' right after 'e' or 'E' stays inside the
                                                    // number, so "1e-3" parses as the single value
                                                    // 0.001.
                                                    if (currentIndex != startPosition && !isPrevExponent) {
                                                        foundSeparator = true
                                                        endWithNegOrDot = true
                                                    }
                                                    isPrevExponent = false
                                                }
                                                '.' -> {
                                                    // A second '.' ends the number before it and starts
                                                    // a new one at that dot, so "0.5.5" gives 0.5 and
                                                    // 0.5.
                                                    if (!foundDot) {
                                                        foundDot = true
                                                    } else {
                                                        foundSeparator = true
                                                        endWithNegOrDot = true
                                                    }
                                                    isPrevExponent = false
                                                }
                                                else -> isPrevExponent = false
                                            }
                                        } else {
                                            isPrevExponent = true
                                        }
                                    } else {
                                        // Spaces and commas end a number and are skipped; two
                                        // separators in a row produce an empty slice, which the
                                        // startPosition < currentIndex check drops, so "1,,2"
                                        // gives 1 and 2.
                                        isPrevExponent = false
                                        foundSeparator = true
                                    }
                                    if (foundSeparator) {
                                        break
                                    }
                                    currentIndex++
                                }
                                if (startPosition < currentIndex) {
                                    parsed[count] = java.lang.Float.parseFloat(command.substring(startPosition, currentIndex))
                                    count++
                                }
                                // After a '-' or a second '.', the next number starts on that
                                // character; after a space or comma it starts one past it.
                                startPosition = if (endWithNegOrDot) currentIndex else currentIndex + 1
                            }
                            params = resizeFloatArray(parsed, count)
                        } catch (e: NumberFormatException) {
                            throw RuntimeException(y_2.s("error in parsing \"", command, "\""), e)
                        }
                    } else {
                        params = FloatArray(0)
                    }
                    list.add(g6.f_2(command[0], params))
                }
                // start moves to the letter the scan found and end steps past it, so the next scan
                // begins at the character after that letter.
                start = end
                end++
            }
            // Handles a final one-character command: when the loop ended with end exactly one past
            // start and start still inside the string, the character at start, such as a trailing
            // z, is added with no numbers.
            if (end - start == 1 && start < pathData.length) {
                list.add(g6.f_2(pathData[start], FloatArray(0)))
            }
            return list.toTypedArray()
        }

        /**
         * Converts path data to a Path by parsing nodes and handing them to g6.f_2.b. Only
         * failures inside g6.f_2.b are wrapped with the full path data; parse errors from
         * parsePathNodes come out unwrapped, already naming the failing command.
         */
        @JvmStatic
        fun createPath(pathData: String): Path {
            val path = Path()
            val nodes = parsePathNodes(pathData)
            try {
                g6.f_2.b(nodes, path)
                return path
            } catch (e: RuntimeException) {
                throw RuntimeException("Error in parsing " + pathData, e)
            }
        }

        /**
         * Builds a new array of the same length whose elements come from the g6.f_2 constructor
         * taking a node; the source array itself is not modified.
         */
        @JvmStatic
        fun copyPathNodes(source: Array<g6.f_2>): Array<g6.f_2> {
            return Array(source.size) { i ->
                g6.f_2(source[i])
            }
        }

        /**
         * Builds an i20.t_2 from a JSON value. created must yield a non-null timestamp and id must
         * be present; otherwise JsonException is thrown. Most other fields become null when
         * absent, and the original value also goes to ScheduleDataParser.parseData. Each typed
         * field runs a when over a fixed KClass, so the branch for that class is the one taken,
         * such as the String branch for id.
         */
        @JvmStatic
        @Throws(JsonException::class)
        fun parseScheduleJson(value: m_2): i20.t_2 {
            // json is the q() view of value; each b result below is null-checked before use, and a
            // null is treated as the field being absent.
            val json = value.q()
            val created = toTimestamp(json.b("created"))
            if (created == null) {
                val message = hr.b_2.p("Invalid created date string ", json.b("created"))
                throw JsonException(message)
            }
            val createdMillis = created.a
            // A null id lookup throws JsonException "Missing required field: 'id'"; with idType
            // fixed to String::class the value comes from idJson.k().
            val idJson = json.b("id") ?: throw JsonException("Missing required field: 'id'")
            val idType: KClass<*> = String::class
            val id: String? = when (idType) {
                String::class -> idJson.k()
                CharSequence::class -> idJson.k()
                Boolean::class -> idJson.b(false) as Any? as String?
                Long::class -> idJson.h(0L) as Any? as String?
                z_2::class -> z_2(idJson.h(0L)) as Any? as String?
                Double::class -> idJson.c(0.0) as Any? as String?
                Float::class -> idJson.d(0.0f) as Any? as String?
                java.lang.Integer::class -> idJson.e(0) as Any? as String?
                c50.w_2::class -> c50.w_2(idJson.e(0)) as Any? as String?
                v30.b_2::class -> (idJson.m() ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as Any? as String?
                v30.e_2::class -> (idJson.n() ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as Any? as String?
                m_2::class -> idJson as Any? as String?
                else -> throw JsonException("Invalid type 'String' for field 'id'")
            }
            // triggers is read with d rather than b and is not null-checked; each element is cast
            // to m_2 and parsed with n20.m_2.EXECUTION, keeping array order.
            val triggersJson = json.d("triggers").p()
            val triggers = ArrayList<Any?>(d50.p_2.U(triggersJson, 10))
            val triggerValues = triggersJson.a
            val triggerCount = triggerValues.size
            var triggerIndex = 0
            while (triggerIndex < triggerCount) {
                val item = triggerValues[triggerIndex]
                triggerIndex++
                triggers.add(b0.z_2.A(item as m_2, n20.m_2.EXECUTION))
            }
            // group, priority and the later typed optional fields follow one pattern: absent gives
            // null, present goes through the when on a fixed class (String, Integer, Long, z_2 or
            // Boolean) whose matching branch does the read.
            val groupJson = json.b("group")
            val group: String? = if (groupJson == null) null else {
                val groupType: KClass<*> = String::class
                when (groupType) {
                    String::class -> groupJson.k()
                    CharSequence::class -> groupJson.k()
                    Boolean::class -> groupJson.b(false) as Any? as String?
                    Long::class -> groupJson.h(0L) as Any? as String?
                    z_2::class -> z_2(groupJson.h(0L)) as Any? as String?
                    Double::class -> groupJson.c(0.0) as Any? as String?
                    Float::class -> groupJson.d(0.0f) as Any? as String?
                    java.lang.Integer::class -> groupJson.e(0) as Any? as String?
                    Int::class -> groupJson.e(0) as Any? as String?
                    c50.w_2::class -> c50.w_2(groupJson.e(0)) as Any? as String?
                    v30.b_2::class -> groupJson.m() as Any? as String?
                    v30.e_2::class -> groupJson.n() as Any? as String?
                    m_2::class -> groupJson as Any? as String?
                    else -> throw JsonException("Invalid type 'String' for field 'group'")
                }
            }
            // metadata, campaigns and reporting_context are kept as the raw values b returns,
            // without conversion.
            val metadata = json.b("metadata")
            val priorityJson = json.b("priority")
            val priority: Int? = if (priorityJson == null) null else {
                val priorityType: KClass<*> = java.lang.Integer::class
                when (priorityType) {
                    String::class -> priorityJson.k() as Any? as Int?
                    CharSequence::class -> priorityJson.k() as Any? as Int?
                    Boolean::class -> priorityJson.b(false) as Any? as Int?
                    Long::class -> priorityJson.h(0L) as Any? as Int?
                    z_2::class -> z_2(priorityJson.h(0L)) as Any? as Int?
                    Double::class -> priorityJson.c(0.0) as Any? as Int?
                    Float::class -> priorityJson.d(0.0f) as Any? as Int?
                    java.lang.Integer::class -> priorityJson.e(0)
                    Int::class -> priorityJson.e(0)
                    c50.w_2::class -> c50.w_2(priorityJson.e(0)) as Any? as Int?
                    v30.b_2::class -> priorityJson.m() as Any? as Int?
                    v30.e_2::class -> priorityJson.n() as Any? as Int?
                    m_2::class -> priorityJson as Any? as Int?
                    else -> throw JsonException("Invalid type 'Integer' for field 'priority'")
                }
            }
            val limitJson = json.b("limit")
            // limit wraps e(0) in c50.w_2 with no type dispatch.
            val limit: c50.w_2? = if (limitJson != null) c50.w_2(limitJson.e(0)) else null
            // start and end use toTimestamp, so absent fields give null rather than an error,
            // unlike created.
            val start = toTimestamp(json.b("start"))
            val end = toTimestamp(json.b("end"))
            val audienceJson = json.b("audience")
            val audience: i20.i_2?
            if (audienceJson != null) {
                val audienceSelector: h20.s_2 = fz.c_2.D(audienceJson)
                // n()!! throws NullPointerException when n() gives null, before miss_behavior is
                // looked up; a present miss_behavior goes through i20.f_2.a.
                val missBehaviorJson = audienceJson.n()!!.b("miss_behavior")
                val missBehavior: i20.h_2? = if (missBehaviorJson != null) i20.f_2.a(missBehaviorJson) else null
                audience = i20.i_2(audienceSelector, missBehavior)
            } else {
                audience = null
            }
            // compound_audience reads selector and miss_behavior with d and no null check, whereas
            // audience checks miss_behavior for null.
            val compoundAudienceJson = json.b("compound_audience")
            val compoundAudience: i20.j?
            if (compoundAudienceJson != null) {
                val compoundJson = compoundAudienceJson.q()
                val selector: h20.g0_2 = j0.e_2.u(compoundJson.d("selector"))
                val missBehaviorJson = compoundJson.d("miss_behavior")
                val missBehavior: i20.h_2 = i20.f_2.a(missBehaviorJson)
                compoundAudience = i20.j(selector, missBehavior)
            } else {
                compoundAudience = null
            }
            val delayJson = json.b("delay")
            val delay: i20.k_2?
            if (delayJson != null) {
                val delayMap = delayJson.q()
                // The cancellation limit runs before any other delay field is read and throws
                // IllegalArgumentException, not JsonException, when g0 of that list exceeds 10;
                // exactly 10 passes.
                if (d50.o_2.g0(delayMap.c("cancellation_triggers").m()) > 10) {
                    throw IllegalArgumentException("No more than 10  cancellation triggers allowed.")
                }
                val screens: List<String>?
                if (delayMap.c("screen").a is String) {
                    screens = com.bumptech.glide.d_2.E(delayMap.c("screen").k())
                } else {
                    val screenJson = delayMap.b("screen")
                    if (screenJson != null) {
                        val screenList = screenJson.p()
                        val screenNames = ArrayList<String>(d50.p_2.U(screenList, 10))
                        val screenValues = screenList.a
                        val screenCount = screenValues.size
                        var screenIndex = 0
                        while (screenIndex < screenCount) {
                            val item = screenValues[screenIndex]
                            screenIndex++
                            screenNames.add((item as m_2).s())
                        }
                        screens = screenNames
                    } else {
                        screens = null
                    }
                }
                val secondsJson = delayMap.b("seconds")
                val seconds: Long? = if (secondsJson == null) null else {
                    val secondsType: KClass<*> = java.lang.Long::class
                    when (secondsType) {
                        String::class -> secondsJson.k() as Any? as Long?
                        CharSequence::class -> secondsJson.k() as Any? as Long?
                        Boolean::class -> secondsJson.b(false) as Any? as Long?
                        Long::class -> secondsJson.h(0L)
                        z_2::class -> z_2(secondsJson.h(0L)) as Any? as Long?
                        Double::class -> secondsJson.c(0.0) as Any? as Long?
                        Float::class -> secondsJson.d(0.0f) as Any? as Long?
                        java.lang.Integer::class -> secondsJson.e(0) as Any? as Long?
                        Int::class -> secondsJson.e(0) as Any? as Long?
                        c50.w_2::class -> c50.w_2(secondsJson.e(0)) as Any? as Long?
                        v30.b_2::class -> secondsJson.m() as Any? as Long?
                        v30.e_2::class -> secondsJson.n() as Any? as Long?
                        m_2::class -> secondsJson as Any? as Long?
                        else -> throw JsonException("Invalid type 'Long' for field 'seconds'")
                    }
                }
                val appStateJson = delayMap.b("app_state")
                val appState: i20.e_2?
                if (appStateJson != null) {
                    // The app_state name is lowercased with Locale.ROOT so the result does not
                    // depend on the device language, then compared with each i20.e_2 entry's json;
                    // no match throws JsonException naming the lowered value.
                    val stateName = appStateJson.s().lowercase(Locale.ROOT)
                    appState = i20.e_2.entries.firstOrNull { it.json == stateName }
                        ?: throw JsonException("Invalid AutomationAppState value " + stateName)
                } else {
                    appState = null
                }
                val regionIdJson = delayMap.b("region_id")
                val regionId: String? = if (regionIdJson == null) null else {
                    val regionIdType: KClass<*> = String::class
                    when (regionIdType) {
                        String::class -> regionIdJson.k()
                        CharSequence::class -> regionIdJson.k()
                        Boolean::class -> regionIdJson.b(false) as Any? as String?
                        Long::class -> regionIdJson.h(0L) as Any? as String?
                        z_2::class -> z_2(regionIdJson.h(0L)) as Any? as String?
                        Double::class -> regionIdJson.c(0.0) as Any? as String?
                        Float::class -> regionIdJson.d(0.0f) as Any? as String?
                        java.lang.Integer::class -> regionIdJson.e(0) as Any? as String?
                        Int::class -> regionIdJson.e(0) as Any? as String?
                        c50.w_2::class -> c50.w_2(regionIdJson.e(0)) as Any? as String?
                        v30.b_2::class -> regionIdJson.m() as Any? as String?
                        v30.e_2::class -> regionIdJson.n() as Any? as String?
                        m_2::class -> regionIdJson as Any? as String?
                        else -> throw JsonException("Invalid type 'String' for field 'region_id'")
                    }
                }
                // cancellation_triggers are parsed with n20.m_2.DELAY_CANCELLATION, unlike the
                // main triggers, which use EXECUTION.
                val cancellationJson = delayMap.b("cancellation_triggers")
                val cancellationTriggers: ArrayList<Any?>?
                if (cancellationJson != null) {
                    val cancellationList = cancellationJson.p()
                    cancellationTriggers = ArrayList(d50.p_2.U(cancellationList, 10))
                    val cancellationValues = cancellationList.a
                    val cancellationCount = cancellationValues.size
                    var cancellationIndex = 0
                    while (cancellationIndex < cancellationCount) {
                        val item = cancellationValues[cancellationIndex]
                        cancellationIndex++
                        cancellationTriggers.add(b0.z_2.A(item as m_2, n20.m_2.DELAY_CANCELLATION))
                    }
                } else {
                    cancellationTriggers = null
                }
                // execution_window's include and exclude lists each map every element through
                // eu.a_2.u; either list may be absent and stays null.
                val executionWindowJson = delayMap.b("execution_window")
                val executionWindow: i20.g0_2?
                if (executionWindowJson != null) {
                    val windowMap = executionWindowJson.q()
                    val includeJson = windowMap.b("include")
                    val includeRules: ArrayList<Any?>?
                    if (includeJson != null) {
                        val includeList = includeJson.p()
                        includeRules = ArrayList()
                        val includeValues = includeList.a
                        val includeCount = includeValues.size
                        var includeIndex = 0
                        while (includeIndex < includeCount) {
                            val item = includeValues[includeIndex]
                            includeIndex++
                            includeRules.add(eu.a_2.u(item as m_2))
                        }
                    } else {
                        includeRules = null
                    }
                    val excludeJson = windowMap.b("exclude")
                    val excludeRules: ArrayList<Any?>?
                    if (excludeJson != null) {
                        val excludeList = excludeJson.p()
                        excludeRules = ArrayList()
                        val excludeValues = excludeList.a
                        val excludeCount = excludeValues.size
                        var excludeIndex = 0
                        while (excludeIndex < excludeCount) {
                            val item = excludeValues[excludeIndex]
                            excludeIndex++
                            excludeRules.add(eu.a_2.u(item as m_2))
                        }
                    } else {
                        excludeRules = null
                    }
                    executionWindow = i20.g0_2(includeRules, excludeRules)
                } else {
                    executionWindow = null
                }
                // Each of the six delay parts may be null on its own; only the delay object itself
                // depends on the delay field being present.
                delay = i20.k_2(seconds, screens, executionWindow, regionId, appState, cancellationTriggers)
            } else {
                delay = null
            }
            // interval builds z_2 from h(0L) with the constructor, while edit_grace_period below
            // uses z_2.a on the same read.
            val intervalJson = json.b("interval")
            val interval: z_2? = if (intervalJson == null) null else {
                val intervalType: KClass<*> = z_2::class
                when (intervalType) {
                    String::class -> intervalJson.k() as Any? as z_2?
                    CharSequence::class -> intervalJson.k() as Any? as z_2?
                    Boolean::class -> intervalJson.b(false) as Any? as z_2?
                    Long::class -> intervalJson.h(0L) as Any? as z_2?
                    z_2::class -> z_2(intervalJson.h(0L))
                    Double::class -> intervalJson.c(0.0) as Any? as z_2?
                    Float::class -> intervalJson.d(0.0f) as Any? as z_2?
                    java.lang.Integer::class -> intervalJson.e(0) as Any? as z_2?
                    Int::class -> intervalJson.e(0) as Any? as z_2?
                    c50.w_2::class -> c50.w_2(intervalJson.e(0)) as Any? as z_2?
                    v30.b_2::class -> intervalJson.m() as Any? as z_2?
                    v30.e_2::class -> intervalJson.n() as Any? as z_2?
                    m_2::class -> intervalJson as Any? as z_2?
                    else -> throw JsonException(y_2.s("Invalid type '", z_2::class.java.simpleName, "' for field 'interval'"))
                }
            }
            val campaigns = json.b("campaigns")
            val reportingContext = json.b("reporting_context")
            val productIdJson = json.b("product_id")
            // product_id and frequency_constraint_ids read with s() directly, with no type
            // dispatch.
            val productId: String? = if (productIdJson != null) productIdJson.s() else null
            val bypassJson = json.b("bypass_holdout_groups")
            val bypassHoldoutGroups: Boolean? = if (bypassJson == null) null else {
                val bypassType: KClass<*> = java.lang.Boolean::class
                when (bypassType) {
                    String::class -> bypassJson.k() as Any? as Boolean?
                    CharSequence::class -> bypassJson.k() as Any? as Boolean?
                    Boolean::class -> bypassJson.b(false)
                    Long::class -> bypassJson.h(0L) as Any? as Boolean?
                    z_2::class -> z_2(bypassJson.h(0L)) as Any? as Boolean?
                    Double::class -> bypassJson.c(0.0) as Any? as Boolean?
                    Float::class -> bypassJson.d(0.0f) as Any? as Boolean?
                    java.lang.Integer::class -> bypassJson.e(0) as Any? as Boolean?
                    Int::class -> bypassJson.e(0) as Any? as Boolean?
                    c50.w_2::class -> c50.w_2.a(bypassJson.e(0)) as Any? as Boolean?
                    v30.b_2::class -> bypassJson.m() as Any? as Boolean?
                    v30.e_2::class -> bypassJson.n() as Any? as Boolean?
                    m_2::class -> bypassJson as Any? as Boolean?
                    else -> throw JsonException("Invalid type 'Boolean' for field 'bypass_holdout_groups'")
                }
            }
            val gracePeriodJson = json.b("edit_grace_period")
            val editGracePeriod: z_2? = if (gracePeriodJson == null) null else {
                val gracePeriodType: KClass<*> = z_2::class
                when (gracePeriodType) {
                    String::class -> gracePeriodJson.o() as Any? as z_2?
                    CharSequence::class -> gracePeriodJson.o() as Any? as z_2?
                    Boolean::class -> gracePeriodJson.b(false) as Any? as z_2?
                    Long::class -> gracePeriodJson.h(0L) as Any? as z_2?
                    z_2::class -> z_2.a(gracePeriodJson.h(0L))
                    Double::class -> gracePeriodJson.c(0.0) as Any? as z_2?
                    Float::class -> gracePeriodJson.d(0.0f) as Any? as z_2?
                    java.lang.Integer::class -> gracePeriodJson.e(0) as Any? as z_2?
                    Int::class -> gracePeriodJson.e(0) as Any? as z_2?
                    c50.w_2::class -> c50.w_2.a(gracePeriodJson.e(0)) as Any? as z_2?
                    v30.b_2::class -> gracePeriodJson.m() as Any? as z_2?
                    v30.e_2::class -> gracePeriodJson.n() as Any? as z_2?
                    m_2::class -> gracePeriodJson as Any? as z_2?
                    else -> throw JsonException(y_2.s("Invalid type '", z_2::class.java.simpleName, "' for field 'edit_grace_period'"))
                }
            }
            val constraintIdsJson = json.b("frequency_constraint_ids")
            val frequencyConstraintIds: ArrayList<String>?
            if (constraintIdsJson != null) {
                val constraintList = constraintIdsJson.p()
                frequencyConstraintIds = ArrayList(d50.p_2.U(constraintList, 10))
                // The p() result is cast to Iterable of m_2 and each element's s() is appended in
                // order.
                for (item in constraintList as Iterable<m_2>) {
                    frequencyConstraintIds.add(item.s())
                }
            } else {
                frequencyConstraintIds = null
            }
            val messageTypeJson = json.b("message_type")
            // message_type, min_sdk_version and queue read their String with o(), whereas id,
            // group and region_id use k().
            val messageType: String? = if (messageTypeJson == null) null else {
                val messageTypeType: KClass<*> = String::class
                when (messageTypeType) {
                    String::class -> messageTypeJson.o()
                    CharSequence::class -> messageTypeJson.o()
                    Boolean::class -> messageTypeJson.b(false) as Any? as String?
                    Long::class -> messageTypeJson.h(0L) as Any? as String?
                    z_2::class -> z_2.a(messageTypeJson.h(0L)) as Any? as String?
                    Double::class -> messageTypeJson.c(0.0) as Any? as String?
                    Float::class -> messageTypeJson.d(0.0f) as Any? as String?
                    java.lang.Integer::class -> messageTypeJson.e(0) as Any? as String?
                    Int::class -> messageTypeJson.e(0) as Any? as String?
                    c50.w_2::class -> c50.w_2.a(messageTypeJson.e(0)) as Any? as String?
                    v30.b_2::class -> messageTypeJson.m() as Any? as String?
                    v30.e_2::class -> messageTypeJson.n() as Any? as String?
                    m_2::class -> messageTypeJson as Any? as String?
                    else -> throw JsonException("Invalid type 'String' for field 'message_type'")
                }
            }
            val minSdkJson = json.b("min_sdk_version")
            val minSdkVersion: String? = if (minSdkJson == null) null else {
                val minSdkType: KClass<*> = String::class
                when (minSdkType) {
                    String::class -> minSdkJson.o()
                    CharSequence::class -> minSdkJson.o()
                    Boolean::class -> minSdkJson.b(false) as Any? as String?
                    Long::class -> minSdkJson.h(0L) as Any? as String?
                    z_2::class -> z_2.a(minSdkJson.h(0L)) as Any? as String?
                    Double::class -> minSdkJson.c(0.0) as Any? as String?
                    Float::class -> minSdkJson.d(0.0f) as Any? as String?
                    java.lang.Integer::class -> minSdkJson.e(0) as Any? as String?
                    Int::class -> minSdkJson.e(0) as Any? as String?
                    c50.w_2::class -> c50.w_2.a(minSdkJson.e(0)) as Any? as String?
                    v30.b_2::class -> minSdkJson.m() as Any? as String?
                    v30.e_2::class -> minSdkJson.n() as Any? as String?
                    m_2::class -> minSdkJson as Any? as String?
                    else -> throw JsonException("Invalid type 'String' for field 'min_sdk_version'")
                }
            }
            val queueJson = json.b("queue")
            val queue: String? = if (queueJson == null) null else {
                val queueType: KClass<*> = String::class
                when (queueType) {
                    String::class -> queueJson.o()
                    CharSequence::class -> queueJson.o()
                    Boolean::class -> queueJson.b(false) as Any? as String?
                    Long::class -> queueJson.h(0L) as Any? as String?
                    z_2::class -> z_2.a(queueJson.h(0L)) as Any? as String?
                    Double::class -> queueJson.c(0.0) as Any? as String?
                    Float::class -> queueJson.d(0.0f) as Any? as String?
                    java.lang.Integer::class -> queueJson.e(0) as Any? as String?
                    Int::class -> queueJson.e(0) as Any? as String?
                    c50.w_2::class -> c50.w_2.a(queueJson.e(0)) as Any? as String?
                    v30.b_2::class -> queueJson.m() as Any? as String?
                    v30.e_2::class -> queueJson.n() as Any? as String?
                    m_2::class -> queueJson as Any? as String?
                    else -> throw JsonException("Invalid type 'String' for field 'queue'")
                }
            }
            // ScheduleDataParser.parseData receives the original value, not json.
            val scheduleData: i20.q_2 = ScheduleDataParser.parseData(value)
            val overridesJson = json.b("additional_audience_check_overrides")
            val additionalAudienceCheckOverrides: i20.a_2? = if (overridesJson != null) z9.u_2.A(overridesJson) else null
            // The i20.t_2 constructor takes 24 arguments in this exact order; createdMillis is the
            // a field of the created timestamp and sits between minSdkVersion and queue.
            return i20.t_2(id, triggers, group, priority, limit, start, end, audience, compoundAudience, delay, interval, scheduleData, bypassHoldoutGroups,
                editGracePeriod, metadata, frequencyConstraintIds, messageType, campaigns, reportingContext, productId, minSdkVersion, createdMillis, queue,
                additionalAudienceCheckOverrides)
        }

        /**
         * Builds a j40.c_2 from an optional queue block and an optional additional_audience_check
         * block. In queue, max_concurrent_operations and max_pending_results are read as Integers
         * and the two back-off fields as Longs, each null when absent. In
         * additional_audience_check, enabled is required, context is kept raw and url is optional.
         */
        @JvmStatic
        @Throws(JsonException::class)
        fun parseJobConfig(config: m_2): j40.c_2 {
            val payload = config.q()
            val queueJson = payload.b("queue")
            // url is declared outside the audience block and stays null unless that block exists
            // and contains url.
            var url: String? = null
            val queueConfig: j40.j?
            if (queueJson != null) {
                val queueMap = queueJson.q()
                val maxConcurrentJson = queueMap.b("max_concurrent_operations")
                val maxConcurrentOperations: Int? = if (maxConcurrentJson == null) null else {
                    val fieldType: KClass<*> = java.lang.Integer::class
                    when (fieldType) {
                        String::class -> maxConcurrentJson.k() as Any? as Int?
                        CharSequence::class -> maxConcurrentJson.k() as Any? as Int?
                        Boolean::class -> maxConcurrentJson.b(false) as Any? as Int?
                        Long::class -> maxConcurrentJson.h(0L) as Any? as Int?
                        z_2::class -> z_2(maxConcurrentJson.h(0L)) as Any? as Int?
                        Double::class -> maxConcurrentJson.c(0.0) as Any? as Int?
                        Float::class -> maxConcurrentJson.d(0.0f) as Any? as Int?
                        java.lang.Integer::class -> maxConcurrentJson.e(0)
                        Int::class -> maxConcurrentJson.e(0)
                        c50.w_2::class -> c50.w_2(maxConcurrentJson.e(0)) as Any? as Int?
                        v30.b_2::class -> maxConcurrentJson.m() as Any? as Int?
                        v30.e_2::class -> maxConcurrentJson.n() as Any? as Int?
                        m_2::class -> maxConcurrentJson as Any? as Int?
                        else -> throw JsonException("Invalid type 'Integer' for field 'max_concurrent_operations'")
                    }
                }
                val maxPendingJson = queueMap.b("max_pending_results")
                val maxPendingResults: Int? = if (maxPendingJson == null) null else {
                    val fieldType: KClass<*> = java.lang.Integer::class
                    when (fieldType) {
                        String::class -> maxPendingJson.k() as Any? as Int?
                        CharSequence::class -> maxPendingJson.k() as Any? as Int?
                        Boolean::class -> maxPendingJson.b(false) as Any? as Int?
                        Long::class -> maxPendingJson.h(0L) as Any? as Int?
                        z_2::class -> z_2(maxPendingJson.h(0L)) as Any? as Int?
                        Double::class -> maxPendingJson.c(0.0) as Any? as Int?
                        Float::class -> maxPendingJson.d(0.0f) as Any? as Int?
                        java.lang.Integer::class -> maxPendingJson.e(0)
                        Int::class -> maxPendingJson.e(0)
                        c50.w_2::class -> c50.w_2(maxPendingJson.e(0)) as Any? as Int?
                        v30.b_2::class -> maxPendingJson.m() as Any? as Int?
                        v30.e_2::class -> maxPendingJson.n() as Any? as Int?
                        m_2::class -> maxPendingJson as Any? as Int?
                        else -> throw JsonException("Invalid type 'Integer' for field 'max_pending_results'")
                    }
                }
                val initialBackOffJson = queueMap.b("initial_back_off_seconds")
                val initialBackOffSeconds: Long? = if (initialBackOffJson == null) null else {
                    val fieldType: KClass<*> = java.lang.Long::class
                    when (fieldType) {
                        String::class -> initialBackOffJson.k() as Any? as Long?
                        CharSequence::class -> initialBackOffJson.k() as Any? as Long?
                        Boolean::class -> initialBackOffJson.b(false) as Any? as Long?
                        Long::class -> initialBackOffJson.h(0L)
                        z_2::class -> z_2(initialBackOffJson.h(0L)) as Any? as Long?
                        Double::class -> initialBackOffJson.c(0.0) as Any? as Long?
                        Float::class -> initialBackOffJson.d(0.0f) as Any? as Long?
                        java.lang.Integer::class -> initialBackOffJson.e(0) as Any? as Long?
                        Int::class -> initialBackOffJson.e(0) as Any? as Long?
                        c50.w_2::class -> c50.w_2(initialBackOffJson.e(0)) as Any? as Long?
                        v30.b_2::class -> initialBackOffJson.m() as Any? as Long?
                        v30.e_2::class -> initialBackOffJson.n() as Any? as Long?
                        m_2::class -> initialBackOffJson as Any? as Long?
                        else -> throw JsonException("Invalid type 'Long' for field 'initial_back_off_seconds'")
                    }
                }
                val maxBackOffJson = queueMap.b("max_back_off_seconds")
                val maxBackOffSeconds: Long? = if (maxBackOffJson == null) null else {
                    val fieldType: KClass<*> = java.lang.Long::class
                    when (fieldType) {
                        String::class -> maxBackOffJson.k() as Any? as Long?
                        CharSequence::class -> maxBackOffJson.k() as Any? as Long?
                        Boolean::class -> maxBackOffJson.b(false) as Any? as Long?
                        Long::class -> maxBackOffJson.h(0L)
                        z_2::class -> z_2(maxBackOffJson.h(0L)) as Any? as Long?
                        Double::class -> maxBackOffJson.c(0.0) as Any? as Long?
                        Float::class -> maxBackOffJson.d(0.0f) as Any? as Long?
                        java.lang.Integer::class -> maxBackOffJson.e(0) as Any? as Long?
                        Int::class -> maxBackOffJson.e(0) as Any? as Long?
                        c50.w_2::class -> c50.w_2(maxBackOffJson.e(0)) as Any? as Long?
                        v30.b_2::class -> maxBackOffJson.m() as Any? as Long?
                        v30.e_2::class -> maxBackOffJson.n() as Any? as Long?
                        m_2::class -> maxBackOffJson as Any? as Long?
                        else -> throw JsonException("Invalid type 'Long' for field 'max_back_off_seconds'")
                    }
                }
                // Each of the four queue values may be null on its own; a present queue block
                // always yields a j40.j, even with none of them set.
                queueConfig = j40.j(maxConcurrentOperations, maxPendingResults, initialBackOffSeconds, maxBackOffSeconds)
            } else {
                queueConfig = null
            }
            val audienceCheckJson = payload.b("additional_audience_check")
            val audienceCheck: j40.a_2?
            if (audienceCheckJson != null) {
                val audienceCheckMap = audienceCheckJson.q()
                // A missing enabled field throws JsonException; a present one goes through the
                // Boolean branch, b(false), and !! turns a null result into NullPointerException.
                val enabledJson = audienceCheckMap.b("enabled") ?: throw JsonException("Missing required field: 'enabled'")
                val enabledType: KClass<*> = java.lang.Boolean::class
                val enabledValue: Boolean? = when (enabledType) {
                    String::class -> enabledJson.k() as Any? as Boolean?
                    CharSequence::class -> enabledJson.k() as Any? as Boolean?
                    Boolean::class -> enabledJson.b(false)
                    Long::class -> enabledJson.h(0L) as Any? as Boolean?
                    z_2::class -> z_2(enabledJson.h(0L)) as Any? as Boolean?
                    Double::class -> enabledJson.c(0.0) as Any? as Boolean?
                    Float::class -> enabledJson.d(0.0f) as Any? as Boolean?
                    java.lang.Integer::class -> enabledJson.e(0) as Any? as Boolean?
                    c50.w_2::class -> c50.w_2(enabledJson.e(0)) as Any? as Boolean?
                    v30.b_2::class -> (enabledJson.m() ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")) as Any? as Boolean?
                    v30.e_2::class -> (enabledJson.n() ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")) as Any? as Boolean?
                    m_2::class -> enabledJson as Any? as Boolean?
                    else -> throw JsonException("Invalid type 'Boolean' for field 'enabled'")
                }
                val enabled: Boolean = enabledValue!!
                val context = audienceCheckMap.b("context")
                val urlJson = audienceCheckMap.b("url")
                if (urlJson != null) {
                    val urlType: KClass<*> = String::class
                    url = when (urlType) {
                        String::class -> urlJson.k()
                        CharSequence::class -> urlJson.k()
                        Boolean::class -> urlJson.b(false) as Any? as String?
                        Long::class -> urlJson.h(0L) as Any? as String?
                        z_2::class -> z_2(urlJson.h(0L)) as Any? as String?
                        Double::class -> urlJson.c(0.0) as Any? as String?
                        Float::class -> urlJson.d(0.0f) as Any? as String?
                        java.lang.Integer::class -> urlJson.e(0) as Any? as String?
                        Int::class -> urlJson.e(0) as Any? as String?
                        c50.w_2::class -> c50.w_2(urlJson.e(0)) as Any? as String?
                        v30.b_2::class -> urlJson.m() as Any? as String?
                        v30.e_2::class -> urlJson.n() as Any? as String?
                        m_2::class -> urlJson as Any? as String?
                        else -> throw JsonException("Invalid type 'String' for field 'url'")
                    }
                }
                // context is passed on exactly as b returned it, possibly null.
                audienceCheck = j40.a_2(enabled, context, url)
            } else {
                audienceCheck = null
            }
            return j40.c_2(queueConfig, audienceCheck)
        }
    }
}
