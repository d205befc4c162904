package app.ui7

import app.ui.a6_2
import app.ui.f7_2
import app.ui.h9_2
import app.ui.i7_2
import app.ui.j3_2
import app.ui.k2_2
import app.ui.m1_2
import app.ui.m9_2
import app.ui.n5_2
import app.ui.nd_2
import app.ui.oc
import app.ui.r9_2
import app.ui.s4_2
import app.ui.t2_2
import app.ui.v9_2
import a60.p_2
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import androidx.car.app.q_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.fragment.app.i0_2
import androidx.lifecycle.d0_2
import androidx.versionedparcelable.ParcelImpl
import app.charge.ui.z_2
import c50.f0_2
import com.bravara.ev.R
import com.bravara.lib.domain.appconfig.model.remoteconfig.BusinessTariffConfig
import com.bravara.lib.domain.appconfig.model.remoteconfig.ComfortTariffConfig
import com.bravara.lib.domain.base.model.AuthError
import com.bravara.lib.mobile_ui.airship.base.AirshipBaseViewModel
import com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel
import com.bravara.lib.mobile_ui.commons.operatorsupport.OperatorSupportViewModel
import com.bravara.lib.mobile_ui.features.map.stationimagegallery.ChargingStationGalleryViewModel
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffoverview.TariffOverviewViewModel
import com.bravara.lib.mobile_ui.orderflow.OrderFlowSharedViewModel
import com.bravara.lib.mobile_ui.orderflow.ui.creditcarddata.OrderFlowCreditCardDataViewModel
import com.urbanairship.json.JsonException
import app.charging2.m0_2
import app.coroutines2.k0_2
import app.coroutines2.s_2
import app.coroutines2.z0_2
import app.navstate.a0_2
import app.navstate.o0_2
import app.navstate.q0_2
import d50.t_2
import app.dispatch3.b0_2
import app.dispatch5.y_2
import h20.l0_2
import h20.n0_2
import app.dispatch6.v0_2
import i20.l1_2
import java.util.regex.Pattern
import app.core.e_2
import app.core.f_2
import app.core.i_2
import kotlinx.coroutines.Dispatchers
import automation.c1_2
import q1.c0_2
import q1.u0_2
import app.support2.j0_2
import predicate.util.o_2
import v30.m_2
import app.base.n_2
import app.layout2.c2_2
import app.layout2.j1
import app.layout2.j2_2
import app.layout2.k_2
import app.layout2.n1_2
import app.layout2.w_2
import app.util2.u_2

abstract class AppUiUtils {
    // Selects the description format used by toString()
    @JvmField
    val requestKind: Int = 6

    /**
     * With requestKind at 6, the text depends on the runtime subclass: c_2 gives an email
     * description from d.a, and d_2 gives the sms value with its validation options. Any other
     * subclass throws NoWhenBranchMatchedException instead of returning a string. The chosen
     * description is passed to y_2.s between the literal "Request(" and ")", and y_2.s's result is
     * returned.
     */
    override fun toString(): String {
        when (requestKind) {
            6 -> {
                val description: String
                if (this is com.urbanairship.inputvalidation.c_2) {
                    description = "email = " + this.d.a
                } else {
                    if (this !is com.urbanairship.inputvalidation.d_2) {
                        throw NoWhenBranchMatchedException()
                    }
                    // sms.b is cast to String and sms.c to b_2. If either holds another type,
                    // toString itself throws ClassCastException.
                    val sms = this.d
                    description = "sms = " + (sms.b as String) + ", validationOptions = " +
                        (sms.c as com.urbanairship.inputvalidation.b_2)
                }
                return y_2.s("Request(", description, ")")
            }
            else -> return super.toString()
        }
    }

    companion object {
        const val STABLE = 0
        const val REQUEST_STABLE = 0

        /**
         * Creates an f_2 from the context and forwards its b, c and d fields, cast to Context,
         * ua.c_2 and ya.i_2, into the i_2 constructor. A cast throws ClassCastException if the
         * builder holds other types. The two ka.d_2 wrappers differ only in the index 0 or 1, and
         * the single t_2.a object fills all five arguments of ka.b_2.
         */
        @JvmStatic
        fun buildImageLoader(context: Context): i_2 {
            val builder = f_2(context)
            val dispatcher = t_2.a
            return i_2(
                builder.b as Context, builder.c as ua.c_2, a.a_2.D(ka.d_2(builder, 0)), a.a_2.D(ka.d_2(builder, 1)),
                a.a_2.D(e_2(0)), ka.b_2(dispatcher, dispatcher, dispatcher, dispatcher, dispatcher),
                builder.d as ya.i_2
            )
        }

        // Interpolates two ARGB colors, blending the RGB channels in linear space
        @JvmStatic
        fun blendArgb(fraction: Float, startColor: Int, endColor: Int): Int {
            // Identical colors, or a fraction at or below zero, return startColor untouched. Any
            // fraction at or above one returns endColor. The blending below therefore only sees
            // fractions strictly between 0 and 1, and the endpoint colors come back exactly,
            // without a rounding round trip.
            if (startColor == endColor || fraction <= 0.0f) {
                return startColor
            }
            if (fraction >= 1.0f) {
                return endColor
            }
            // Each channel is taken by shifting its byte to the bottom, masking with 0xff and
            // dividing by 255. For 0x80FF4000 this gives alpha 128/255 ≈ 0.502, red 1.0, green
            // 64/255 ≈ 0.251 and blue 0.
            val startAlpha = (startColor shr 24 and 0xff) / 255.0f
            // Only red, green and blue go through srgbToLinear. Alpha stays in its stored scale,
            // so it is mixed directly while the color channels are mixed after decoding.
            val startRed = srgbToLinear((startColor shr 16 and 0xff) / 255.0f)
            val startGreen = srgbToLinear((startColor shr 8 and 0xff) / 255.0f)
            val startBlue = srgbToLinear((startColor and 0xff) / 255.0f)
            val endRed = srgbToLinear((endColor shr 16 and 0xff) / 255.0f)
            val endGreen = srgbToLinear((endColor shr 8 and 0xff) / 255.0f)
            val endBlue = srgbToLinear((endColor and 0xff) / 255.0f)
            // hr.b_2.a receives the end value, the start value, the fraction and the start value
            // again, in that order. The same argument order is used for alpha and for each decoded
            // color channel.
            val alpha = hr.b_2.a((endColor shr 24 and 0xff) / 255.0f, startAlpha, fraction, startAlpha)
            val red = hr.b_2.a(endRed, startRed, fraction, startRed)
            val green = hr.b_2.a(endGreen, startGreen, fraction, startGreen)
            val blue = hr.b_2.a(endBlue, startBlue, fraction, startBlue)
            // The mixed channels are re-encoded with linearToSrgb before being scaled back to
            // 0..255. Rounding to integers happens only after re-encoding.
            val redOut = linearToSrgb(red) * 255.0f
            val greenOut = linearToSrgb(green) * 255.0f
            val blueOut = linearToSrgb(blue) * 255.0f
            // Math.round(alpha * 255) shl 24 puts alpha in the top byte. For alpha 1.0 this is 255
            // shl 24, which is negative as an Int; that is the usual signed form of an opaque ARGB
            // value. The four channels occupy separate bytes, so combining them with or does not
            // mix bits between them.
            val alphaBits = Math.round(alpha * 255.0f) shl 24
            val rgb = (Math.round(redOut) shl 16) or alphaBits or (Math.round(greenOut) shl 8)
            return Math.round(blueOut) or rgb
        }

        /**
         * Turns one JSON value into an n0_2 selector by testing keys in a fixed order (TAG, OR,
         * AND, then NOT) and acting on the first key present. An object holding both a TAG and an
         * OR key is therefore read as a tag selector. OR and AND parse each array element through
         * parseSelectorList, which calls back into this method; NOT parses its single nested value
         * recursively. Example: an object whose only key is OR's value, holding two objects that
         * each carry TAG's key, yields an OR selector with two TAG children.
         */
        @JvmStatic
        @Throws(JsonException::class)
        fun parseTagSelector(value: m_2): n0_2 {
            val map = value.n()
            val tagType = l0_2.TAG
            if (map.a(tagType.value)) {
                // The TAG entry must give a non-null result from j(); otherwise a JsonException is
                // thrown that quotes the offending entry in its message.
                val tag = map.c(tagType.value).j()
                    ?: throw JsonException(hr.b_2.p("Tag selector expected a tag: ", map.c(tagType.value)))
                return n0_2(tagType, tag, null, 4)
            }
            val orType = l0_2.OR
            if (map.a(orType.value)) {
                // The OR entry must give an array from g(), or a JsonException is raised here. An
                // empty array gets past this check but is rejected by parseSelectorList with
                // "Expected 1 or more selectors".
                val array = map.c(orType.value).g()
                    ?: throw JsonException(
                        hr.b_2.p("OR selector expected array of tag selectors: ", map.c(orType.value))
                    )
                val selectors = parseSelectorList(array)
                // Only TAG fills the tag argument. OR, AND and NOT pass null there and supply a
                // list of child selectors instead.
                return n0_2(orType, null, selectors, 2)
            }
            val andType = l0_2.AND
            if (map.a(andType.value)) {
                // AND is handled exactly like OR, differing only in the l0_2 type passed on and
                // the wording of the exception message.
                val array = map.c(andType.value).g()
                    ?: throw JsonException(
                        hr.b_2.p("AND selector expected array of tag selectors: ", map.c(andType.value))
                    )
                val selectors = parseSelectorList(array)
                return n0_2(andType, null, selectors, 2)
            }
            val notType = l0_2.NOT
            // When none of the four keys is present, the exception quotes the whole input value
            // rather than just the map derived from it.
            if (!map.a(notType.value)) {
                throw JsonException(hr.b_2.p("Json value did not contain a valid selector: ", value))
            }
            // NOT holds one selector object rather than an array, parsed by recursion. The result
            // goes through com.bumptech.glide.d_2.E before becoming the child argument.
            val inner = parseTagSelector(map.c(notType.value))
            return n0_2(notType, null, com.bumptech.glide.d_2.E(inner), 2)
        }

        /**
         * Builds an l1_2 from three fields of a JSON object. days_of_week is read through
         * d(...).p() as an array whose items are converted by f(). time_range goes to gu.b_2.M and
         * time_zone to i0.d_2.Q, each only when present. Any IllegalArgumentException raised
         * inside the try, including one from those two converters, is rethrown as
         * JsonException("Invalid parameter") with the original exception as its cause.
         */
        @JvmStatic
        @Throws(JsonException::class)
        fun parseScheduleCondition(value: m_2): l1_2 {
            val map = value.q()
            try {
                val daysArray = map.d("days_of_week").p()
                val days = ArrayList<Int>()
                val items = daysArray.a
                val size = items.size
                var index = 0
                // Items for which f() returns null are dropped, so unusable entries shrink the
                // list instead of failing it. Items yielding 1, null and 3 give [1, 3]. Each item
                // is cast to m_2; a failing cast throws ClassCastException, which is not an
                // IllegalArgumentException and so is not rewrapped below.
                while (index < size) {
                    val item = items[index]
                    index++
                    val day = (item as m_2).f()
                    if (day != null) {
                        days.add(day)
                    }
                }
                // When map.b gives null, the converter is not called and null goes into l1_2. An
                // object without time_range or time_zone therefore still produces a condition.
                val timeRangeJson = map.b("time_range")
                val timeRange = if (timeRangeJson != null) gu.b_2.M(timeRangeJson) else null
                val timeZoneJson = map.b("time_zone")
                val timeZone = if (timeZoneJson != null) i0.d_2.Q(timeZoneJson) else null
                return l1_2(days, timeRange, timeZone)
            } catch (e: IllegalArgumentException) {
                throw JsonException("Invalid parameter", e)
            }
        }

        /**
         * Compares the string with the toString() form of each gl.a_2 constant and returns the
         * matching label resource. null and any unmatched text fall through to the others label,
         * which UNSPECIFIED also maps to. As with any String subject of when, matching is exact
         * and case-sensitive.
         */
        @JvmStatic
        fun plugTypeNameRes(plugType: String?): Int =
            when (plugType) {
                gl.a_2.CCS.toString() -> R.string.plug_types_ccs
                gl.a_2.CHADEMO.toString() -> R.string.plug_types_chademo
                gl.a_2.NATIONAL_PLUG.toString() -> R.string.plug_types_national_plug
                gl.a_2.TYPE_2.toString() -> R.string.plug_types_type_two
                gl.a_2.UNSPECIFIED.toString() -> R.string.plug_types_others
                else -> R.string.plug_types_others
            }

        /**
         * Wraps the given q_2 in a new tf.a_2 on every call; no instance is shared between calls.
         */
        @JvmStatic
        fun wrapCarContext(carContext: q_2): tf.a_2 = tf.a_2(carContext)

        /**
         * Reads a nested Bundle stored under the fixed session token key, then the parcelable
         * under key "a" inside it, and returns that ParcelImpl's a field. A missing outer entry
         * leads straight to the null return. Every RuntimeException on the way also yields null,
         * including the ClassCastException when the outer entry is not a Bundle and the
         * IllegalArgumentException for a non-ParcelImpl.
         */
        @JvmStatic
        fun sessionTokenFromBundle(bundle: Bundle): k9.d_2? {
            try {
                val tokenBundle =
                    bundle.getParcelable<Parcelable>("android.support.v4.media.session.SESSION_TOKEN2") as Bundle?
                if (tokenBundle != null) {
                    // The inner bundle's class loader is set to this class's loader before the
                    // nested getParcelable. Unparcelling a library type such as ParcelImpl needs a
                    // loader that can see its class, and without one the read can fail and end in
                    // the null return.
                    tokenBundle.classLoader = AppUiUtils::class.java.classLoader
                    val parcel = tokenBundle.getParcelable<Parcelable>("a")
                    if (parcel !is ParcelImpl) {
                        throw IllegalArgumentException("Invalid parcel")
                    }
                    return parcel.a
                }
            } catch (e: RuntimeException) {
                // A malformed token bundle yields no token
            }
            return null
        }

        /**
         * Converts a single-bit type flag to its bit position, from 1 giving 0 up to 512 giving 9.
         * For example, 16 is 1 shl 4 and returns 4. Zero, negative values, values above 512 and
         * any combination of bits, such as 3 or 6, throw IllegalArgumentException. Its message is
         * built by y_2.j from the literal text and the rejected type.
         */
        @JvmStatic
        fun insetsTypeIndex(type: Int): Int =
            when (type) {
                1 -> 0
                2 -> 1
                4 -> 2
                8 -> 3
                16 -> 4
                32 -> 5
                64 -> 6
                128 -> 7
                256 -> 8
                512 -> 9
                else -> throw IllegalArgumentException(y_2.j(type, "type needs to be >= FIRST and <= LAST, type="))
            }

        // Keys whose entries have neither flag set and that match the predicate
        @JvmStatic
        fun pendingKeys(map: Map<*, *>, predicate: Function1<String, Boolean>): ArrayList<Any?> {
            val pending = LinkedHashMap<Any?, Any?>()
            for (entry in map.entries) {
                val value = entry.value as d8.i_2?
                val flagged: Boolean? = value?.b
                // An entry is kept only when both its b and its c are false; either one being true
                // excludes it.
                if (!flagged!! && !value!!.c) {
                    pending[entry.key] = entry.value
                }
            }
            val result = ArrayList<Any?>()
            for (key in pending.keys) {
                if (predicate.invoke(key as String)) {
                    result.add(key)
                }
            }
            return result
        }

        /**
         * Parses every element of the array, in order, through parseTagSelector. Any invalid
         * element aborts the whole list with that element's JsonException. The returned list keeps
         * the array order, which becomes the child order of the OR or AND selector built from it.
         */
        @JvmStatic
        @Throws(JsonException::class)
        fun parseSelectorList(array: v30.b_2): ArrayList<n0_2> {
            val selectors = ArrayList<n0_2>()
            val items = array.a
            val size = items.size
            var index = 0
            while (index < size) {
                val item = items[index]
                index++
                selectors.add(parseTagSelector(item as m_2))
            }
            // Emptiness is checked only after the loop, so an empty input array is the only way to
            // reach this throw.
            if (selectors.isEmpty()) {
                throw JsonException("Expected 1 or more selectors", 0)
            }
            return selectors
        }

        /**
         * Sets importantForAccessibility on the view of the given i0_2. YES exposes it to
         * accessibility services; NO_HIDE_DESCENDANTS hides the view together with all of its
         * children. When view is null the call does nothing, and the requested setting is not kept
         * for a view created later.
         */
        @JvmStatic
        fun setContentAccessible(fragment: i0_2, accessible: Boolean) {
            val view = fragment.view
            if (view != null) {
                view.importantForAccessibility = if (accessible) {
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
                } else {
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                }
            }
        }

        // Counts matching rating events and shows the rating overlay once the threshold is reached
        @JvmStatic
        fun trackRatingTrigger(activity: Activity?, allowedEvents: String, triggerThreshold: Int, vararg events: o00.c_2) {
            if (activity != null) {
                // All rating state lives in the activity's default SharedPreferences under
                // rating_popover_* keys, so counts survive across launches. Each apply() updates
                // the in-memory values at once, which is why the reads that follow right away, in
                // the same loop, already see the new values.
                val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
                var shouldShow = false
                // Events are handled one at a time. Several matching events in one call can each
                // raise the count, but the overlay step after the loop runs at most once per call,
                // however many times the threshold was crossed.
                eventLoop@ for (event in events) {
                    // When the stored version marker differs from 407, the marker is set to 407
                    // and the alternative click count, trigger count and opened-feedback flag are
                    // cleared. From then on the check finds 407 and leaves the counters alone. The
                    // show-again flag is not touched by this reset.
                    if (prefs.getInt("rating_popover_last_feedback_version", 0) != 407) {
                        prefs.edit().putInt("rating_popover_last_feedback_version", 407).apply()
                        prefs.edit().putInt("rating_popover_alternative_click_count", 0).apply()
                        prefs.edit().putInt("rating_popover_trigger_count", 0).apply()
                        prefs.edit().putBoolean("rating_popover_did_open_feedback", false).apply()
                    }
                    // An event only counts while the opened-feedback flag is false and show-again
                    // is true; show-again reads as true when it has never been written. Once
                    // either condition blocks, events stop raising the count.
                    if (!prefs.getBoolean("rating_popover_did_open_feedback", false) &&
                        prefs.getBoolean("rating_popover_show_again", true)
                    ) {
                        // allowedEvents is split on commas by hand, and the split is repeated for
                        // every event. No comma gives a one-element list of the whole text.
                        // Otherwise each piece between commas is kept, including empty pieces:
                        // "a,,b" gives a, an empty string and b, and "a," gives a and an empty
                        // string. Only the whole string goes through p_2.M0, and the pieces are
                        // compared to event.key without further processing.
                        val input: CharSequence = p_2.M0(allowedEvents).toString()
                        val pattern = Pattern.compile(",")
                        p_2.z0(0)
                        val matcher = pattern.matcher(input)
                        val parts: List<Any?>
                        if (!matcher.find()) {
                            parts = com.bumptech.glide.d_2.E(input.toString())
                        } else {
                            val split = ArrayList<Any?>(10)
                            var start = 0
                            do {
                                split.add(input.subSequence(start, matcher.start()).toString())
                                start = matcher.end()
                            } while (matcher.find())
                            split.add(input.subSequence(start, input.length).toString())
                            parts = split
                        }
                        if (!parts.contains(event.key)) {
                            continue@eventLoop
                        }
                        // Worked example: threshold 3 with a stored count of 2. A matching event
                        // stores 3, the read on the next line sees 3, so the count is reset to 0
                        // and shouldShow becomes true. With a threshold of 1 or less, every
                        // matching event resets the count and sets shouldShow.
                        val count = prefs.getInt("rating_popover_trigger_count", 0) + 1
                        prefs.edit().putInt("rating_popover_trigger_count", count).apply()
                        if (prefs.getInt("rating_popover_trigger_count", 0) >= triggerThreshold) {
                            prefs.edit().putInt("rating_popover_trigger_count", 0).apply()
                            shouldShow = true
                        }
                    }
                }
                // The container is the view with id R.id.container. When that view is not a
                // ViewGroup, container stays null, the loop over registered overlays is skipped,
                // and n_2.a is still called with null.
                if (shouldShow) {
                    val overlay = k00.t_2()
                    val view = activity.findViewById<View>(R.id.container)
                    val container = if (view is ViewGroup) view else null
                    val shownTags = n_2.b
                    val overlays = n_2.a
                    if (container != null) {
                        // For each overlay already registered in n_2.a, the view tagged
                        // ratingOverlay inside the container is looked up. When it is found, it is
                        // passed to that overlay's a method together with a vq.m_2 built from it
                        // and the container. The tag is added to n_2.b for every registered
                        // overlay, whether or not a view was found.
                        for (existing in overlays.values as Collection<k00.t_2>) {
                            val overlayView = container.findViewWithTag<View>("ratingOverlay")
                            if (overlayView != null) {
                                existing.a(vq.m_2(0, overlayView, container), overlayView)
                            }
                            shownTags.add("ratingOverlay")
                        }
                        // Clearing the registry here means that after the next line, the new
                        // k00.t_2 is the only overlay stored under ratingOverlay.
                        overlays.clear()
                    }
                    overlays["ratingOverlay"] = overlay
                    // After the new overlay is stored, the tag is removed from n_2.b, and only
                    // then does n_2.a receive the container.
                    shownTags.remove("ratingOverlay")
                    n_2.a(container)
                }
            }
        }

        /**
         * Shows content inside a visibility section driven by visibleState. Its enter and exit
         * parts are built from stored size functions, and an effect object keyed by visible is
         * rebuilt only when its inputs change.
         */
        @JvmStatic
        fun AnimatedVisibilitySection(
            modifier: s3.r_2, visibleState: j0_2, visible: Boolean, content: l3.d_2, composer: d3.n_2, changed: Int
        ) {
            val comp = composer as s_2
            comp.a0(184398498)
            // dirty gets one three-bit slot per argument, the first at bits 1–3 and each next one
            // three bits higher. A slot takes its upper value (4, 32, 256, 2048, …) when the check
            // on that argument returns true, and its lower value (2, 16, 128, 1024, …) when it
            // returns false. A slot is computed only when the caller's changed left it at zero;
            // otherwise the caller's bits are kept. Every composer-based function in this class
            // builds dirty this way.
            var dirty = if (changed and 6 == 0) (if (comp.f(modifier)) 4 else 2) or changed else changed
            if (changed and 0x30 == 0) {
                // For visibleState, the check itself depends on changed: with bit 0x40 clear
                // comp.f is asked, and with it set comp.h is asked.
                dirty = dirty or
                    if (if (changed and 0x40 == 0) comp.f(visibleState) else comp.h(visibleState)) 32 else 16
            }
            if (changed and 0x180 == 0) {
                dirty = dirty or if (comp.g(visible)) 256 else 128
            }
            if (changed and 0xc00 == 0) {
                dirty = dirty or if (comp.h(content)) 2048 else 1024
            }
            // 0x493 selects bit 0 plus bit 1 of each of the four slots, and 1170 is exactly 2 + 16
            // + 128 + 1024. The comparison is therefore false only when bit 0 is clear and every
            // slot has that lower bit set. The same mask-and-constant test, sized to the number of
            // slots, appears in every function below. When comp.O returns false, comp.R() runs in
            // the else branch instead of the body.
            if (comp.O(dirty and 1, dirty and 0x493 != 1170)) {
                // comp.L() is read and compared by identity with d3.m_2.a. Only on that match is
                // c1_2(8) created and handed to comp.j0; otherwise the object read back is used.
                // comp.L() takes no key, so in this code the order of such reads is the only thing
                // that tells them apart; keep that order when editing.
                var enterSize = comp.L()
                val empty = d3.m_2.a
                if (enterSize === empty) {
                    enterSize = c1_2(8)
                    comp.j0(enterSize)
                }
                // enter joins u0_2.h(1, stored size function) with u0_2.c(null, 1), and exit joins
                // u0_2.j(1, the other stored function) with u0_2.d(null, 3). Each pair is combined
                // through a.
                val enter = u0_2.h(1, enterSize as Function1<Any?, Any?>).a(u0_2.c(null, 1))
                var exitSize = comp.L()
                if (exitSize === empty) {
                    exitSize = c1_2(9)
                    comp.j0(exitSize)
                }
                val exit = u0_2.j(1, exitSize as Function1<Any?, Any?>).a(u0_2.d(null, 3))
                val visibleKey: Boolean = visible
                // invalid is 1 in three cases: visibleState's slot is exactly 32; bit 0x40 is set
                // and comp.h(visibleState) returns true; or visible's slot is exactly 256. Only in
                // those cases, or when nothing is stored yet, is a new z_2 built from visibleState
                // and visible.
                val invalid = (if (dirty and 0x70 != 32 && (dirty and 0x40 == 0 || !comp.h(visibleState))) 0 else 1) or
                    (if (dirty and 0x380 == 256) 1 else 0)
                var effect = comp.L()
                if (invalid != 0 || effect === empty) {
                    effect = z_2(visibleState, visible, null, 2)
                    comp.j0(effect)
                }
                // The stored effect goes to k0_2.e with visible as its key value.
                k0_2.e(comp, visibleKey, effect as r50.d_2)
                // ((dirty shr 3) and 0xe) moves visibleState's slot from bits 4–6 down to bits
                // 1–3, because visibleState is the first argument of c0_2.b; a slot value of 32
                // becomes 4. The constant 0x30d80 is or-ed in unchanged.
                c0_2.b(
                    visibleState, j2_2.u(z1.f_2.s(modifier, j1.Min)), enter, exit, null,
                    l3.e_2.c(-1029279878, hq.m_2(content, 2), comp), comp, ((dirty shr 3) and 0xe) or 0x30d80
                )
            } else {
                comp.R()
            }
            // On both the body path and the comp.R() path, whenever comp.r() returns a scope, a
            // j3_2 built from the original arguments and changed is stored in scope.d. Every
            // function below ends the same way with its own holder type.
            val scope = comp.r()
            if (scope != null) {
                scope.d = j3_2(modifier, visibleState, visible, content, changed)
            }
        }

        /**
         * Lays out a card holding three texts: the business tariff's title, the result of p_2.K0
         * over its description and action, and the action text again. The last text is tagged
         * tariffs.business_tariff.button and made clickable through e8.k_2, built from
         * navigateToHintUrl and the config. Colors and typography are read from the ns.d_2 locals,
         * and a null anywhere in a color chain reaches yb.b_2.e0 as null.
         */
        @JvmStatic
        fun BusinessTariffSection(
            businessTariffConfig: BusinessTariffConfig, navigateToHintUrl: Function1<Any?, Any?>, modifier: s3.r_2,
            composer: d3.n_2, changed: Int
        ) {
            val comp = composer as s_2
            comp.a0(605319285)
            var dirty = if (changed and 6 == 0) (if (comp.h(businessTariffConfig)) 4 else 2) or changed else changed
            if (changed and 0x30 == 0) {
                dirty = dirty or if (comp.h(navigateToHintUrl)) 32 else 16
            }
            if (changed and 0x180 == 0) {
                dirty = dirty or if (comp.f(modifier)) 256 else 128
            }
            // 0x93 covers bit 0 and bit 1 of each of the three slots, and it is compared against
            // 146 = 2 + 16 + 128.
            if (comp.O(dirty and 1, dirty and 0x93 != 146)) {
                val localColors = ns.d_2.e
                val textColor = yb.b_2.e0((comp.j(localColors) as gz.g_2?)?.h()?.g())
                val padded = z1.f_2.D(j2_2.d(modifier, 1.0f), ow.c_2.r(comp, R.dimen.default_margin_small), 0.0f, 2)
                val backgroundColor = (comp.j(localColors) as gz.g_2?)?.g()?.i()
                val cardModifier = z1.f_2.B(
                    t1.n_2.g(
                        padded, yb.b_2.e0(backgroundColor),
                        h2.e_2.b(ow.c_2.r(comp, R.dimen.tariff_overview_business_section_corner))
                    ),
                    ow.c_2.r(comp, R.dimen.default_margin_small)
                )
                val columnPolicy = w_2.a(k_2.c, s3.c_2.v, comp, 0)
                val keyHash = comp.T.hashCode()
                val locals = comp.l()
                val materialized = s3.a_2.c(comp, cardModifier)
                val factory = s4.g_2.b
                // From comp.c0() a block is opened that the comp.p(true) at the end of this body
                // closes. comp.k(factory) runs when comp.S is true and comp.m0() otherwise; then
                // d3.t_2 sets the values tagged s4.g_2.f, e, g, h and d in that fixed order. Later
                // functions repeat this sequence. Each opening is matched by exactly one
                // comp.p(true), nested like brackets.
                comp.c0()
                if (comp.S) {
                    comp.k(factory)
                } else {
                    comp.m0()
                }
                d3.t_2.z(comp, columnPolicy, s4.g_2.f)
                d3.t_2.z(comp, locals, s4.g_2.e)
                d3.t_2.p(comp, keyHash, s4.g_2.g)
                d3.t_2.v(comp, s4.g_2.h)
                d3.t_2.z(comp, materialized, s4.g_2.d)
                // The title uses typography field j, while the combined description and the action
                // text use field p. All three share the text color read above.
                val title = businessTariffConfig.title
                val localTypography = ns.d_2.b
                val titleStyle = q0_2.a(
                    (comp.j(localTypography) as ns.f_2).j, textColor, 0L, null, null, 0L, null, null, 0, 0L, null,
                    null, 0, 16777214
                )
                val base = o_2.a
                nd_2.b(
                    title,
                    z1.f_2.F(j2_2.d(base, 1.0f), 0.0f, 0.0f, 0.0f, ow.c_2.r(comp, R.dimen.default_margin_small), 7),
                    0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, comp, 0, 0, 131068
                )
                nd_2.b(
                    p_2.K0(businessTariffConfig.description, businessTariffConfig.action), null, 0L, 0L, null, null,
                    0L, null, 0L, 0, false, 0, 0,
                    q0_2.a(
                        (comp.j(localTypography) as ns.f_2).p, textColor, 0L, null, null, 0L, null, null, 0, 0L,
                        null, null, 0, 16777214
                    ),
                    comp, 0, 0, 131070
                )
                // The semantics function i5.w_2(17) has no inputs, so it is built once and then
                // read back on every pass.
                var semantics = comp.L()
                val empty = d3.m_2.a
                if (semantics === empty) {
                    semantics = i5.w_2(17)
                    comp.j0(semantics)
                }
                val buttonModifier = z1.f_2.F(
                    t4.i0_2.t(a5.p_2.b(base, false, semantics as Function1<Any?, Any?>), "tariffs.business_tariff.button"),
                    0.0f, ow.c_2.r(comp, R.dimen.default_margin_tiny), 0.0f, 0.0f, 13
                )
                // onClick is rebuilt when comp.h(businessTariffConfig) returns true or
                // navigateToHintUrl's slot is exactly 32. The handler thus captures the current
                // config and callback whenever either check reports a change.
                val invalid = comp.h(businessTariffConfig) or (dirty and 0x70 == 32)
                var onClick = comp.L()
                if (invalid || onClick === empty) {
                    onClick = e8.k_2(24, navigateToHintUrl, businessTariffConfig)
                    comp.j0(onClick)
                }
                val clickable = t1.n_2.n(buttonModifier, false, null, onClick as r50.a_2, 15)
                val action = businessTariffConfig.action
                val bodyStyle = (comp.j(localTypography) as ns.f_2).p
                val linkColor = (comp.j(localColors) as gz.g_2?)?.h()?.b()
                nd_2.b(
                    action, clickable, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    q0_2.a(bodyStyle, yb.b_2.e0(linkColor), 0L, null, null, 0L, null, null, 0, 0L, null, null, 0, 16777214),
                    comp, 0, 0, 131068
                )
                comp.p(true)
            } else {
                comp.R()
            }
            val scope = comp.r()
            if (scope != null) {
                scope.d = a00.f_2(businessTariffConfig, navigateToHintUrl, modifier, changed, 14)
            }
        }

        /**
         * Shows the station image gallery. It obtains the gallery view model, reads the view
         * model's o and p through d3.t_2.g, and keeps a fullscreen flag that starts false. It then
         * hands the title, a close icon and a ct.z_2 content block to w60.a_2.a. The close icon
         * calls into navigator through a00.a_2.
         */
        @JvmStatic
        fun ChargingStationGalleryScreen(
            navigator: f_2, viewModel: ChargingStationGalleryViewModel?, composer: d3.n_2, changed: Int
        ) {
            val comp = composer as s_2
            comp.a0(1372229284)
            // The viewModel slot is forced to 16, its lower value, so dirty never reflects the
            // view model argument. Mask 0x13 against 18 then tests bit 0 and the navigator and
            // view model slots.
            val dirty = (if (comp.f(navigator)) 4 else 2) or changed or 0x10
            val usedViewModel: ChargingStationGalleryViewModel?
            if (comp.O(dirty and 1, dirty and 0x13 != 18)) {
                comp.T()
                val currentDirty: Int
                val resolvedViewModel: ChargingStationGalleryViewModel
                // When bit 0 of changed is set and comp.y() returns false, the passed viewModel is
                // used and must not be null, because !! throws on null. Otherwise oz.a_2.C creates
                // the view model from the owner given by y7.a_2.a, the p9.m_2.k scope and the
                // creation extras. A null owner throws IllegalStateException.
                if (changed and 1 != 0 && !comp.y()) {
                    comp.R()
                    currentDirty = dirty and 0x70.inv()
                    resolvedViewModel = viewModel!!
                } else {
                    val owner = y7.a_2.a(comp)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val koinScope = p9.m_2.k(owner, comp)
                    // Owners of type androidx.lifecycle.q_2 supply their
                    // defaultViewModelCreationExtras; any other owner gets x7.a_2.b instead.
                    val extras = if (owner is androidx.lifecycle.q_2) owner.defaultViewModelCreationExtras else x7.a_2.b
                    resolvedViewModel = oz.a_2.C(
                        ChargingStationGalleryViewModel::class, owner, koinScope, extras, comp
                    ) as ChargingStationGalleryViewModel
                    // Both branches clear bits 0x70, the view model slot, so only the navigator
                    // slot and bit 0 feed the later rebuild decisions.
                    currentDirty = dirty and 0x70.inv()
                }
                comp.q()
                val context = comp.j(AndroidCompositionLocals_androidKt.b) as Context
                val uiState = d3.t_2.g(resolvedViewModel.o, comp)
                val selectedState = d3.t_2.g(resolvedViewModel.p, comp)
                var fullscreenHolder = comp.L()
                val empty = d3.m_2.a
                if (fullscreenHolder === empty) {
                    fullscreenHolder = d3.t_2.s(false)
                    comp.j0(fullscreenHolder)
                }
                val fullscreen = fullscreenHolder as z0_2
                // The fixed name stations_detail_imageGallery is passed with 6 to p10.r_2.o on
                // every pass through the body.
                p10.r_2.o("stations_detail_imageGallery", comp, 6)
                // The title is read through two casts, uiState.value to ms.a_2 and its a to
                // sq.a_2. A value of another type throws ClassCastException here.
                val title = ((uiState.value as ms.a_2).a as sq.a_2).a
                val closeColor = yb.b_2.e0((comp.j(ns.d_2.e) as gz.g_2?)?.c()?.c())
                val closeIcon: Int = R.drawable.ic24_close
                // onClose is rebuilt only when the navigator slot is exactly 4, its upper value.
                val navigatorChanged = if (currentDirty and 0xe == 4) 1 else 0
                var onClose = comp.L()
                if (navigatorChanged != 0 || onClose === empty) {
                    onClose = a00.a_2(navigator, 2)
                    comp.j0(onClose)
                }
                val onCloseAction = onClose as r50.a_2
                // usedViewModel carries the resolved instance into scope.d, so the holder gets a
                // non-null view model even when the caller passed null. The comp.R() path forwards
                // the argument exactly as given.
                usedViewModel = resolvedViewModel
                w60.a_2.a(
                    null, null, title, null, null, hr.d_2(closeIcon, closeColor, false, null, onCloseAction, 60), null,
                    fullscreen.value as Boolean, false, null,
                    l3.e_2.c(
                        -324178683, ct.z_2(selectedState, resolvedViewModel, context, uiState, fullscreen, 1), comp
                    ),
                    comp, 0, 859
                )
            } else {
                comp.R()
                usedViewModel = viewModel
            }
            val scope = comp.r()
            if (scope != null) {
                scope.d = a00.c_2(navigator, usedViewModel, changed, 18)
            }
        }

        /**
         * Shows a station header via p0.p_2.e, followed by an info block from ou.a_2.g that
         * appears only while the stored showInfo flag is true. The flag starts false. The header's
         * selection handler dt.g_2 is built from onValueChange and showInfo, while onInfoAction
         * goes straight to the info block.
         */
        @JvmStatic
        fun StationInfoHeader(
            stationState: ms.a_2, infoState: ms.a_2, modifier: s3.r_2, onInfoAction: r50.a_2,
            onValueChange: Function1<Any?, Any?>, composer: d3.n_2, changed: Int
        ) {
            val comp = composer as s_2
            comp.a0(-908692971)
            // onValueChange gets no slot here. Mask 0x2493 against 9362 covers bit 0 and five
            // slots, and the fifth can only come from the caller's changed bits. Rebuilding
            // onSelect relies on comp.h(onValueChange) instead.
            val dirty = changed or (if (comp.h(stationState)) 4 else 2) or (if (comp.h(infoState)) 32 else 16) or
                (if (comp.f(modifier)) 256 else 128) or (if (comp.h(onInfoAction)) 2048 else 1024)
            if (comp.O(dirty and 1, dirty and 0x2493 != 9362)) {
                var infoHolder = comp.L()
                val empty = d3.m_2.a
                if (infoHolder === empty) {
                    infoHolder = d3.t_2.s(false)
                    comp.j0(infoHolder)
                }
                val showInfo = infoHolder as z0_2
                val columnPolicy = w_2.a(k_2.c, s3.c_2.v, comp, 0)
                val keyHash = comp.T.hashCode()
                val locals = comp.l()
                val materialized = s3.a_2.c(comp, modifier)
                val factory = s4.g_2.b
                comp.c0()
                if (comp.S) {
                    comp.k(factory)
                } else {
                    comp.m0()
                }
                d3.t_2.z(comp, columnPolicy, s4.g_2.f)
                d3.t_2.z(comp, locals, s4.g_2.e)
                d3.t_2.p(comp, keyHash, s4.g_2.g)
                d3.t_2.v(comp, s4.g_2.h)
                d3.t_2.z(comp, materialized, s4.g_2.d)
                // stationState.a must be an sq.a_2; the cast throws otherwise.
                val station = stationState.a as sq.a_2
                if (!(1.0f > 0.0)) {
                    a2.a_2.a("invalid weight; must be greater than zero")
                }
                // n1_2(1.0f, true) is created on every pass and given to the header as its second
                // argument.
                val weight = n1_2(1.0f, true)
                val localColors = ns.d_2.e
                val textColor = yb.b_2.e0((comp.j(localColors) as gz.g_2?)?.h()?.g())
                val localTypography = ns.d_2.b
                val bodyStyle = (comp.j(localTypography) as ns.f_2).p
                val accentColor = yb.b_2.e0((comp.j(localColors) as gz.g_2?)?.a()?.m())
                val secondaryColor = yb.b_2.e0((comp.j(localColors) as gz.g_2?)?.h()?.a())
                val captionStyle = (comp.j(localTypography) as ns.f_2).q
                val valueChangeChanged = comp.h(onValueChange)
                var onSelect = comp.L()
                // onSelect is built from onValueChange and showInfo, and rebuilt when
                // h(onValueChange) returns true; otherwise what is read back is used.
                if (valueChangeChanged || onSelect === empty) {
                    onSelect = dt.g_2(onValueChange, showInfo, 0)
                    comp.j0(onSelect)
                }
                val selectHandler = onSelect as Function1<Any?, Any?>
                var secondHandler = comp.L()
                // a0_2(26) takes no argument input, so it is created only when nothing is stored
                // yet and is never rebuilt.
                if (secondHandler === empty) {
                    secondHandler = a0_2(26)
                    comp.j0(secondHandler)
                }
                p0.p_2.e(
                    station, weight, textColor, bodyStyle, accentColor, secondaryColor, captionStyle, selectHandler,
                    secondHandler as Function1<Any?, Any?>, comp, 100663296
                )
                // The info block sits in its own comp.Y / comp.p(false) pair keyed -2011584406,
                // and the empty else arm opens and closes -2011254473. Every conditional in this
                // class pairs a comp.Y key with comp.p(false) in both arms, so either outcome
                // leaves the same balance of opens and closes.
                if (showInfo.value as Boolean) {
                    comp.Y(-2011584406)
                    val info = infoState.a as rq.b_2
                    val theme = comp.j(ns.d_2.d) as im.b_2?
                    val backgroundColor = yb.b_2.e0(theme?.a?.d?.c)
                    val iconColor = (comp.j(localColors) as gz.g_2?)?.h()?.g()
                    // dirty and 0x1c00 passes onInfoAction's slot, bits 10–12, unshifted.
                    // onInfoAction is also the fourth argument of ou.a_2.g, so the bits already
                    // sit in the right place.
                    ou.a_2.g(info, yb.b_2.e0(iconColor), backgroundColor, onInfoAction, comp, dirty and 0x1c00)
                    comp.p(false)
                } else {
                    comp.Y(-2011254473)
                    comp.p(false)
                }
                comp.p(true)
            } else {
                comp.R()
            }
            val scope = comp.r()
            if (scope != null) {
                scope.d = a3.j0_2(stationState, infoState, modifier, onInfoAction, onValueChange, changed, 6)
            }
        }

        /**
         * Draws the fixed skeleton of a station details sheet. The outer box uses the color from
         * u_2.E(comp) and j2_2.c with 0.9f. It contains a column holding a header box, seven
         * titled sections whose content comes from the ct.q0_2 fields, and a final spacer based on
         * details_bottom_buttons_height. No argument other than changed is read.
         */
        @JvmStatic
        fun StationDetailsPlaceholder(composer: d3.n_2, changed: Int) {
            val comp = composer as s_2
            comp.a0(1768399184)
            // There are no argument slots, so changed != 0 is passed as the second value; with
            // changed equal to 0 the comparison is false.
            if (comp.O(changed and 1, changed != 0)) {
                val background = yb.b_2.e0(u_2.E(comp)?.a()?.d())
                val rectangle = z3.z_2.b
                val base = o_2.a
                val boxModifier = j2_2.c(t1.n_2.g(base, background, rectangle), 0.9f)
                val topStart = s3.c_2.a
                val boxPolicy = z1.q_2.d(topStart, false)
                val keyHash = comp.T.hashCode()
                val locals = comp.l()
                val materialized = s3.a_2.c(comp, boxModifier)
                val factory = s4.g_2.b
                comp.c0()
                if (comp.S) {
                    comp.k(factory)
                } else {
                    comp.m0()
                }
                val setPolicy = s4.g_2.f
                d3.t_2.z(comp, boxPolicy, setPolicy)
                val setLocals = s4.g_2.e
                d3.t_2.z(comp, locals, setLocals)
                val setHash = s4.g_2.g
                d3.t_2.p(comp, keyHash, setHash)
                val applyHash = s4.g_2.h
                d3.t_2.v(comp, applyHash)
                val setModifier = s4.g_2.d
                d3.t_2.z(comp, materialized, setModifier)
                val scrollModifier = t1.n_2.w(base, t1.n_2.t(comp))
                val columnPolicy = w_2.a(k_2.c, s3.c_2.v, comp, 0)
                val columnHash = comp.T.hashCode()
                val columnLocals = comp.l()
                val columnModifier = s3.a_2.c(comp, scrollModifier)
                comp.c0()
                if (comp.S) {
                    comp.k(factory)
                } else {
                    comp.m0()
                }
                d3.t_2.z(comp, columnPolicy, setPolicy)
                d3.t_2.z(comp, columnLocals, setLocals)
                // y_2.B receives the column hash, comp twice, and the setHash and applyHash keys.
                // It takes the place of the d3.t_2.p and d3.t_2.v pair used for the outer box.
                y_2.B(columnHash, comp, setHash, comp, applyHash)
                d3.t_2.z(comp, columnModifier, setModifier)
                val headerPolicy = z1.q_2.d(topStart, false)
                val headerHash = comp.T.hashCode()
                val headerLocals = comp.l()
                val headerModifier = s3.a_2.c(comp, base)
                comp.c0()
                if (comp.S) {
                    comp.k(factory)
                } else {
                    comp.m0()
                }
                d3.t_2.z(comp, headerPolicy, setPolicy)
                d3.t_2.z(comp, headerLocals, setLocals)
                y_2.B(headerHash, comp, setHash, comp, applyHash)
                d3.t_2.z(comp, headerModifier, setModifier)
                ps.e_2.p(null, comp, 0)
                val topEnd = s3.c_2.c
                val iconModifier = z1.f_2.B(z1.u_2.a.a(base, topEnd), ow.c_2.r(comp, R.dimen.default_padding_small))
                // 40f is passed to j2_2.n for both dimensions of the header's corner element.
                val iconSize = 40f
                fz.c_2.n(j2_2.n(iconModifier, iconSize, iconSize), null, 0L, comp, 0, 6)
                // Closes the header block. The two comp.p(true) calls at the end of the body then
                // close the column and the outer box, in reverse order of opening.
                comp.p(true)
                p10.r_2.h(comp, 0)
                // expandedByDefault is passed as the eighth argument only to the first two
                // sections, points of interest and properties. The five later sections pass null
                // in that position.
                val expandedByDefault: Boolean = true
                // Titles come from string resources through oy.b_2.y. Each section reads its title
                // and text colors from u_2.E(comp) separately, and a null at any step of a chain
                // reaches yb.b_2.e0 as null.
                val poiTitle = oy.b_2.y(comp, R.string.charge_station_detail_point_of_interest_title)
                val poiTitleColor = yb.b_2.e0(u_2.E(comp)?.b()?.d())
                val poiTextColor = yb.b_2.e0(u_2.E(comp)?.h()?.h())
                a.a_2.l(
                    null, poiTitleColor, poiTitle, poiTextColor, null, null, false, expandedByDefault, ct.q0_2.a, 0,
                    ct.q0_2.b, comp, 113246208, 625
                )
                val propertiesTitle = oy.b_2.y(comp, R.string.charge_map_details_section_properties_title)
                val propertiesTitleColor = yb.b_2.e0(u_2.E(comp)?.b()?.d())
                val propertiesTextColor = u_2.E(comp)?.h()?.h()
                a.a_2.l(
                    null, propertiesTitleColor, propertiesTitle, yb.b_2.e0(propertiesTextColor), null, null, false,
                    expandedByDefault, null, 2, ct.q0_2.c, comp, 817889280, 369
                )
                val hoursTitle = oy.b_2.y(comp, R.string.charge_map_details_section_opening_hours_title)
                val hoursTitleColor = yb.b_2.e0(u_2.E(comp)?.b()?.d())
                val hoursTextColor = u_2.E(comp)?.h()?.h()
                a.a_2.l(
                    null, hoursTitleColor, hoursTitle, yb.b_2.e0(hoursTextColor), null, null, false, null, null, 0,
                    ct.q0_2.d, comp, 0, 1009
                )
                val availabilityTitle = oy.b_2.y(comp, R.string.charge_station_detail_availability_title_title)
                val availabilityTitleColor = yb.b_2.e0(u_2.E(comp)?.b()?.d())
                val availabilityTextColor = u_2.E(comp)?.h()?.h()
                a.a_2.l(
                    null, availabilityTitleColor, availabilityTitle, yb.b_2.e0(availabilityTextColor), null, null,
                    false, null, null, 0, ct.q0_2.e, comp, 0, 1009
                )
                val authenticationTitle =
                    oy.b_2.y(comp, R.string.charge_map_filter_section_compatibility_authentication_types_title)
                val authenticationTitleColor = yb.b_2.e0(u_2.E(comp)?.b()?.d())
                val authenticationTextColor = u_2.E(comp)?.h()?.h()
                a.a_2.l(
                    null, authenticationTitleColor, authenticationTitle, yb.b_2.e0(authenticationTextColor), null,
                    null, false, null, null, 0, ct.q0_2.g, comp, 0, 1009
                )
                val tariffTitle = oy.b_2.y(comp, R.string.charge_station_detail_tariff_section_title)
                val tariffTitleColor = yb.b_2.e0(u_2.E(comp)?.b()?.d())
                val tariffTextColor = u_2.E(comp)?.h()?.h()
                a.a_2.l(
                    null, tariffTitleColor, tariffTitle, yb.b_2.e0(tariffTextColor), null, null, false, null, null, 0,
                    ct.q0_2.h, comp, 0, 1009
                )
                val informationTitle = oy.b_2.y(comp, R.string.charge_map_details_section_information_title)
                val informationTitleColor = yb.b_2.e0(u_2.E(comp)?.b()?.d())
                val informationTextColor = u_2.E(comp)?.h()?.h()
                a.a_2.l(
                    null, informationTitleColor, informationTitle, yb.b_2.e0(informationTextColor), null, null, false,
                    null, null, 0, ct.q0_2.i, comp, 0, 1009
                )
                z1.f_2.g(
                    comp, z1.f_2.F(base, 0.0f, 0.0f, 0.0f, ow.c_2.r(comp, R.dimen.details_bottom_buttons_height), 7)
                )
                comp.p(true)
                comp.p(true)
            } else {
                comp.R()
            }
            val scope = comp.r()
            if (scope != null) {
                scope.d = s4_2(changed, 20)
            }
        }

        // sRGB transfer function decoding
        @JvmStatic
        fun srgbToLinear(component: Float): Float {
            if (component <= 0.04045f) {
                return component / 12.92f
            }
            return Math.pow(((component + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
        }

        /**
         * Draws one placeholder row: an outer row built with k_2.g and s3.c_2.p, containing an
         * inner row and a trailing element. j2_2.n receives 40 and 40 for the inner row's first
         * element, width and 15 for its second, and 55 and 24 for the trailing element. width
         * affects only that middle element.
         */
        @JvmStatic
        fun PlaceholderRow(width: Float, composer: d3.n_2, changed: Int) {
            val comp = composer as s_2
            comp.a0(1525650982)
            // No slot is computed from width. Mask 3 against 2 is false only when bit 0 is clear
            // and bit 1 is set in the caller's changed.
            if (comp.O(changed and 1, changed and 3 != 2)) {
                val base = o_2.a
                val rowModifier = j2_2.d(z1.f_2.F(base, 0.0f, 0.0f, 0.0f, 8f, 7), 1.0f)
                val spaceBetween = k_2.g
                val centerVertically = s3.c_2.p
                val rowPolicy = c2_2.a(spaceBetween, centerVertically, comp, 54)
                val keyHash = comp.T.hashCode()
                val locals = comp.l()
                val materialized = s3.a_2.c(comp, rowModifier)
                val factory = s4.g_2.b
                comp.c0()
                if (comp.S) {
                    comp.k(factory)
                } else {
                    comp.m0()
                }
                val setPolicy = s4.g_2.f
                d3.t_2.z(comp, rowPolicy, setPolicy)
                val setLocals = s4.g_2.e
                d3.t_2.z(comp, locals, setLocals)
                val setHash = s4.g_2.g
                d3.t_2.p(comp, keyHash, setHash)
                val applyHash = s4.g_2.h
                d3.t_2.v(comp, applyHash)
                val setModifier = s4.g_2.d
                d3.t_2.z(comp, materialized, setModifier)
                val innerPolicy = c2_2.a(k_2.a, centerVertically, comp, 48)
                val innerHash = comp.T.hashCode()
                val innerLocals = comp.l()
                val innerModifier = s3.a_2.c(comp, base)
                comp.c0()
                if (comp.S) {
                    comp.k(factory)
                } else {
                    comp.m0()
                }
                d3.t_2.z(comp, innerPolicy, setPolicy)
                d3.t_2.z(comp, innerLocals, setLocals)
                y_2.B(innerHash, comp, setHash, comp, applyHash)
                d3.t_2.z(comp, innerModifier, setModifier)
                val iconModifier = z1.f_2.F(base, 0.0f, 0.0f, 16f, 0.0f, 11)
                val iconSize = 40f
                // The first element's call passes 6 where the bar below passes 0; both end with 6.
                fz.c_2.n(j2_2.n(iconModifier, iconSize, iconSize), null, 0L, comp, 6, 6)
                fz.c_2.n(j2_2.n(base, width, 15f), null, 0L, comp, 0, 6)
                // Closes the inner row. The trailing element that follows belongs to the outer
                // row, which the final comp.p(true) closes.
                comp.p(true)
                fz.c_2.n(j2_2.n(base, 55f, 24f), null, 0L, comp, 6, 6)
                comp.p(true)
            } else {
                comp.R()
            }
            val scope = comp.r()
            if (scope != null) {
                // m0_2 keeps width and changed, the only inputs this function has.
                scope.d = m0_2(width, changed)
            }
        }

        /**
         * Builds an annotated copy of text. Every occurrence of each link's phrase gets a style
         * using the theme's link color and a listener es.b_2 made from that link. The result is
         * shown through nd_2.c with body typography and text color. A defaulted or null testTag
         * adds no tag; otherwise yb.b_2.v receives it.
         */
        @JvmStatic
        fun LinkedText(
            text: String, links: List<*>, modifier: s3.r_2, testTag: String?, composer: d3.n_2, changed: Int,
            defaults: Int
        ) {
            val comp = composer as s_2
            comp.a0(-65553791)
            var dirty = (if (comp.f(text)) 4 else 2) or changed or (if (comp.h(links)) 32 else 16) or
                (if (comp.f(modifier)) 256 else 128)
            // Bit 8 of defaults marks testTag as not supplied. Its slot is then preset to 0xc00
            // without checking, and inside the body the tag is set to null whatever was passed.
            val tagDefault = defaults and 8
            var tag = testTag
            if (tagDefault != 0) {
                dirty = dirty or 0xc00
            } else if (changed and 0xc00 == 0) {
                dirty = dirty or if (comp.f(testTag)) 2048 else 1024
            }
            if (comp.O(dirty and 1, dirty and 0x493 != 1170)) {
                if (tagDefault != 0) {
                    tag = null
                }
                val theme = comp.j(ns.d_2.d) as im.b_2?
                val linkColor = yb.b_2.e0(theme?.a?.c?.b)
                comp.Y(1427326366)
                val builder = StringBuilder(16)
                ArrayList<Any?>()
                val ranges = ArrayList<d5.d_2>()
                ArrayList<Any?>()
                builder.append(text)
                comp.Y(1427332033)
                // links go through d50.o_2.N0 with an i_2(9) argument before iteration, and each
                // result is cast to es.c_2. Every link opens its own 1427334902 group, which is
                // closed after all of its occurrences are handled.
                for (link in d50.o_2.N0(links as Iterable<*>, androidx.coordinatorlayout.widget.i_2(9)) as List<es.c_2>) {
                    val phrase = link.a
                    var start = p_2.p0(text, phrase, 0, false, 6)
                    comp.Y(1427334902)
                    // Occurrences are found by p_2.p0, first from index 0 and then from the end of
                    // the previous match, so matches do not overlap. The loop ends when p_2.p0
                    // returns a negative index. If it reports 9 and then 19 for a five-letter
                    // phrase, the ranges become 9–14 and 19–24.
                    while (start >= 0) {
                        val end = phrase.length + start
                        val style = o0_2(
                            d5.i0_2(
                                linkColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, o5.l_2.b, null,
                                61438
                            ),
                            null, null, null
                        )
                        // The listener is rebuilt when comp.f(link) returns true. Each occurrence
                        // reads its own stored value, so three occurrences use three stored
                        // listeners.
                        val linkChanged = comp.f(link)
                        var listener = comp.L()
                        if (linkChanged || listener === d3.m_2.a) {
                            listener = es.b_2(link)
                            comp.j0(listener)
                        }
                        val annotation = d5.l_2(phrase, style, listener as es.b_2)
                        ranges.add(d5.d_2(annotation, start, end, null, 8))
                        // The next search repeats the phrase link.a starting from end, so the next
                        // match can begin no earlier than where this one stopped.
                        start = p_2.p0(text, link.a, end, false, 4)
                    }
                    comp.p(false)
                }
                comp.p(false)
                val plain = builder.toString()
                val spans = ArrayList<Any?>(ranges.size)
                val size = ranges.size
                // Each recorded range is converted with ranges[index].a, which is given the full
                // length of the built text.
                for (index in 0 until size) {
                    spans.add(ranges[index].a(builder.length))
                }
                val annotated = d5.h_2(plain, spans)
                comp.p(false)
                val fillModifier = j2_2.d(modifier, 1.0f)
                // tagModifier starts from o_2.a and is joined to the full-width modifier through e
                // only when a tag exists.
                var tagModifier: s3.r_2 = o_2.a
                if (tag != null) {
                    comp.Y(1298641949)
                    tagModifier = yb.b_2.v(tagModifier, tag, comp)
                    comp.p(false)
                } else {
                    comp.Y(1298714737)
                    comp.p(false)
                }
                val textModifier = fillModifier.e(tagModifier)
                val bodyStyle = (comp.j(ns.d_2.b) as ns.f_2).p
                val textColor = (comp.j(ns.d_2.e) as gz.g_2?)?.h()?.g()
                nd_2.c(
                    annotated, textModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                    q0_2.a(bodyStyle, yb.b_2.e0(textColor), 0L, null, null, 0L, null, null, 0, 0L, null, null, 0, 16777214),
                    comp, 0, 0, 262140
                )
            } else {
                comp.R()
            }
            val scope = comp.r()
            if (scope != null) {
                scope.d = a3.e_2(text, links, modifier, tag, changed, defaults)
            }
        }

        /**
         * Shows a map image loaded from imageUrl in a box, followed by a column with a pin bitmap
         * and a card that displays label. The pin is drawn anew on every pass by lx.h_2 with the
         * AVAILABLE state and the ic16_power_filled icon. The body does not use the modifier
         * argument: it lays out from o_2.a, and o_2.a is what reaches scope.d on that path.
         */
        @JvmStatic
        fun ChargingHistoryMapImage(
            modifier: s3.r_2, imageUrl: String, label: String, composer: d3.n_2, changed: Int
        ) {
            val comp = composer as s_2
            comp.a0(894498465)
            // modifier's slot is forced to 6, so mask 0x93 against 146 depends only on bit 0 and
            // the imageUrl and label slots.
            var dirty = changed or 6
            if (changed and 0x30 == 0) {
                dirty = dirty or if (comp.f(imageUrl)) 32 else 16
            }
            if (changed and 0x180 == 0) {
                dirty = dirty or if (comp.f(label)) 256 else 128
            }
            val usedModifier: s3.r_2
            if (comp.O(dirty and 1, dirty and 0x93 != 146)) {
                val context = comp.j(AndroidCompositionLocals_androidKt.b) as Context
                // The pin configuration sets b to the icon, i to CUSTOM_ICON and d to true before
                // lx.h_2(context).a turns it into a Bitmap.
                val pinConfig = lx.f_2(lx.e_2.AVAILABLE)
                pinConfig.b = R.drawable.ic16_power_filled
                pinConfig.i = lx.d_2.CUSTOM_ICON
                pinConfig.d = true
                val pin: Bitmap = lx.h_2(context).a(pinConfig)
                val boxPolicy = z1.q_2.d(s3.c_2.e, false)
                val keyHash = comp.T.hashCode()
                val locals = comp.l()
                val base = o_2.a
                val materialized = s3.a_2.c(comp, base)
                val factory = s4.g_2.b
                comp.c0()
                if (comp.S) {
                    comp.k(factory)
                } else {
                    comp.m0()
                }
                val setPolicy = s4.g_2.f
                d3.t_2.z(comp, boxPolicy, setPolicy)
                val setLocals = s4.g_2.e
                d3.t_2.z(comp, locals, setLocals)
                val setHash = s4.g_2.g
                d3.t_2.p(comp, keyHash, setHash)
                val applyHash = s4.g_2.h
                d3.t_2.v(comp, applyHash)
                val setModifier = s4.g_2.d
                d3.t_2.z(comp, materialized, setModifier)
                val imageModifier = w3.h_2.b(
                    j2_2.e(j2_2.d(base, 1.0f), ow.c_2.r(comp, R.dimen.charging_history_map_height)),
                    h2.e_2.b(ow.c_2.r(comp, R.dimen.charging_monitor_card_item_corner_radius))
                )
                // The request uses imageUrl three times: as c, inside sa.a_2 for e, and as f. It
                // routes o, p and q to Dispatchers.IO and sets n to ENABLED, with m copying n. A
                // new request is built on every pass.
                val request = ua.h_2(context)
                request.c = imageUrl
                val ioDispatcher = Dispatchers.IO
                request.o = ioDispatcher
                request.p = ioDispatcher
                request.q = ioDispatcher
                request.e = sa.a_2(imageUrl)
                request.f = imageUrl
                request.n = ua.b_2.ENABLED
                request.m = request.n
                la.r_2.b(request.a(), "Map Image", imageModifier, q4.h_2.d, comp, 1572912, 4024)
                val columnPolicy = w_2.a(k_2.e, s3.c_2.X, comp, 54)
                val columnHash = comp.T.hashCode()
                val columnLocals = comp.l()
                val columnModifier = s3.a_2.c(comp, base)
                comp.c0()
                if (comp.S) {
                    comp.k(factory)
                } else {
                    comp.m0()
                }
                d3.t_2.z(comp, columnPolicy, setPolicy)
                d3.t_2.z(comp, columnLocals, setLocals)
                y_2.B(columnHash, comp, setHash, comp, applyHash)
                d3.t_2.z(comp, columnModifier, setModifier)
                val pinModifier = j2_2.n(
                    base, ow.c_2.r(comp, R.dimen.charging_history_pin_width),
                    ow.c_2.r(comp, R.dimen.charging_history_pin_height)
                )
                // The pin bitmap is wrapped by z3.f_2 and given the fixed description "Pin Image"
                // and the charging_history_pin_width and charging_history_pin_height dimensions.
                t1.n_2.d(z3.f_2(pin), "Pin Image", pinModifier, comp, 48, 248)
                val shape = h2.e_2.b(ow.c_2.r(comp, R.dimen.default_button_radius_corner))
                val cardColor = (comp.j(ns.d_2.e) as gz.g_2?)?.a()?.d()
                val cardColors = m9_2.u(yb.b_2.e0(cardColor), comp)
                val content = l3.e_2.c(-91950833, io.a_2(label, 2), comp)
                usedModifier = base
                m9_2.f(usedModifier, shape, cardColors, null, null, content, comp, 196614, 24)
                // The first comp.p(true) closes the column holding the pin and card; the second
                // closes the outer box.
                comp.p(true)
                comp.p(true)
            } else {
                comp.R()
                usedModifier = modifier
            }
            val scope = comp.r()
            if (scope != null) {
                scope.d = no.k_2(usedModifier, imageUrl, label, changed)
            }
        }

        /**
         * Wraps a tariff's pager content in an m9_2.f card, using the
         * tariff_overview_pager_item_corner and default_elevation dimensions. Everything inside
         * comes from the ay.c_2 block built from the tariff, both texts, details and the three
         * callbacks. The modifier argument is not applied: o_2.a is used and stored in scope.d on
         * this path.
         */
        @JvmStatic
        fun TariffPagerCard(
            tariff: an.m_2, primaryText: String?, secondaryText: String?, details: nt.j,
            onTariffSelected: Function1<Any?, Any?>, navigateToLearnMore: Function1<Any?, Any?>,
            navigateToTariffPromotion: Function1<Any?, Any?>, modifier: s3.r_2, composer: d3.n_2, changed: Int
        ) {
            val comp = composer as s_2
            comp.a0(166011686)
            // modifier's slot is fixed at 0x6000000, both of its bits. onTariffSelected sits at
            // 65536/131072. The mask 0x2492493 against 38347922 tests bit 0 and bit 1 of each slot
            // from 0 to 8.
            val dirty = changed or (if (comp.h(tariff)) 4 else 2) or (if (comp.f(primaryText)) 32 else 16) or
                (if (comp.f(secondaryText)) 256 else 128) or (if (comp.f(details)) 2048 else 1024) or
                (if (comp.h(onTariffSelected)) 131072 else 65536) or
                (if (comp.h(navigateToLearnMore)) 1048576 else 524288) or
                (if (comp.h(navigateToTariffPromotion)) 8388608 else 4194304) or 0x6000000
            val usedModifier: s3.r_2
            if (comp.O(dirty and 1, 0x2492493 and dirty != 38347922)) {
                val horizontal = ow.c_2.r(comp, R.dimen.margin_medium)
                val base = o_2.a
                val cardModifier = z1.f_2.F(
                    z1.f_2.D(base, horizontal, 0.0f, 2), 0.0f, ow.c_2.r(comp, R.dimen.default_margin_small), 0.0f,
                    0.0f, 13
                )
                val cardColor = (comp.j(ns.d_2.e) as gz.g_2?)?.a()?.e()
                val cardColors = m9_2.u(yb.b_2.e0(cardColor), comp)
                m9_2.f(
                    cardModifier, h2.e_2.b(ow.c_2.r(comp, R.dimen.tariff_overview_pager_item_corner)), cardColors,
                    m9_2.v(ow.c_2.r(comp, R.dimen.default_elevation), 62), null,
                    l3.e_2.c(
                        -1984932200,
                        ay.c_2(
                            tariff, navigateToLearnMore, details, onTariffSelected, primaryText, secondaryText,
                            navigateToTariffPromotion
                        ),
                        comp
                    ),
                    comp, 196608, 16
                )
                usedModifier = base
            } else {
                comp.R()
                usedModifier = modifier
            }
            val scope = comp.r()
            if (scope != null) {
                scope.d = k2_2(
                    tariff, primaryText, secondaryText, details, onTariffSelected, navigateToLearnMore,
                    navigateToTariffPromotion, usedModifier, changed
                )
            }
        }

        // sRGB transfer function encoding
        @JvmStatic
        fun linearToSrgb(component: Float): Float {
            if (component <= 0.0031308f) {
                return component * 12.92f
            }
            return (Math.pow(component.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776)
                .toFloat()
        }

        /**
         * Shows a more icon whose click opens a dropdown listing items with itemLabels. Opening
         * and dismissing act only through the stored menuExpanded flag, which starts false. fw.b_2
         * receives items, labels, selectedIndex, the text color, the style and the flag, and
         * builds the menu content from them.
         */
        @JvmStatic
        fun MoreMenuButton(
            modifier: s3.r_2, textStyle: q0_2?, textColor: Long, iconColor: Long, items: ArrayList<*>,
            selectedIndex: Function1<Any?, Any?>, itemLabels: List<*>, composer: d3.n_2, changed: Int
        ) {
            val comp = composer as s_2
            comp.a0(718686915)
            // The textStyle, textColor and iconColor slots are preset through 0x490 (16, 128 and
            // 1024, each its lower value). itemLabels gets no slot.
            val dirty = changed or (if (comp.f(modifier)) 4 else 2) or 0x490 or (if (comp.h(items)) 16384 else 8192) or
                (if (comp.h(selectedIndex)) 131072 else 65536)
            var style = textStyle
            var color = textColor
            var tint = iconColor
            if (comp.O(dirty and 1, 0x92493 and dirty != 599186)) {
                comp.T()
                // When bit 0 of changed is set and comp.y() is false, the passed textStyle,
                // textColor and iconColor are kept. On every other pass, all three are replaced by
                // theme values (typography m, the h().g() text color and the c().c() icon color),
                // so the caller's values are not used there.
                if (changed and 1 != 0 && !comp.y()) {
                    comp.R()
                } else {
                    style = (comp.j(ns.d_2.b) as ns.f_2).m
                    val localColors = ns.d_2.e
                    color = yb.b_2.e0((comp.j(localColors) as gz.g_2?)?.h()?.g())
                    tint = yb.b_2.e0((comp.j(localColors) as gz.g_2?)?.c()?.c())
                }
                comp.q()
                var expandedHolder = comp.L()
                val empty = d3.m_2.a
                if (expandedHolder === empty) {
                    expandedHolder = d3.t_2.s(false)
                    comp.j0(expandedHolder)
                }
                val menuExpanded = expandedHolder as z0_2
                val boxPolicy = z1.q_2.d(s3.c_2.a, false)
                val keyHash = comp.T.hashCode()
                val locals = comp.l()
                val materialized = s3.a_2.c(comp, modifier)
                val factory = s4.g_2.b
                comp.c0()
                if (comp.S) {
                    comp.k(factory)
                } else {
                    comp.m0()
                }
                d3.t_2.z(comp, boxPolicy, s4.g_2.f)
                d3.t_2.z(comp, locals, s4.g_2.e)
                d3.t_2.p(comp, keyHash, s4.g_2.g)
                d3.t_2.v(comp, s4.g_2.h)
                d3.t_2.z(comp, materialized, s4.g_2.d)
                val iconSize = ow.c_2.r(comp, R.dimen.margin_medium_large)
                val base = o_2.a
                val sized = j2_2.m(base, iconSize)
                val topEnd = s3.c_2.c
                val aligned = z1.u_2.a.a(sized, topEnd)
                var openMenu = comp.L()
                // openMenu and dismiss are unnamed.d_2 objects over menuExpanded, with 11 and 12.
                // Both are built only when nothing is stored, because the holder they capture is
                // itself stored once and never replaced.
                if (openMenu === empty) {
                    openMenu = unnamed.d_2(menuExpanded, 11)
                    comp.j0(openMenu)
                }
                val clickable = t1.n_2.n(aligned, false, null, openMenu as r50.a_2, 15)
                a6_2.a(
                    ow.b_2.r(R.drawable.ic24_more_hor, comp, 0), "icon", clickable, tint, comp,
                    e4.c_2.`$stable` or 0x30, 0
                )
                val menuColor = (comp.j(ns.d_2.e) as gz.g_2?)?.a()?.e()
                val menuModifier = t1.n_2.g(base, yb.b_2.e0(menuColor), z3.z_2.b)
                val isExpanded = menuExpanded.value as Boolean
                val shape = h2.e_2.b(ow.c_2.r(comp, R.dimen.margin_medium))
                var dismiss = comp.L()
                if (dismiss === empty) {
                    dismiss = unnamed.d_2(menuExpanded, 12)
                    comp.j0(dismiss)
                }
                val onDismiss = dismiss as r50.a_2
                val menuContent = l3.e_2.c(
                    -259032850, fw.b_2(items, itemLabels, selectedIndex, color, style, menuExpanded), comp
                )
                // a3.s_2.a receives the current flag value, the dismiss action, the menu
                // background, the rounded shape and the content block.
                a3.s_2.a(isExpanded, onDismiss, menuModifier, 0L, null, null, shape, 0L, 0.0f, 0.0f, menuContent, comp, 48, 1976)
                comp.p(true)
            } else {
                comp.R()
            }
            val scope = comp.r()
            if (scope != null) {
                // scope.d receives the style and colors in effect after the branch above, so on
                // the body path the holder carries the theme values.
                scope.d = fw.c_2(modifier, style, color, tint, items, selectedIndex, itemLabels, changed)
            }
        }

        /**
         * Builds the operator support sheet. It shows an optional illustration, a contact title,
         * an optional subtitle naming the operator, and a hint chosen from the available contact
         * options. Then come the buttons: call when phone is set, text when email is set or
         * support.d is true, and an empty-state hint with an OK button when neither applies.
         */
        @JvmStatic
        fun OperatorSupportContent(
            modifier: s3.r_2, support: br.a_2, illustration: Int?, onCall: r50.a_2, onText: r50.a_2, onOk: r50.a_2,
            composer: d3.n_2, changed: Int
        ) {
            val email = support.c
            val phone = support.b
            val isOwnOperator = support.d
            val comp = composer as s_2
            comp.a0(-1861307825)
            var dirty = if (changed and 6 == 0) (if (comp.f(modifier)) 4 else 2) or changed else changed
            if (changed and 0x30 == 0) {
                dirty = dirty or if (comp.f(support)) 32 else 16
            }
            if (changed and 0x180 == 0) {
                dirty = dirty or if (comp.f(illustration)) 256 else 128
            }
            if (changed and 0xc00 == 0) {
                dirty = dirty or if (comp.h(onCall)) 2048 else 1024
            }
            if (changed and 0x6000 == 0) {
                dirty = dirty or if (comp.h(onText)) 16384 else 8192
            }
            if (0x30000 and changed == 0) {
                dirty = dirty or if (comp.h(onOk)) 131072 else 65536
            }
            if (comp.O(dirty and 1, 0x12493 and dirty != 74898)) {
                val hasPhone = phone != null
                // hasText means email != null or support.d, written as a negation: with email null
                // and d false it is false, otherwise true. Worked cases: phone set, email null and
                // d false shows call only; phone and email null with d true shows text only, with
                // the edit icon; everything null with d false shows the empty hint and OK.
                val hasText = !(email == null && !isOwnOperator)
                val hasContact = hasPhone || hasText
                val contentModifier = z1.f_2.F(
                    j2_2.d(j2_2.s(modifier, null, 3), 1.0f), 0.0f, 0.0f, 0.0f, ow.c_2.r(comp, R.dimen.margin_large), 7
                )
                val top = k_2.c
                val start = s3.c_2.v
                val columnPolicy = w_2.a(top, start, comp, 0)
                val keyHash = comp.T.hashCode()
                val locals = comp.l()
                val materialized = s3.a_2.c(comp, contentModifier)
                val factory = s4.g_2.b
                comp.c0()
                if (comp.S) {
                    comp.k(factory)
                } else {
                    comp.m0()
                }
                val setPolicy = s4.g_2.f
                d3.t_2.z(comp, columnPolicy, setPolicy)
                val setLocals = s4.g_2.e
                d3.t_2.z(comp, locals, setLocals)
                val setHash = s4.g_2.g
                d3.t_2.p(comp, keyHash, setHash)
                val applyHash = s4.g_2.h
                d3.t_2.v(comp, applyHash)
                val setModifier = s4.g_2.d
                d3.t_2.z(comp, materialized, setModifier)
                if (illustration == null) {
                    comp.Y(-122177112)
                    comp.p(false)
                } else {
                    comp.Y(-122177111)
                    // (dirty shr 6) and 0xe moves the illustration slot from bits 7–9 to bits 1–3,
                    // because the resource id is the first argument of ow.b_2.r.
                    t1.n_2.c(
                        ow.b_2.r(illustration, comp, (dirty shr 6) and 0xe), "help_support_illustration", null, null,
                        null, 0.0f, null, comp, e4.c_2.`$stable` or 0x30, 124
                    )
                    comp.p(false)
                }
                val topPadding = ow.c_2.r(comp, R.dimen.margin_medium)
                val base = o_2.a
                val titleModifier = z1.f_2.D(
                    z1.f_2.F(base, 0.0f, topPadding, 0.0f, 0.0f, 13), ow.c_2.r(comp, R.dimen.margin_medium), 0.0f, 2
                )
                val title = oy.b_2.y(comp, R.string.charge_map_contact_details_title)
                val localColors = ns.d_2.e
                val titleColor = yb.b_2.e0((comp.j(localColors) as gz.g_2?)?.h()?.g())
                val localTypography = ns.d_2.b
                val titleStyle = (comp.j(localTypography) as ns.f_2).i
                nd_2.b(
                    title, titleModifier, titleColor, 0L, null, null, 0L, o5.k_2(5), 0L, 0, false, 0, 0, titleStyle,
                    comp, 0, 0, 130040
                )
                // When support.a is set, it becomes the format argument of the subtitle string.
                // With null, only the empty group keyed -121511201 is opened and closed.
                val operatorName = support.a
                if (operatorName == null) {
                    comp.Y(-121511201)
                    comp.p(false)
                } else {
                    comp.Y(-121511200)
                    val subtitleModifier = z1.f_2.D(
                        z1.f_2.F(
                            base, 0.0f, ow.c_2.r(comp, R.dimen.margin_medium), 0.0f,
                            ow.c_2.r(comp, R.dimen.margin_medium), 5
                        ),
                        ow.c_2.r(comp, R.dimen.margin_medium), 0.0f, 2
                    )
                    val subtitle = oy.b_2.x(
                        R.string.charge_map_contact_details_enbw_subtitle, arrayOf<Any?>(operatorName), comp
                    )
                    val subtitleColor = yb.b_2.e0((comp.j(localColors) as gz.g_2?)?.h()?.g())
                    val bodyStyle = (comp.j(localTypography) as ns.f_2).p
                    nd_2.b(
                        subtitle, subtitleModifier, subtitleColor, 0L, null, null, 0L, o5.k_2(5), 0L, 0, false, 0, 0,
                        bodyStyle, comp, 0, 0, 130040
                    )
                    comp.p(false)
                }
                if (hasContact) {
                    comp.Y(-120819280)
                    val hintModifier = z1.f_2.D(
                        z1.f_2.F(
                            base, 0.0f, ow.c_2.r(comp, R.dimen.margin_medium), 0.0f,
                            ow.c_2.r(comp, R.dimen.margin_medium), 5
                        ),
                        ow.c_2.r(comp, R.dimen.margin_medium), 0.0f, 2
                    )
                    val hintRes: Int
                    // The hint depends on d. With d true, the phone_feedback text is used if a
                    // phone exists and the feedback text otherwise. With d false, the choice is
                    // phone_email, phone or email according to which of the two are present, with
                    // R.string.empty as the last case.
                    if (isOwnOperator) {
                        hintRes = if (phone != null) {
                            R.string.charge_map_contact_details_enbw_state_phone_feedback
                        } else {
                            R.string.charge_map_contact_details_enbw_state_feedback
                        }
                    } else {
                        hintRes = if (phone != null && email != null) {
                            R.string.charge_map_contact_details_roaming_state_phone_email
                        } else if (phone != null) {
                            R.string.charge_map_contact_details_roaming_state_phone
                        } else if (email != null) {
                            R.string.charge_map_contact_details_roaming_state_email
                        } else {
                            R.string.empty
                        }
                    }
                    val hint = oy.b_2.y(comp, hintRes)
                    val hintColor = yb.b_2.e0((comp.j(localColors) as gz.g_2?)?.h()?.g())
                    val bodyStyle = (comp.j(localTypography) as ns.f_2).p
                    nd_2.b(
                        hint, hintModifier, hintColor, 0L, null, null, 0L, o5.k_2(5), 0L, 0, false, 0, 0, bodyStyle,
                        comp, 0, 0, 130040
                    )
                    comp.p(false)
                } else {
                    comp.Y(-120231799)
                    comp.p(false)
                }
                val buttonsModifier = z1.f_2.D(
                    j2_2.s(modifier, null, 3), 0.0f, ow.c_2.r(comp, R.dimen.margin_medium), 1
                )
                val buttonsPolicy = w_2.a(top, start, comp, 0)
                val buttonsHash = comp.T.hashCode()
                val buttonsLocals = comp.l()
                val buttonsMaterialized = s3.a_2.c(comp, buttonsModifier)
                comp.c0()
                if (comp.S) {
                    comp.k(factory)
                } else {
                    comp.m0()
                }
                d3.t_2.z(comp, buttonsPolicy, setPolicy)
                d3.t_2.z(comp, buttonsLocals, setLocals)
                y_2.B(buttonsHash, comp, setHash, comp, applyHash)
                d3.t_2.z(comp, buttonsMaterialized, setModifier)
                val empty = d3.m_2.a
                // Each button's semantics object, b60.j(2), b60.j(3) or b60.j(4), is built once.
                // Its click wrapper is rebuilt only when the callback's slot shows its upper
                // value: 2048 for onCall, 16384 for onText and 131072 for onOk.
                if (hasPhone) {
                    comp.Y(-1086333779)
                    val fill = j2_2.d(base, 1.0f)
                    var semantics = comp.L()
                    if (semantics === empty) {
                        semantics = b60.j(2)
                        comp.j0(semantics)
                    }
                    val callModifier = z1.f_2.D(
                        z1.f_2.D(
                            t4.i0_2.t(a5.p_2.b(fill, false, semantics as Function1<Any?, Any?>), ""), 0.0f,
                            ow.c_2.r(comp, R.dimen.margin_small), 1
                        ),
                        ow.c_2.r(comp, R.dimen.margin_medium), 0.0f, 2
                    )
                    val callLabel = oy.b_2.y(comp, R.string.charge_station_detail_dialog_help_and_support_call_button_title)
                    val buttonStyle = kr.e_2(kr.k_2.PRIMARY, kr.h_2(), true, false, null, 56)
                    val callIcon: Int = R.drawable.ic24_phone
                    val callChanged = dirty and 0x1c00 == 2048
                    var onCallClick = comp.L()
                    if (callChanged || onCallClick === empty) {
                        onCallClick = f7_2(5, onCall)
                        comp.j0(onCallClick)
                    }
                    t50.a_2.c(
                        callModifier, callLabel, buttonStyle, "charge_station_detail.dialog.help_and_support.call_button.title",
                        callIcon, 0L, onCallClick as r50.a_2, comp, 3072, 32
                    )
                    comp.p(false)
                } else {
                    comp.Y(-1085564545)
                    comp.p(false)
                }
                if (hasText) {
                    comp.Y(-1085488347)
                    val fill = j2_2.d(base, 1.0f)
                    var semantics = comp.L()
                    if (semantics === empty) {
                        semantics = b60.j(3)
                        comp.j0(semantics)
                    }
                    val textModifier = z1.f_2.D(
                        z1.f_2.D(
                            t4.i0_2.t(a5.p_2.b(fill, false, semantics as Function1<Any?, Any?>), ""), 0.0f,
                            ow.c_2.r(comp, R.dimen.margin_small), 1
                        ),
                        ow.c_2.r(comp, R.dimen.margin_medium), 0.0f, 2
                    )
                    val textLabel = oy.b_2.y(comp, R.string.charge_station_detail_dialog_help_and_support_text_button_title)
                    val buttonStyle = kr.e_2(kr.k_2.PRIMARY, kr.h_2(), true, false, null, 56)
                    // The text button's icon also follows d: ic24_edit_02 when it is true and
                    // ic24_email otherwise.
                    val textIcon: Int = if (isOwnOperator) R.drawable.ic24_edit_02 else R.drawable.ic24_email
                    val textChanged = dirty and 0xe000 == 16384
                    var onTextClick = comp.L()
                    if (textChanged || onTextClick === empty) {
                        onTextClick = f7_2(6, onText)
                        comp.j0(onTextClick)
                    }
                    t50.a_2.c(
                        textModifier, textLabel, buttonStyle, "charge_station_detail.dialog.help_and_support.text_button.title",
                        textIcon, 0L, onTextClick as r50.a_2, comp, 3072, 32
                    )
                    comp.p(false)
                } else {
                    comp.Y(-1084711425)
                    comp.p(false)
                }
                // This branch runs exactly when neither of the two buttons above was shown, so the
                // sheet always offers at least one button.
                if (!hasText && !hasPhone) {
                    comp.Y(-1084619882)
                    p40.d_2.f(
                        z1.f_2.B(base, ow.c_2.r(comp, R.dimen.margin_medium)),
                        hs.a_2(oy.b_2.y(comp, R.string.charge_map_contact_details_roaming_state_empty), null), 0L,
                        null, h2.e_2.b(ow.c_2.r(comp, R.dimen.hint_view_card_corner_radius_)), null, comp, 0, 44
                    )
                    val fill = j2_2.d(base, 1.0f)
                    var semantics = comp.L()
                    if (semantics === empty) {
                        semantics = b60.j(4)
                        comp.j0(semantics)
                    }
                    val okModifier = z1.f_2.D(
                        z1.f_2.D(
                            t4.i0_2.t(a5.p_2.b(fill, false, semantics as Function1<Any?, Any?>), ""), 0.0f,
                            ow.c_2.r(comp, R.dimen.margin_small), 1
                        ),
                        ow.c_2.r(comp, R.dimen.margin_medium), 0.0f, 2
                    )
                    val okLabel = oy.b_2.y(comp, R.string.charge_station_detail_dialog_help_and_support_ok_button_title)
                    val buttonStyle = kr.e_2(kr.k_2.PRIMARY, kr.h_2(), true, false, null, 56)
                    val okChanged = dirty and 0x70000 == 131072
                    var onOkClick = comp.L()
                    if (okChanged || onOkClick === empty) {
                        onOkClick = f7_2(7, onOk)
                        comp.j0(onOkClick)
                    }
                    t50.a_2.c(
                        okModifier, okLabel, buttonStyle, "charge_station_detail.dialog.help_and_support.ok_button.title",
                        null, 0L, onOkClick as r50.a_2, comp, 3072, 48
                    )
                    comp.p(false)
                } else {
                    comp.Y(-1083504161)
                    comp.p(false)
                }
                // The first comp.p(true) closes the buttons column and the second closes the outer
                // column.
                comp.p(true)
                comp.p(true)
            } else {
                comp.R()
            }
            val scope = comp.r()
            if (scope != null) {
                scope.d = r9_2(modifier, support, illustration, onCall, onText, onOk, changed, 1)
            }
        }

        /**
         * Obtains the operator support view model and passes an effect built by b3.x_2 for it to
         * k0_2.e. It then renders OperatorSupportContent with a theme background, the
         * contact_support illustration, and call and text actions built from support, onDismiss
         * and the Activity read from c.j.a. onDismiss also serves directly as the OK action.
         */
        @JvmStatic
        fun OperatorSupportScreen(
            modifier: s3.r_2, viewModel: OperatorSupportViewModel?, support: br.a_2, onDismiss: r50.a_2,
            composer: d3.n_2, changed: Int
        ) {
            val comp = composer as s_2
            comp.a0(-105154264)
            // 0x16 presets the modifier slot to 6 and the viewModel slot to 16, so neither
            // argument is checked. Mask 0x493 against 1170 then depends on bit 0 and the support
            // and onDismiss slots.
            val dirty = changed or 0x16 or (if (comp.f(support)) 256 else 128) or (if (comp.h(onDismiss)) 2048 else 1024)
            val usedModifier: s3.r_2
            val usedViewModel: OperatorSupportViewModel?
            if (comp.O(dirty and 1, dirty and 0x493 != 1170)) {
                comp.T()
                val currentDirty: Int
                if (changed and 1 != 0 && !comp.y()) {
                    comp.R()
                    currentDirty = dirty and 0x70.inv()
                    usedModifier = modifier
                    usedViewModel = viewModel
                } else {
                    val owner = y7.a_2.a(comp)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val koinScope = p9.m_2.k(owner, comp)
                    val extras = if (owner is androidx.lifecycle.q_2) owner.defaultViewModelCreationExtras else x7.a_2.b
                    usedViewModel = oz.a_2.C(
                        OperatorSupportViewModel::class, owner, koinScope, extras, comp
                    ) as OperatorSupportViewModel
                    currentDirty = dirty and 0x70.inv()
                    // When the view model is obtained here, the modifier argument is replaced by
                    // o_2.a. The caller's modifier survives only on the path that keeps the passed
                    // view model.
                    usedModifier = o_2.a
                }
                comp.q()
                val activity = comp.j(c.j.a) as Activity
                val viewModelChanged = comp.h(usedViewModel)
                var effect = comp.L()
                val empty = d3.m_2.a
                if (viewModelChanged || effect === empty) {
                    effect = b3.x_2(usedViewModel, null, 1)
                    comp.j0(effect)
                }
                // The key given to k0_2.e is the constant f0_2.a. Only the effect object is
                // rebuilt, and only when comp.h(usedViewModel) returns true.
                k0_2.e(comp, f0_2.a, effect as r50.d_2)
                val background = (comp.j(ns.d_2.e) as gz.g_2?)?.a()?.d()
                val contentModifier = t1.n_2.g(usedModifier, yb.b_2.e0(background), z3.z_2.b)
                val illustration: Int = R.drawable.contact_support
                val supportFlags = currentDirty and 0x380
                // The call action is rebuilt when support's slot is 256, when comp.h(activity)
                // returns true, or when onDismiss's slot is 2048. The text action uses the same
                // three conditions. Both are br.b_2 objects built from the same three values,
                // given in a different order.
                val callChanged = (supportFlags == 256) or comp.h(activity)
                val dismissFlags = currentDirty and 0x1c00
                val callInvalid = callChanged or (dismissFlags == 2048)
                var onCall = comp.L()
                if (callInvalid || onCall === empty) {
                    onCall = br.b_2(support, onDismiss, activity)
                    comp.j0(onCall)
                }
                val onCallAction = onCall as r50.a_2
                val textInvalid = (supportFlags == 256) or comp.h(activity) or (dismissFlags == 2048)
                var onText = comp.L()
                if (textInvalid || onText === empty) {
                    onText = br.b_2(support, activity, onDismiss)
                    comp.j0(onText)
                }
                // The flag word maps this function's slots onto OperatorSupportContent's.
                // support's bits 7–9 shifted right by 3 land on bits 4–6, its support slot there.
                // onDismiss's bits 10–12 shifted left by 6 land on bits 16–18, its onOk slot, so
                // 2048 becomes 131072, the value OperatorSupportContent tests for onOk.
                OperatorSupportContent(
                    contentModifier, support, illustration, onCallAction, onText as r50.a_2, onDismiss, comp,
                    ((currentDirty shl 6) and 0x70000) or ((currentDirty shr 3) and 0x70)
                )
            } else {
                comp.R()
                usedModifier = modifier
                usedViewModel = viewModel
            }
            val scope = comp.r()
            if (scope != null) {
                scope.d = az.c_2(usedModifier, usedViewModel, support, onDismiss, changed, 1)
            }
        }

        /**
         * Drives the credit card step of the order flow. It obtains its view model and hands the
         * view model's v, the lifecycle owner, STARTED and an oc handler built from navigator to
         * cy.b_2. An effect is tied to the shared order value. A processing dialog shows while the
         * dialog state equals hu.a_2.a, and one of three UI states is rendered.
         */
        @JvmStatic
        fun OrderFlowCreditCardDataScreen(
            sharedViewModel: OrderFlowSharedViewModel, viewModel: OrderFlowCreditCardDataViewModel?,
            navigator: ap.b_2, composer: d3.n_2, changed: Int
        ) {
            val comp = composer as s_2
            comp.a0(-1640949118)
            val dirty = changed or (if (comp.h(sharedViewModel)) 4 else 2) or 0x10 or (if (comp.h(navigator)) 256 else 128)
            val usedViewModel: OrderFlowCreditCardDataViewModel?
            if (comp.O(dirty and 1, dirty and 0x93 != 146)) {
                comp.T()
                val currentDirty: Int
                val resolvedViewModel: OrderFlowCreditCardDataViewModel
                if (changed and 1 != 0 && !comp.y()) {
                    comp.R()
                    currentDirty = dirty and 0x70.inv()
                    resolvedViewModel = viewModel!!
                } else {
                    val owner = y7.a_2.a(comp)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val koinScope = p9.m_2.k(owner, comp)
                    val extras = if (owner is androidx.lifecycle.q_2) owner.defaultViewModelCreationExtras else x7.a_2.b
                    resolvedViewModel = oz.a_2.C(
                        OrderFlowCreditCardDataViewModel::class, owner, koinScope, extras, comp
                    ) as OrderFlowCreditCardDataViewModel
                    currentDirty = dirty and 0x70.inv()
                }
                comp.q()
                usedViewModel = resolvedViewModel
                val uiState = d3.t_2.g(resolvedViewModel.j, comp)
                val dialogState = d3.t_2.g(resolvedViewModel.p, comp)
                // The fixed name orderFlow_addPayment_creditCard is passed to p10.r_2.o on every
                // pass through the body.
                p10.r_2.o("orderFlow_addPayment_creditCard", comp, 6)
                val events = resolvedViewModel.v
                val navigatorChanged = if (currentDirty and 0x380 == 256) 1 else 0
                var handler = comp.L()
                val empty = d3.m_2.a
                if (navigatorChanged != 0 || handler === empty) {
                    handler = oc(navigator, null, 23)
                    comp.j0(handler)
                }
                val onEvent = handler as r50.d_2
                val lifecycleOwner = comp.j(v7.d_2.a_3) as d0_2
                val minState = androidx.lifecycle.w_2.STARTED
                // The collector is rebuilt when the lifecycle owner, the events, the STARTED
                // ordinal or the handler fails its check. The handler itself is rebuilt when
                // navigator's slot is 256.
                val collectChanged = comp.h(lifecycleOwner) or comp.h(events) or comp.d(minState.ordinal) or comp.h(onEvent)
                var collector = comp.L()
                if (collectChanged || collector === empty) {
                    val created = cy.b_2(lifecycleOwner, events, minState, onEvent, null, 6)
                    comp.j0(created)
                    collector = created
                }
                k0_2.e(comp, f0_2.a, collector as r50.d_2)
                val orderState = d3.t_2.g(sharedViewModel.j, comp)
                val order = orderState.value as yx.e_2
                val orderChanged = comp.h(resolvedViewModel) or comp.f(orderState)
                var orderEffect = comp.L()
                if (orderChanged || orderEffect === empty) {
                    orderEffect = oc(resolvedViewModel, orderState, null, 24)
                    comp.j0(orderEffect)
                }
                // This k0_2.e call uses the current order value as its key, unlike the constant
                // f0_2.a used for the collector. The oc effect is rebuilt when
                // comp.h(resolvedViewModel) or comp.f(orderState) returns true.
                k0_2.e(comp, order, orderEffect as r50.d_2)
                if ((dialogState.value as hu.c_2?) == hu.a_2.a) {
                    comp.Y(-196431354)
                    w60.a_2.g(null, oy.b_2.y(comp, R.string.dialog_processing_message), comp, 0, 1)
                    comp.p(false)
                } else {
                    comp.Y(-196314112)
                    comp.p(false)
                }
                // The state decides what is shown: hu.f_2.a shows y9.c0_2.i; hu.d_2 shows
                // CreditCardWebViews; hu.e_2 shows an error with a retry bound to
                // fetchVerificationForm. null or any other value reaches the throw built by y_2.A.
                val state = uiState.value as hu.g_2?
                if (state == hu.f_2.a) {
                    comp.Y(-196248423)
                    y9.c0_2.i(null, comp, 0, 1)
                    comp.p(false)
                } else if (state !is hu.d_2) {
                    if (state !is hu.e_2) {
                        throw y_2.A(comp, -699068163, false)
                    }
                    comp.Y(-195555046)
                    // The error always carries the no-connection message; nothing is read from the
                    // hu.e_2 state itself.
                    val error = AuthError(
                        null, oy.b_2.y(comp, R.string.error_network_no_connection_message), false, false, false,
                        false, false, false, false, false, false, 2045, null
                    )
                    val viewModelChanged = comp.h(resolvedViewModel)
                    var retry = comp.L()
                    if (viewModelChanged || retry === empty) {
                        // Each view model action handed to the UI is an object built from the view
                        // model, its class, the method name and that method's JVM signature
                        // string. Each is rebuilt only when comp.h(resolvedViewModel) returns
                        // true.
                        val created = ap.b_2(
                            0, resolvedViewModel, OrderFlowCreditCardDataViewModel::class.java, "fetchVerificationForm",
                            "fetchVerificationForm()Lkotlinx/coroutines/Job;", 8, 15
                        )
                        comp.j0(created)
                        retry = created
                    }
                    w60.a_2.e(null, error, retry as r50.a_2, comp, 0, 1)
                    comp.p(false)
                } else {
                    comp.Y(-196139396)
                    val fillMax = j2_2.c
                    val enterState = uiState.value as hu.d_2
                    val baseUrl = resolvedViewModel.X
                    val finishedChanged = comp.h(resolvedViewModel)
                    var finished = comp.L()
                    if (finishedChanged || finished === empty) {
                        val created = fp.c_2(
                            0, resolvedViewModel, OrderFlowCreditCardDataViewModel::class.java, "notifyWebViewFinished",
                            "notifyWebViewFinished()V", 0, 22
                        )
                        comp.j0(created)
                        finished = created
                    }
                    val onFinished = finished as r50.a_2
                    val redirectChanged = comp.h(resolvedViewModel)
                    var redirect = comp.L()
                    if (redirectChanged || redirect === empty) {
                        val created = iw.b_2(
                            1, resolvedViewModel, OrderFlowCreditCardDataViewModel::class.java,
                            "handlePayOneRedirectAction", "handlePayOneRedirectAction(LPayOneRedirectAction;)V", 0, 1
                        )
                        comp.j0(created)
                        redirect = created
                    }
                    val onRedirect = redirect as Function1<Any?, Any?>
                    val dialogChanged = comp.h(resolvedViewModel)
                    var dialog = comp.L()
                    if (dialogChanged || dialog === empty) {
                        val created = iw.b_2(
                            1, resolvedViewModel, OrderFlowCreditCardDataViewModel::class.java,
                            "updateLoadingDialogState",
                            "updateLoadingDialogState(Lcom/bravara/lib/mobile_ui/features/userprofile/databank/scene/creditcard/state/EnterCreditCardDialogState;)V",
                            0, 2
                        )
                        comp.j0(created)
                        dialog = created
                    }
                    val onDialogState = dialog as Function1<Any?, Any?>
                    val registerChanged = comp.h(resolvedViewModel)
                    var register = comp.L()
                    if (registerChanged || register === empty) {
                        val created = iw.b_2(
                            1, resolvedViewModel, OrderFlowCreditCardDataViewModel::class.java, "registerCreditCard",
                            "registerCreditCard(Lcom/bravara/lib/domain/order/model/StartCreditCardVerification;)V", 0, 3
                        )
                        comp.j0(created)
                        register = created
                    }
                    // CreditCardWebViews receives j2_2.c as its modifier and 6 as changed, so only
                    // that first slot is preset and the others are computed there.
                    CreditCardWebViews(
                        fillMax, enterState, baseUrl, onFinished, onRedirect, onDialogState,
                        register as Function1<Any?, Any?>, comp, 6
                    )
                    comp.p(false)
                }
            } else {
                comp.R()
                usedViewModel = viewModel
            }
            val scope = comp.r()
            if (scope != null) {
                scope.d = bw.k_2(sharedViewModel, usedViewModel, navigator, changed, 23)
            }
        }

        /**
         * Always builds one web view through gu.b_2.a for the form made by js.e_2 from baseUrl and
         * state.a, with a page-finished wrapper and a bridge callback. w3.h_2.a gets 1.0f when
         * state.c is true and 0.0f otherwise. A second web view for the redirect form state.b is
         * added only when state.d is true and oz.c_2.H(state.b) returns true.
         */
        @JvmStatic
        fun CreditCardWebViews(
            modifier: s3.r_2, state: hu.d_2, baseUrl: String, notifyWebViewFinished: r50.a_2,
            handlePayOneRedirectAction: Function1<Any?, Any?>, updateDialogState: Function1<Any?, Any?>,
            registerCreditCard: Function1<Any?, Any?>, composer: d3.n_2, changed: Int
        ) {
            val redirectForm = state.b
            val comp = composer as s_2
            comp.a0(1055365845)
            // No modifier slot is computed here. Mask 0x92493 against 599186 covers bit 0 and
            // slots 0 through 6.
            val dirty = changed or (if (comp.f(state)) 32 else 16) or (if (comp.f(baseUrl)) 256 else 128) or
                (if (comp.h(notifyWebViewFinished)) 2048 else 1024) or
                (if (comp.h(handlePayOneRedirectAction)) 16384 else 8192) or
                (if (comp.h(updateDialogState)) 131072 else 65536) or
                (if (comp.h(registerCreditCard)) 1048576 else 524288)
            if (comp.O(dirty and 1, 0x92493 and dirty != 599186)) {
                val verificationForm = state.a
                val formContent = js.e_2(baseUrl, verificationForm)
                val onPageFinished = fu.b_2(1, notifyWebViewFinished)
                val fillMax = j2_2.c
                val formModifier = w3.h_2.a(modifier.e(fillMax), if (state.c) 1.0f else 0.0f)
                // The bridge depends only on updateDialogState and registerCreditCard, so it is
                // rebuilt when either slot shows its upper value, 131072 or 1048576. The fu.b_2
                // wrapper around notifyWebViewFinished and the form content are created anew on
                // every pass.
                val callbacksChanged = (if (0x70000 and dirty == 131072) 1 else 0) or
                    (if (dirty and 0x380000 == 1048576) 1 else 0)
                var bridge = comp.L()
                val empty = d3.m_2.a
                if (callbacksChanged != 0 || bridge === empty) {
                    bridge = fu.a_2(updateDialogState, registerCreditCard, 1)
                    comp.j0(bridge)
                }
                gu.b_2.a(formContent, false, onPageFinished, formModifier, bridge as Function1<Any?, Any?>, comp, 48, 0)
                // The redirect web view's groups, keyed 1247248003 for shown and 1249717773 for
                // absent, keep both outcomes balanced.
                if (state.d && oz.c_2.H(redirectForm)) {
                    comp.Y(1247248003)
                    val redirectContent = js.f_2(redirectForm)
                    val onRedirect = fu.d_2(handlePayOneRedirectAction, 1)
                    val redirectModifier = modifier.e(fillMax)
                    var redirectBridge = comp.L()
                    // The redirect bridge i5.w_2(6) has no inputs and is created once. Its
                    // onRedirect wrapper fu.d_2 around handlePayOneRedirectAction is created on
                    // every pass.
                    if (redirectBridge === empty) {
                        redirectBridge = i5.w_2(6)
                        comp.j0(redirectBridge)
                    }
                    gu.b_2.a(
                        redirectContent, false, onRedirect, redirectModifier, redirectBridge as Function1<Any?, Any?>,
                        comp, 24624, 0
                    )
                    comp.p(false)
                } else {
                    comp.Y(1249717773)
                    comp.p(false)
                }
            } else {
                comp.R()
            }
            val scope = comp.r()
            if (scope != null) {
                scope.d = at.p_2(
                    modifier, state, baseUrl, notifyWebViewFinished, handlePayOneRedirectAction, updateDialogState,
                    registerCreditCard, changed
                )
            }
        }

        /**
         * Chooses at most one trailing element, in priority order: a progress indicator while
         * isLoading; otherwise a clear icon when showClear is true and query is not empty;
         * otherwise nothing. With isLoading false, showClear true and an empty query, nothing is
         * shown.
         */
        @JvmStatic
        fun SearchTrailingIcon(
            isLoading: Boolean, showClear: Boolean, query: String, onClearClick: r50.a_2, composer: d3.n_2, changed: Int
        ) {
            val comp = composer as s_2
            comp.a0(1222335526)
            val dirty = changed or (if (comp.g(isLoading)) 4 else 2) or (if (comp.g(showClear)) 32 else 16) or
                (if (comp.f(query)) 256 else 128) or (if (comp.h(onClearClick)) 2048 else 1024)
            if (comp.O(dirty and 1, dirty and 0x493 != 1170)) {
                val base = o_2.a
                if (isLoading) {
                    comp.Y(1865083818)
                    val spinnerModifier = z1.f_2.D(base, ow.c_2.r(comp, R.dimen.margin_medium), 0.0f, 2)
                    val theme = comp.j(ns.d_2.d) as im.b_2?
                    val spinnerColor = theme?.a?.e?.d
                    h9_2.a(
                        spinnerModifier, yb.b_2.e0(spinnerColor), ow.c_2.r(comp, R.dimen.progress_stroke_thin_width),
                        0L, 0, 0.0f, comp, 0, 56
                    )
                    comp.p(false)
                } else if (showClear && query.length > 0) {
                    comp.Y(1865477177)
                    val iconModifier = z1.f_2.D(base, ow.c_2.r(comp, R.dimen.margin_medium), 0.0f, 2)
                    // The click wrapper gq.u_2(4, onClearClick) is rebuilt only when
                    // onClearClick's slot is 2048.
                    val clearChanged = dirty and 0x1c00 == 2048
                    var onClick = comp.L()
                    if (clearChanged || onClick === d3.m_2.a) {
                        onClick = gq.u_2(4, onClearClick)
                        comp.j0(onClick)
                    }
                    val clickable = t1.n_2.n(iconModifier, false, null, onClick as r50.a_2, 15)
                    a6_2.a(
                        ow.b_2.r(R.drawable.ic24_close_small, comp, 0), "icon", clickable, 0L, comp,
                        e4.c_2.`$stable` or 0x30, 8
                    )
                    comp.p(false)
                } else {
                    comp.Y(1865793532)
                    comp.p(false)
                }
            } else {
                comp.R()
            }
            val scope = comp.r()
            if (scope != null) {
                scope.d = hq.f_2(isLoading, showClear, query, onClearClick, changed)
            }
        }

        /**
         * Hosts the address search sheet. It hands the view model's v0, with a handler wrapping
         * onSearchItemClick, to cy.b_2, and registers gq.k_2(viewModel, 1) with k0_2.c under the
         * constant f0_2.a. It then lays out v9_2.a with a header block from bw.k_2 and a body from
         * a00.b_2 bound to the t0 state. changed comes first in the parameter list, unlike the
         * other functions here.
         */
        @JvmStatic
        fun AddressSearchSheet(
            changed: Int, viewModel: AddressSearchViewModel, composer: d3.n_2, onSearchItemClick: Function1<Any?, Any?>,
            onBackClick: r50.a_2, onCloseClick: r50.a_2, modifier: s3.r_2
        ) {
            val comp = composer as s_2
            comp.a0(1872629356)
            // The modifier slot is preset by or 6, and the body lays out from o_2.a, which is also
            // what reaches scope.d on that path.
            val dirty = changed or 6 or (if (comp.h(viewModel)) 32 else 16) or
                (if (comp.h(onSearchItemClick)) 256 else 128) or (if (comp.h(onBackClick)) 2048 else 1024) or
                (if (comp.h(onCloseClick)) 16384 else 8192)
            val usedModifier: s3.r_2
            if (comp.O(dirty and 1, dirty and 0x2493 != 9362)) {
                val uiState = d3.t_2.g(viewModel.t0, comp)
                val results = viewModel.v0
                val itemClickChanged = if (dirty and 0x380 == 256) 1 else 0
                var handler = comp.L()
                val empty = d3.m_2.a
                if (itemClickChanged != 0 || handler === empty) {
                    handler = gq.p_2(onSearchItemClick, null, 0)
                    comp.j0(handler)
                }
                val onResult = handler as r50.d_2
                val lifecycleOwner = comp.j(v7.d_2.a_3) as d0_2
                val minState = androidx.lifecycle.w_2.STARTED
                val collectChanged = comp.h(lifecycleOwner) or comp.h(results) or comp.d(minState.ordinal) or comp.h(onResult)
                var collector = comp.L()
                if (collectChanged || collector === empty) {
                    val created = cy.b_2(lifecycleOwner, results, minState, onResult, null, 6)
                    comp.j0(created)
                    collector = created
                }
                val unit = f0_2.a
                k0_2.e(comp, unit, collector as r50.d_2)
                val viewModelChanged = comp.h(viewModel)
                var disposable = comp.L()
                if (viewModelChanged || disposable === empty) {
                    disposable = gq.k_2(viewModel, 1)
                    comp.j0(disposable)
                }
                k0_2.c(unit, disposable as Function1<Any?, Any?>, comp)
                val base = o_2.a
                // j2_2.c receives o_2.a and 0.9f for the sheet.
                val sheetModifier = j2_2.c(base, 0.9f)
                val background = (comp.j(ns.d_2.e) as gz.g_2?)?.a()?.d()
                v9_2.a(
                    sheetModifier,
                    l3.e_2.c(-1235197400, bw.k_2(onCloseClick, 15, viewModel, onBackClick), comp), null, null, null, 0,
                    yb.b_2.e0(background), 0L, null, l3.e_2.c(-279328579, a00.b_2(14, viewModel, uiState), comp),
                    comp, 805306416, 444
                )
                usedModifier = base
            } else {
                comp.R()
                usedModifier = modifier
            }
            val scope = comp.r()
            if (scope != null) {
                scope.d = gq.m_2(usedModifier, viewModel, onSearchItemClick, onBackClick, onCloseClick, changed)
            }
        }

        /**
         * Passes every argument on to i0.d_2.C, except that onHistoryItemClick is replaced by an
         * n5_2 wrapper built from it and rebuilt when that callback's slot is 256.
         */
        @JvmStatic
        fun SearchHistoryList(
            modifier: s3.r_2, historyItems: Map<*, *>, onHistoryItemClick: Function1<Any?, Any?>,
            onDeleteSection: Function1<Any?, Any?>, onSwipeToDelete: Function1<Any?, Any?>, onUndo: Function1<Any?, Any?>,
            composer: d3.n_2, changed: Int
        ) {
            val comp = composer as s_2
            comp.a0(1214911100)
            val dirty = changed or (if (comp.f(modifier)) 4 else 2) or (if (comp.h(historyItems)) 32 else 16) or
                (if (comp.h(onHistoryItemClick)) 256 else 128) or (if (comp.h(onDeleteSection)) 2048 else 1024) or
                (if (comp.h(onSwipeToDelete)) 16384 else 8192) or (if (comp.h(onUndo)) 131072 else 65536)
            if (comp.O(dirty and 1, 0x12493 and dirty != 74898)) {
                val clickChanged = dirty and 0x380 == 256
                var onClick = comp.L()
                if (clickChanged || onClick === d3.m_2.a) {
                    onClick = n5_2(onHistoryItemClick, 9)
                    comp.j0(onClick)
                }
                // dirty and 0x7fc7e keeps bits 1–6 and 10–18 and clears bit 0 and bits 7–9, the
                // onHistoryItemClick slot, because the callee receives the wrapper instead. The
                // other slots keep their positions because the argument positions match.
                i0.d_2.C(
                    modifier, historyItems, onClick as Function1<Any?, Any?>, onDeleteSection, onSwipeToDelete, onUndo,
                    comp, dirty and 0x7fc7e
                )
            } else {
                comp.R()
            }
            val scope = comp.r()
            if (scope != null) {
                scope.d = m1_2(
                    modifier, historyItems, onHistoryItemClick, onDeleteSection, onSwipeToDelete, onUndo, changed, 9
                )
            }
        }

        /**
         * Renders the map search text field inside a box. When the overlay is visible, a clickable
         * box placed over the field calls onOverlayClick. The trailing content is an hq.f_2
         * holding the SearchTrailingIcon inputs, and the label content is built from label by
         * as.d_2.
         */
        @JvmStatic
        fun SearchInputField(
            modifier: s3.r_2, isLoading: Boolean, onValueChange: Function1<Any?, Any?>, onClearClick: r50.a_2,
            onOverlayClick: r50.a_2?, showOverlay: Boolean, showClear: Boolean, query: String, label: String,
            testTag: String?, composer: d3.n_2, changed: Int, defaults: Int
        ) {
            val comp = composer as s_2
            comp.a0(-54832120)
            var dirty = if (changed and 6 == 0) (if (comp.f(modifier)) 4 else 2) or changed else changed
            if (changed and 0x30 == 0) {
                dirty = dirty or if (comp.g(isLoading)) 32 else 16
            }
            if (changed and 0x180 == 0) {
                dirty = dirty or if (comp.h(onValueChange)) 256 else 128
            }
            if (changed and 0xc00 == 0) {
                dirty = dirty or if (comp.h(onClearClick)) 2048 else 1024
            }
            // Bit 0x10 of defaults marks onOverlayClick, and bit 0x20 marks showOverlay, as not
            // supplied. Their slots are preset, and inside the body the callback becomes a stored
            // a3.f_2(27) and the flag becomes false. The passed values are used only when the
            // matching bit is clear.
            val overlayClickDefault = defaults and 0x10
            var overlayClick = onOverlayClick
            if (overlayClickDefault != 0) {
                dirty = dirty or 0x6000
            } else if (changed and 0x6000 == 0) {
                dirty = dirty or if (comp.h(onOverlayClick)) 16384 else 8192
            }
            val showOverlayDefault = defaults and 0x20
            var overlayVisible = showOverlay
            if (showOverlayDefault != 0) {
                dirty = dirty or 0x30000
            } else if (0x30000 and changed == 0) {
                dirty = dirty or if (comp.g(showOverlay)) 131072 else 65536
            }
            if (changed and 0x180000 == 0) {
                dirty = dirty or if (comp.g(showClear)) 1048576 else 524288
            }
            if (changed and 0xc00000 == 0) {
                dirty = dirty or if (comp.f(query)) 8388608 else 4194304
            }
            // label's slot is computed here, and testTag's slot is preset to 0x30000000. Mask
            // 0x12492493 against 306783378 covers bit 0 and slots 0 through 9.
            val flags = (if (changed and 0x6000000 == 0) dirty or (if (comp.f(label)) 67108864 else 33554432) else dirty) or
                0x30000000
            val usedTestTag: String?
            if (comp.O(flags and 1, flags and 0x12492493 != 306783378)) {
                val empty = d3.m_2.a
                if (overlayClickDefault != 0) {
                    var noop = comp.L()
                    if (noop === empty) {
                        noop = a3.f_2(27)
                        comp.j0(noop)
                    }
                    overlayClick = noop as r50.a_2
                }
                if (showOverlayDefault != 0) {
                    overlayVisible = false
                }
                val modifierFlags = flags and 0xe
                val boxPolicy = z1.q_2.d(s3.c_2.a, false)
                val keyHash = comp.T.hashCode()
                val locals = comp.l()
                val materialized = s3.a_2.c(comp, modifier)
                val factory = s4.g_2.b
                comp.c0()
                if (comp.S) {
                    comp.k(factory)
                } else {
                    comp.m0()
                }
                d3.t_2.z(comp, boxPolicy, s4.g_2.f)
                d3.t_2.z(comp, locals, s4.g_2.e)
                d3.t_2.p(comp, keyHash, s4.g_2.g)
                d3.t_2.v(comp, s4.g_2.h)
                d3.t_2.z(comp, materialized, s4.g_2.d)
                val keyboardOptions = v0_2(0, 1, 7, 115)
                val localColors = ns.d_2.e
                val containerColor = yb.b_2.e0((comp.j(localColors) as gz.g_2?)?.a()?.h())
                val textColor = (comp.j(localColors) as gz.g_2?)?.h()?.h()
                val fieldColors = p30.c_2.e(containerColor, yb.b_2.e0(textColor), comp, 65501)
                val valueChanged = if (flags and 0x380 == 256) 1 else 0
                var onChange = comp.L()
                if (valueChanged != 0 || onChange === empty) {
                    onChange = n5_2(onValueChange, 12)
                    comp.j0(onChange)
                }
                val changeHandler = onChange as Function1<Any?, Any?>
                val labelContent = l3.e_2.c(-802622331, `as`.d_2(label, 10), comp)
                val trailingContent = l3.e_2.c(1257300166, hq.f_2(isLoading, showClear, query, onClearClick), comp)
                // flags shr 18 brings query's slot from bits 22–24 down to bits 4–6, the position
                // of query as the second argument of p30.h_2.f; 8388608 becomes 32.
                val shifted = flags shr 18
                // The tag given to the field is the literal "map_search.search_input", not the
                // testTag argument, and scope.d on this path records that literal too.
                p30.h_2.f(
                    modifier, query, null, "map_search.search_input", false, false, changeHandler, null,
                    keyboardOptions, null, fieldColors, overlayClick, labelContent, trailingContent, comp,
                    (shifted and 0x1c00) or (modifierFlags or 0x6000180 or (shifted and 0x70)),
                    ((flags shr 6) and 0x380) or 0x6c00, 2736
                )
                if (overlayVisible) {
                    comp.Y(871294160)
                    val base = o_2.a
                    val overlayModifier = z1.u_2.a.b(base)
                    val cached = comp.L()
                    val interactionSource = (if (cached === empty) sg.a_2.e(comp) else cached) as hs.c_2
                    // The overlay click wrapper is rebuilt when onOverlayClick's slot is exactly
                    // 16384. The defaults path presets 0x6000, so a defaulted callback is wrapped
                    // only when nothing is stored yet.
                    val overlayChanged = if (flags and 0xe000 == 16384) 1 else 0
                    var onClick = comp.L()
                    if (overlayChanged != 0 || onClick === empty) {
                        onClick = gq.u_2(3, overlayClick)
                        comp.j0(onClick)
                    }
                    z1.q_2.a(
                        t1.n_2.l(overlayModifier, interactionSource, null, false, null, onClick as r50.a_2, 28), comp, 0
                    )
                    comp.p(false)
                } else {
                    comp.Y(871636276)
                    comp.p(false)
                }
                comp.p(true)
                usedTestTag = "map_search.search_input"
            } else {
                comp.R()
                usedTestTag = testTag
            }
            val scope = comp.r()
            if (scope != null) {
                scope.d = hq.g_2(
                    modifier, isLoading, onValueChange, onClearClick, overlayClick, overlayVisible, showClear, query,
                    label, usedTestTag, changed, defaults
                )
            }
        }

        /**
         * Draws a row of height 4 spanning the width. It contains a filled element, whose j2_2.d
         * fraction is the animated progress, and a track element after it, both drawn with the
         * z3.z_2.b shape. r1.d_2.b animates toward the target with r1.c_2.u(250, 6, null) under
         * the label StepperProgressAnimation.
         */
        @JvmStatic
        fun StepperProgressBar(step: Int, totalSteps: Int, modifier: s3.r_2, composer: d3.n_2, changed: Int) {
            val comp = composer as s_2
            comp.a0(1484023862)
            // modifier's slot is preset with 0x180, so only step, totalSteps and bit 0 feed the
            // comparison. The body lays out from o_2.a instead of the modifier argument.
            val dirty = (if (comp.d(step)) 4 else 2) or changed or (if (comp.d(totalSteps)) 32 else 16) or 0x180
            val usedModifier: s3.r_2
            if (comp.O(dirty and 1, dirty and 0x93 != 146)) {
                // The target is step / totalSteps, passed to pr.a_2.o with bounds 0 and 1. Worked
                // numbers: step 2 of 5 gives 0.4 and step 0 gives 0. The division is done in
                // Float, so totalSteps 0 gives Infinity for a positive step and NaN for step 0
                // before pr.a_2.o sees the value.
                val progress = pr.a_2.o(step.toFloat() / totalSteps, 0.0f, 1.0f)
                val animated = r1.d_2.b(
                    progress, r1.c_2.u(250, 6, null), "StepperProgressAnimation", null, comp, 3120, 20
                )
                val base = o_2.a
                usedModifier = base
                val rowModifier = j2_2.e(j2_2.d(base, 1.0f), 4f)
                val rowPolicy = c2_2.a(k_2.a, s3.c_2.o, comp, 0)
                val keyHash = comp.T.hashCode()
                val locals = comp.l()
                val materialized = s3.a_2.c(comp, rowModifier)
                val factory = s4.g_2.b
                comp.c0()
                if (comp.S) {
                    comp.k(factory)
                } else {
                    comp.m0()
                }
                d3.t_2.z(comp, rowPolicy, s4.g_2.f)
                d3.t_2.z(comp, locals, s4.g_2.e)
                d3.t_2.p(comp, keyHash, s4.g_2.g)
                d3.t_2.v(comp, s4.g_2.h)
                d3.t_2.z(comp, materialized, s4.g_2.d)
                // The filled element reads animated.value on every pass, so it follows the
                // animation rather than the target directly.
                val filledModifier = j2_2.c(j2_2.d(base, (animated.value as Number).toFloat()), 1.0f)
                val theme = comp.j(ns.d_2.d) as im.b_2?
                val filledColor = yb.b_2.e0(theme?.a?.f?.b)
                val rectangle = z3.z_2.b
                z1.q_2.a(t1.n_2.g(filledModifier, filledColor, rectangle), comp, 0)
                val trackModifier = j2_2.c(j2_2.d(base, 1.0f), 1.0f)
                val trackColor = (comp.j(ns.d_2.e) as gz.g_2?)?.a()?.k()
                z1.q_2.a(t1.n_2.g(trackModifier, yb.b_2.e0(trackColor), rectangle), comp, 0)
                comp.p(true)
            } else {
                comp.R()
                usedModifier = modifier
            }
            val scope = comp.r()
            if (scope != null) {
                scope.d = hy.b_2(step, totalSteps, changed, usedModifier)
            }
        }

        /**
         * Shows a primary button labelled from tariff.b(): the tariff details title when it is
         * true, the change tariff title otherwise. Pressing it runs k00.a_2(13, …), built from
         * onTariffSelected and tariff.
         */
        @JvmStatic
        fun TariffSelectButton(
            tariff: an.m_2, onTariffSelected: Function1<Any?, Any?>, modifier: s3.r_2, composer: d3.n_2, changed: Int
        ) {
            val comp = composer as s_2
            comp.a0(-1702333412)
            // The second slot is filled from comp.g(true), a constant, so onTariffSelected
            // occupies the third slot at 256/128 and modifier the fourth at 2048/1024.
            val dirty = (if (comp.h(tariff)) 4 else 2) or changed or (if (comp.g(true)) 32 else 16) or
                (if (comp.h(onTariffSelected)) 256 else 128) or (if (comp.f(modifier)) 2048 else 1024)
            if (comp.O(dirty and 1, dirty and 0x493 != 1170)) {
                val buttonModifier = z1.f_2.D(j2_2.u(modifier), ow.c_2.r(comp, R.dimen.default_margin_large), 0.0f, 2)
                val label = oy.b_2.y(
                    comp,
                    if (tariff.b()) {
                        R.string.tariffs_tariff_card_primary_button_tariff_details_title
                    } else {
                        R.string.tariffs_tariff_card_primary_button_change_tariff_title
                    }
                )
                val buttonStyle = kr.l_2.c()
                // The click handler is rebuilt when comp.h(tariff) returns true or
                // onTariffSelected's slot is exactly 256.
                val selectChanged = dirty and 0x380 == 256
                val invalid = comp.h(tariff) or selectChanged
                var onClick = comp.L()
                if (invalid || onClick === d3.m_2.a) {
                    onClick = k00.a_2(13, onTariffSelected, tariff)
                    comp.j0(onClick)
                }
                t50.a_2.c(buttonModifier, label, buttonStyle, null, null, 0L, onClick as r50.a_2, comp, 0, 56)
            } else {
                comp.R()
            }
            val scope = comp.r()
            if (scope != null) {
                scope.d = kt.a_2(tariff, onTariffSelected, modifier, changed)
            }
        }

        /**
         * Builds the tariff overview body in one column. In order, it can show: a new-offer
         * banner, the tariff list from cv.a_2.l, a partner hint, a comfort tariff section, a
         * confirmation dialog, a business tariff section and a cancel button. Which parts appear
         * depends on the fields s, o, i, j, e, f and l of the mt.c_2 held in state.a.
         */
        @JvmStatic
        fun TariffOverviewContent(
            state: ms.a_2, padding: t1.u1_2, onTariffClick: Function1<Any?, Any?>, onDialogConfirm: r50.a_2,
            navigateToUrl: Function1<Any?, Any?>, onLearnMoreClick: Function1<Any?, Any?>, onDialogDismiss: r50.a_2,
            onNewTariffOfferClick: r50.a_2, onPromotionClick: Function1<Any?, Any?>, composer: d3.n_2, changed: Int
        ) {
            val comp = composer as s_2
            comp.a0(-852831833)
            // onDialogDismiss gets no slot, so the slots after onLearnMoreClick skip bits 19–21.
            // onNewTariffOfferClick sits at 4194304/8388608 and onPromotionClick at
            // 33554432/67108864.
            val dirty = changed or (if (comp.h(state)) 4 else 2) or (if (comp.f(padding)) 32 else 16) or
                (if (comp.h(onTariffClick)) 256 else 128) or (if (comp.h(onDialogConfirm)) 2048 else 1024) or
                (if (comp.h(navigateToUrl)) 16384 else 8192) or (if (comp.h(onLearnMoreClick)) 131072 else 65536) or
                (if (comp.h(onNewTariffOfferClick)) 8388608 else 4194304) or
                (if (comp.h(onPromotionClick)) 67108864 else 33554432)
            if (comp.O(dirty and 1, 0x2492493 and dirty != 38347922)) {
                val contentModifier = z1.f_2.F(
                    t1.n_2.w(j2_2.c, padding), 0.0f, 0.0f, 0.0f, ow.c_2.r(comp, R.dimen.default_margin_very_large), 7
                )
                val centerHorizontally = s3.c_2.X
                val columnPolicy = w_2.a(k_2.c, centerHorizontally, comp, 48)
                val keyHash = comp.T.hashCode()
                val locals = comp.l()
                val materialized = s3.a_2.c(comp, contentModifier)
                val factory = s4.g_2.b
                comp.c0()
                if (comp.S) {
                    comp.k(factory)
                } else {
                    comp.m0()
                }
                d3.t_2.z(comp, columnPolicy, s4.g_2.f)
                d3.t_2.z(comp, locals, s4.g_2.e)
                d3.t_2.p(comp, keyHash, s4.g_2.g)
                d3.t_2.v(comp, s4.g_2.h)
                d3.t_2.z(comp, materialized, s4.g_2.d)
                val overview = state.a as mt.c_2
                // The banner needs both conditions: overview.s is not an ot.e_2, and overview.o
                // equals TERMINATED. The same flag later blocks the confirmation dialog, so the
                // banner and the dialog never show together.
                val showNewOfferBanner = overview.s !is ot.e_2 && overview.o == rm.c_2.TERMINATED
                val base = o_2.a
                if (showNewOfferBanner) {
                    comp.Y(1659111055)
                    val bannerModifier = z1.f_2.B(base, ow.c_2.r(comp, R.dimen.margin_medium))
                    val bannerTitle = oy.b_2.y(comp, R.string.profile_overview_new_tariff_offer_banner_title)
                    val bannerText = oy.b_2.y(comp, R.string.profile_overview_new_tariff_offer_banner_description)
                    val captionStyle = (comp.j(ns.d_2.b) as ns.f_2).q
                    val localColors = ns.d_2.e
                    val textColor = (comp.j(localColors) as gz.g_2?)?.h()?.g()
                    val bannerStyle = q0_2.a(
                        captionStyle, yb.b_2.e0(textColor), 0L, null, null, 0L, null, null, 0, pp.c_2.v(18.2), null,
                        null, 0, 16646142
                    )
                    val bannerButton = ir.c_2(
                        oy.b_2.y(comp, R.string.profile_overview_new_tariff_offer_banner_buttonTitle),
                        "tariff_overview.new_tariff_offer_banner.button", onNewTariffOfferClick
                    )
                    val bannerColor = (comp.j(localColors) as gz.g_2?)?.a()?.c()
                    cv.a_2.e(
                        bannerModifier, bannerTitle, null, bannerText, bannerStyle, yb.b_2.e0(bannerColor), null,
                        bannerButton, null, null, comp, 0, 836
                    )
                    comp.p(false)
                } else {
                    comp.Y(1660076209)
                    comp.p(false)
                }
                // The dialog flag starts false. The list can set it only through the stored
                // unnamed.d_2(dialogVisible, 27), which is built once.
                var dialogHolder = comp.L()
                val empty = d3.m_2.a
                if (dialogHolder === empty) {
                    dialogHolder = d3.t_2.s(false)
                    comp.j0(dialogHolder)
                }
                val dialogVisible = dialogHolder as z0_2
                val listModifier = z1.f_2.F(base, 0.0f, ow.c_2.r(comp, R.dimen.default_margin_small), 0.0f, 0.0f, 13)
                var showDialog = comp.L()
                if (showDialog === empty) {
                    showDialog = unnamed.d_2(dialogVisible, 27)
                    comp.j0(showDialog)
                }
                val onShowDialog = showDialog as r50.a_2
                val shift6 = dirty shr 6
                val shift9 = dirty shr 9
                // The flag word remaps three callbacks onto cv.a_2.l's positions.
                // onLearnMoreClick's bits 16–18 shifted right by 6 land on 10–12; onTariffClick's
                // bits 7–9 shifted left by 6 land on 13–15; onPromotionClick's bits 25–27 shifted
                // right by 9 land on 16–18. 0x180 presets the onShowDialog slot. For example,
                // onTariffClick's 256 becomes 16384.
                cv.a_2.l(
                    listModifier, overview, onShowDialog, onLearnMoreClick, onTariffClick, onPromotionClick, comp,
                    (shift6 and 0x1c00) or 0x180 or ((dirty shl 6) and 0xe000) or (shift9 and 0x70000)
                )
                // The partner hint appears when overview.i differs from the fixed operator
                // literal. The comfort section below requires i to equal that literal and j to
                // differ from "MOVE", so the hint and the comfort section never appear together.
                if (overview.i != "ENBW") {
                    comp.Y(1660643106)
                    val top = ow.c_2.r(comp, R.dimen.default_margin_small)
                    val bottom = ow.c_2.r(comp, R.dimen.default_margin_small)
                    p40.d_2.f(
                        z1.f_2.E(
                            base, ow.c_2.r(comp, R.dimen.default_margin_small), top,
                            ow.c_2.r(comp, R.dimen.default_margin_small), bottom
                        ),
                        hs.a_2(oy.b_2.y(comp, R.string.tariffs_partner_hint), null), 0L, null, null, null, comp, 0, 60
                    )
                    comp.p(false)
                } else {
                    comp.Y(1661211057)
                    comp.p(false)
                }
                if (overview.i == "ENBW" && overview.j != "MOVE") {
                    comp.Y(-362047619)
                    val comfortConfig: ComfortTariffConfig? = overview.e
                    if (comfortConfig == null) {
                        comp.Y(1661425700)
                        comp.p(false)
                    } else {
                        comp.Y(1661425701)
                        val fill = j2_2.d(base, 1.0f)
                        val top = ow.c_2.r(comp, R.dimen.default_margin_very_large)
                        val bottom = ow.c_2.r(comp, R.dimen.default_margin_small)
                        // shift6 and 0x380 moves navigateToUrl's bits 13–15 to bits 7–9, its
                        // third-argument position in m1.a_2.h.
                        m1.a_2.h(
                            comfortConfig,
                            z1.f_2.E(
                                fill, ow.c_2.r(comp, R.dimen.default_margin_small), top,
                                ow.c_2.r(comp, R.dimen.default_margin_small), bottom
                            ),
                            navigateToUrl, comp, shift6 and 0x380
                        )
                        comp.p(false)
                    }
                    comp.p(false)
                } else {
                    comp.Y(1662092945)
                    comp.p(false)
                }
                // The confirm handler is built from state, onDialogConfirm and onDialogDismiss. It
                // is rebuilt when comp.h(state) returns true or onDialogConfirm's slot is 2048.
                if (!showNewOfferBanner && (dialogVisible.value as Boolean)) {
                    comp.Y(1662161176)
                    val invalid = comp.h(state) or (dirty and 0x1c00 == 2048)
                    var confirm = comp.L()
                    if (invalid || confirm === empty) {
                        confirm = unnamed.g_2(state, 28, onDialogConfirm, onDialogDismiss)
                        comp.j0(confirm)
                    }
                    o60.g_2.r(confirm as r50.a_2, comp, 0)
                    comp.p(false)
                } else {
                    comp.Y(1662554225)
                    comp.p(false)
                }
                // The business section is left out when overview.i equals a second fixed literal,
                // and otherwise depends on overview.f being present. navigateToUrl's slot reaches
                // BusinessTariffSection's second position through shift9 and 0x70, 16384 becoming
                // 32.
                if (overview.i != "ENMA") {
                    comp.Y(-362006899)
                    val businessConfig: BusinessTariffConfig? = overview.f
                    if (businessConfig == null) {
                        comp.Y(1662688020)
                        comp.p(false)
                    } else {
                        comp.Y(1662688021)
                        BusinessTariffSection(
                            businessConfig, navigateToUrl,
                            z1.f_2.F(base, 0.0f, ow.c_2.r(comp, R.dimen.default_margin_small), 0.0f, 0.0f, 13), comp,
                            shift9 and 0x70
                        )
                        comp.p(false)
                    }
                    comp.p(false)
                } else {
                    comp.Y(1662970865)
                    comp.p(false)
                }
                // The cancel button shows only when overview.l holds a URL. Its handler captures
                // navigateToUrl, the URL and the title. It is rebuilt when comp.f reports the URL
                // or title as changed, or when navigateToUrl's slot is 16384.
                val cancelUrl = overview.l
                if (cancelUrl == null) {
                    comp.Y(1663047682)
                    comp.p(false)
                } else {
                    comp.Y(1663047683)
                    val cancelTitle = oy.b_2.y(comp, R.string.tariffs_cancel_button_title)
                    val cancelModifier = z1.f_2.F(base, 0.0f, ow.c_2.r(comp, R.dimen.default_margin_large), 0.0f, 0.0f, 13)
                    val cancelLabel = oy.b_2.y(comp, R.string.tariffs_cancel_button_title)
                    val urlChanged = dirty and 0xe000 == 16384
                    val invalid = comp.f(cancelUrl) or urlChanged or comp.f(cancelTitle)
                    var onCancel = comp.L()
                    if (invalid || onCancel === empty) {
                        onCancel = unnamed.g_2(navigateToUrl, 29, cancelUrl, cancelTitle)
                        comp.j0(onCancel)
                    }
                    d50.n_2.I(cancelLabel, cancelModifier, onCancel as r50.a_2, null, null, null, false, null, comp, 0, 248)
                    comp.p(false)
                }
                comp.p(true)
            } else {
                comp.R()
            }
            val scope = comp.r()
            if (scope != null) {
                scope.d = com.bravara.lib.mobile_ui.orderflow.navigation.m_2(
                    state, padding, onTariffClick, onDialogConfirm, navigateToUrl, onLearnMoreClick, onDialogDismiss,
                    onNewTariffOfferClick, onPromotionClick, changed
                )
            }
        }

        /**
         * Top-level tariff overview screen. It obtains the TariffOverviewViewModel and
         * AirshipBaseViewModel and ties an effect to the shared order. It registers a back handler
         * and six result listeners on navController, and passes the view model's k0 to cy.b_2. It
         * shows the info dialog while its flag is set, and renders a top bar whose icon, badge and
         * click action follow the current UI state.
         */
        @JvmStatic
        fun TariffOverviewScreen(
            modifier: s3.r_2, lifecycleOwnerNavigator: f_2, navController: b0_2,
            sharedViewModel: OrderFlowSharedViewModel, viewModel: TariffOverviewViewModel?,
            airshipViewModel: AirshipBaseViewModel?, navigateToAskForProfileCreation: r50.a_2,
            onBackClick: Function1<Any?, Any?>, navigateToAuthRequiredModule: r50.a_2, closeOnboarding: r50.a_2,
            composer: d3.n_2, changed: Int
        ) {
            val comp = composer as s_2
            comp.a0(918118909)
            // The viewModel and airshipViewModel slots are preset by 0x12000 to their lower
            // values, 8192 and 65536. They are later cleared with 0x7e000 into currentDirty, so
            // decisions after this point ignore them.
            val dirty = changed or (if (comp.f(modifier)) 4 else 2) or (if (comp.f(lifecycleOwnerNavigator)) 32 else 16) or
                (if (comp.h(navController)) 256 else 128) or (if (comp.h(sharedViewModel)) 2048 else 1024) or 0x12000 or
                (if (comp.h(navigateToAskForProfileCreation)) 1048576 else 524288) or
                (if (comp.h(onBackClick)) 8388608 else 4194304) or
                (if (comp.h(navigateToAuthRequiredModule)) 67108864 else 33554432) or
                (if (comp.h(closeOnboarding)) 536870912 else 268435456)
            val usedViewModel: TariffOverviewViewModel?
            val usedAirshipViewModel: AirshipBaseViewModel?
            if (comp.O(dirty and 1, 0x12492493 and dirty != 306783378)) {
                comp.T()
                val currentDirty: Int
                val resolvedViewModel: TariffOverviewViewModel
                val airship: AirshipBaseViewModel
                if (changed and 1 != 0 && !comp.y()) {
                    comp.R()
                    resolvedViewModel = viewModel!!
                    currentDirty = dirty and 0x7e000.inv()
                    airship = airshipViewModel!!
                } else {
                    val owner = y7.a_2.a(comp)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val koinScope = p9.m_2.k(owner, comp)
                    val extras = if (owner is androidx.lifecycle.q_2) owner.defaultViewModelCreationExtras else x7.a_2.b
                    resolvedViewModel = oz.a_2.C(
                        TariffOverviewViewModel::class, owner, koinScope, extras, comp
                    ) as TariffOverviewViewModel
                    // The airship view model gets its own owner lookup, which throws the same
                    // IllegalStateException when no owner is found.
                    val airshipOwner = y7.a_2.a(comp)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val airshipScope = p9.m_2.k(airshipOwner, comp)
                    val airshipExtras = if (airshipOwner is androidx.lifecycle.q_2) {
                        airshipOwner.defaultViewModelCreationExtras
                    } else {
                        x7.a_2.b
                    }
                    airship = oz.a_2.C(
                        AirshipBaseViewModel::class, airshipOwner, airshipScope, airshipExtras, comp
                    ) as AirshipBaseViewModel
                    currentDirty = dirty and 0x7e000.inv()
                }
                comp.q()
                usedViewModel = resolvedViewModel
                usedAirshipViewModel = airship
                val orderState = d3.t_2.g(sharedViewModel.j, comp)
                val order = orderState.value as yx.e_2
                // The kw.q_2 effect uses the current order value as its key. It is rebuilt when
                // comp.h(resolvedViewModel) or comp.f(orderState) returns true.
                val orderChanged = comp.h(resolvedViewModel) or comp.f(orderState)
                var orderEffect = comp.L()
                val empty = d3.m_2.a
                if (orderChanged || orderEffect === empty) {
                    orderEffect = kw.q_2(resolvedViewModel, orderState, null, 2)
                    comp.j0(orderEffect)
                }
                k0_2.e(comp, order, orderEffect as r50.d_2)
                val uiState = d3.t_2.g(resolvedViewModel.Z, comp)
                var infoHolder = comp.L()
                if (infoHolder === empty) {
                    infoHolder = d3.t_2.s(false)
                    comp.j0(infoHolder)
                }
                val infoDialogVisible = infoHolder as z0_2
                val airshipState = d3.t_2.g(airship.e, comp)
                val scrollState = t1.n_2.t(comp)
                val backChanged = comp.f(uiState) or comp.h(resolvedViewModel)
                val closeFlags = currentDirty and 0x70000000
                val backFlags = currentDirty and 0x1c00000
                // The back handler, i7_2 variant 9, is rebuilt when uiState or the view model
                // fails its check, when closeOnboarding's slot is 536870912, or when onBackClick's
                // slot is 8388608. The navigation click, variant 10, is rebuilt under the same
                // conditions.
                val backInvalid = backChanged or (closeFlags == 536870912) or (backFlags == 8388608)
                var backHandler = comp.L()
                if (backInvalid || backHandler === empty) {
                    backHandler = i7_2(resolvedViewModel, closeOnboarding, onBackClick, uiState, 9)
                    comp.j0(backHandler)
                }
                fz.c_2.a(false, backHandler as r50.a_2, comp, 0, 1)
                val viewModelChanged = comp.h(resolvedViewModel)
                val navigatorFlags = currentDirty and 0x70
                val authInvalid = viewModelChanged or (navigatorFlags == 32) or comp.f(uiState)
                var authResult = comp.L()
                if (authInvalid || authResult === empty) {
                    authResult = lq.z_2(resolvedViewModel, 5, lifecycleOwnerNavigator, uiState)
                    comp.j0(authResult)
                }
                val onAuthResult = authResult as Function1<Any?, Any?>
                // resultFlags moves navController's slot from bits 7–9 to bits 1–3, since
                // navController is the first argument of a.a_2.k, and presets two more slots with
                // 0x1b0. All six result registrations share it.
                val resultFlags = ((currentDirty shr 6) and 0xe) or 0x1b0
                a.a_2.k(navController, "onboarding_auth_required_result", true, onAuthResult, comp, resultFlags)
                // The name passed to p10.r_2.o depends on the order: orderFlow_tariff_overview
                // when its e is an ot.e_2, and tariff_overview otherwise.
                if ((orderState.value as yx.e_2).e is ot.e_2) {
                    comp.Y(1330816930)
                    p10.r_2.o("orderFlow_tariff_overview", comp, 6)
                    comp.p(false)
                } else {
                    comp.Y(1330920749)
                    p10.r_2.o("tariff_overview", comp, 6)
                    comp.p(false)
                }
                val activationChanged = comp.h(resolvedViewModel)
                var onActivation = comp.L()
                if (activationChanged || onActivation === empty) {
                    onActivation = mt.b_2(resolvedViewModel, 0)
                    comp.j0(onActivation)
                }
                // Each result key has its own mt.b_2 handler, numbered 0 for
                // tariff_activation_success through 4 for tariff_changed. Each is rebuilt only
                // when comp.h(resolvedViewModel) returns true.
                a.a_2.k(
                    navController, "tariff_activation_success", true, onActivation as Function1<Any?, Any?>, comp,
                    resultFlags
                )
                val cancellationChanged = comp.h(resolvedViewModel)
                var onCancellation = comp.L()
                if (cancellationChanged || onCancellation === empty) {
                    onCancellation = mt.b_2(resolvedViewModel, 1)
                    comp.j0(onCancellation)
                }
                a.a_2.k(
                    navController, "tariff_cancellation_success", true, onCancellation as Function1<Any?, Any?>, comp,
                    resultFlags
                )
                val refreshChanged = comp.h(resolvedViewModel)
                var onRefresh = comp.L()
                if (refreshChanged || onRefresh === empty) {
                    onRefresh = mt.b_2(resolvedViewModel, 2)
                    comp.j0(onRefresh)
                }
                a.a_2.k(
                    navController, "tariff_overview_force_refresh", true, onRefresh as Function1<Any?, Any?>, comp,
                    resultFlags
                )
                val detailChanged = comp.h(resolvedViewModel)
                var onDetail = comp.L()
                if (detailChanged || onDetail === empty) {
                    onDetail = mt.b_2(resolvedViewModel, 3)
                    comp.j0(onDetail)
                }
                a.a_2.k(navController, "tariff_detail_id", true, onDetail as Function1<Any?, Any?>, comp, resultFlags)
                val tariffChanged = comp.h(resolvedViewModel)
                var onTariffChanged = comp.L()
                if (tariffChanged || onTariffChanged === empty) {
                    onTariffChanged = mt.b_2(resolvedViewModel, 4)
                    comp.j0(onTariffChanged)
                }
                a.a_2.k(
                    navController, "tariff_changed", true, onTariffChanged as Function1<Any?, Any?>, comp, resultFlags
                )
                val events = resolvedViewModel.k0
                // The event handler t2_2 is built from lifecycleOwnerNavigator, the view model,
                // uiState and orderState. It is rebuilt when any of them fails its check; the
                // navigator is checked through its slot value 32.
                val eventsInvalid = (navigatorFlags == 32) or comp.f(uiState) or comp.f(orderState) or
                    comp.h(resolvedViewModel)
                var eventHandler = comp.L()
                if (eventsInvalid || eventHandler === empty) {
                    val created = t2_2(lifecycleOwnerNavigator, resolvedViewModel, uiState, orderState, null, 7)
                    comp.j0(created)
                    eventHandler = created
                }
                val onEvent = eventHandler as r50.d_2
                val lifecycleOwner = comp.j(v7.d_2.a_3) as d0_2
                val minState = androidx.lifecycle.w_2.STARTED
                val collectChanged = comp.h(lifecycleOwner) or comp.h(events) or comp.d(minState.ordinal) or comp.h(onEvent)
                var collector = comp.L()
                if (collectChanged || collector === empty) {
                    collector = cy.b_2(lifecycleOwner, events, minState, onEvent, null, 6)
                    comp.j0(collector)
                }
                k0_2.e(comp, f0_2.a, collector as r50.d_2)
                // The info dialog gets a dismiss action unnamed.d_2(infoDialogVisible, 25), built
                // once. The flag is also handed to the ay.c_2 content below.
                if (infoDialogVisible.value as Boolean) {
                    comp.Y(1333256134)
                    var dismiss = comp.L()
                    if (dismiss === empty) {
                        dismiss = unnamed.d_2(infoDialogVisible, 25)
                        comp.j0(dismiss)
                    }
                    j0.e_2.a(null, dismiss as r50.a_2, comp, 48)
                    comp.p(false)
                } else {
                    comp.Y(1333347429)
                    comp.p(false)
                }
                val title = oy.b_2.y(comp, R.string.tariff_overview_title_bar_title)
                // Navigation icon priority: the menu icon when mt.c_2.q is true and r is false;
                // otherwise the close icon when s is an ot.e_2 and viewModel.a_3.a holds true;
                // otherwise the back arrow. The badge shows only when q is true and the airship
                // state is true.
                val navigationIcon =
                    if (((uiState.value as ms.a_2).a as mt.c_2).q && !((uiState.value as ms.a_2).a as mt.c_2).r) {
                        R.drawable.ic24_menu
                    } else if (((uiState.value as ms.a_2).a as mt.c_2).s is ot.e_2 &&
                        (resolvedViewModel.a_3.a.value as Boolean)
                    ) {
                        R.drawable.ic24_close
                    } else {
                        R.drawable.ic24_arrow_left
                    }
                val showBadge = ((uiState.value as ms.a_2).a as mt.c_2).q && (airshipState.value as Boolean)
                val iconColor = yb.b_2.e0((comp.j(ns.d_2.e) as gz.g_2?)?.c()?.c())
                val icon: Int = navigationIcon
                val navigationInvalid = comp.f(uiState) or comp.h(resolvedViewModel) or (closeFlags == 536870912) or
                    (backFlags == 8388608)
                var onNavigation = comp.L()
                if (navigationInvalid || onNavigation === empty) {
                    val created = i7_2(resolvedViewModel, closeOnboarding, onBackClick, uiState, 10)
                    comp.j0(created)
                    onNavigation = created
                }
                val onNavigationClick = onNavigation as r50.a_2
                // currentDirty and 0xe passes modifier's slot unchanged, because modifier is also
                // the first argument of w60.a_2.a.
                w60.a_2.a(
                    modifier, null, title, null, null,
                    hr.d_2(icon, iconColor, showBadge, "tariff_overview.navigation.button", onNavigationClick, 20), null,
                    false, false, null,
                    l3.e_2.c(
                        -1390480290,
                        ay.c_2(
                            resolvedViewModel, uiState, infoDialogVisible, lifecycleOwnerNavigator,
                            navigateToAuthRequiredModule, navigateToAskForProfileCreation, scrollState
                        ),
                        comp
                    ),
                    comp, currentDirty and 0xe, 986
                )
            } else {
                comp.R()
                usedViewModel = viewModel
                usedAirshipViewModel = airshipViewModel
            }
            val scope = comp.r()
            if (scope != null) {
                scope.d = or.g_2(
                    modifier, lifecycleOwnerNavigator, navController, sharedViewModel, usedViewModel,
                    usedAirshipViewModel, navigateToAskForProfileCreation, onBackClick, navigateToAuthRequiredModule,
                    closeOnboarding, changed
                )
            }
        }

        /**
         * Shows a hint card with a price reduction icon, a title from hint.a, a description from
         * hint.b, and a p50.a_2.d badge built from hint.c near the top end. A null hint draws
         * nothing: the function stores a holder in scope.d and returns before opening any block,
         * so no comp.p call is left unmatched.
         */
        @JvmStatic
        fun PriceReductionHint(hint: gt.p_2?, modifier: s3.r_2, composer: d3.n_2, changed: Int) {
            val comp = composer as s_2
            comp.a0(-1675830096)
            // modifier's slot is preset by 0x30, so mask 0x13 against 18 depends only on bit 0 and
            // the hint slot.
            val dirty = (if (comp.f(hint)) 4 else 2) or changed or 0x30
            val usedModifier: s3.r_2
            if (comp.O(dirty and 1, dirty and 0x13 != 18)) {
                val base = o_2.a
                if (hint == null) {
                    val scope = comp.r()
                    if (scope != null) {
                        // The early path stores lt.k0_2 variant 0 with o_2.a, and the normal end
                        // stores variant 1. Both record the hint and changed.
                        scope.d = lt.k0_2(hint, base, changed, 0)
                        return
                    }
                    return
                }
                val cardModifier = j2_2.d(z1.f_2.B(base, ow.c_2.r(comp, R.dimen.default_margin_small)), 1.0f)
                val localColors = ns.d_2.e
                val background = (comp.j(localColors) as gz.g_2?)?.a()?.l()
                val shaped = t1.n_2.g(
                    cardModifier, yb.b_2.e0(background), h2.e_2.b(ow.c_2.r(comp, R.dimen.hint_view_card_corner_radius))
                )
                val boxPolicy = z1.q_2.d(s3.c_2.a, false)
                val keyHash = comp.T.hashCode()
                val locals = comp.l()
                val materialized = s3.a_2.c(comp, shaped)
                val factory = s4.g_2.b
                comp.c0()
                if (comp.S) {
                    comp.k(factory)
                } else {
                    comp.m0()
                }
                val setPolicy = s4.g_2.f
                d3.t_2.z(comp, boxPolicy, setPolicy)
                val setLocals = s4.g_2.e
                d3.t_2.z(comp, locals, setLocals)
                val setHash = s4.g_2.g
                d3.t_2.p(comp, keyHash, setHash)
                val applyHash = s4.g_2.h
                d3.t_2.v(comp, applyHash)
                val setModifier = s4.g_2.d
                d3.t_2.z(comp, materialized, setModifier)
                val start = ow.c_2.r(comp, R.dimen.default_margin_small)
                val top = ow.c_2.r(comp, R.dimen.default_margin_small)
                val bottom = ow.c_2.r(comp, R.dimen.default_margin_small)
                val rowModifier = z1.f_2.E(base, start, top, ow.c_2.r(comp, R.dimen.default_margin_medium), bottom)
                val rowPolicy = c2_2.a(k_2.a, s3.c_2.o, comp, 0)
                val rowHash = comp.T.hashCode()
                val rowLocals = comp.l()
                val rowMaterialized = s3.a_2.c(comp, rowModifier)
                comp.c0()
                if (comp.S) {
                    comp.k(factory)
                } else {
                    comp.m0()
                }
                d3.t_2.z(comp, rowPolicy, setPolicy)
                d3.t_2.z(comp, rowLocals, setLocals)
                y_2.B(rowHash, comp, setHash, comp, applyHash)
                d3.t_2.z(comp, rowMaterialized, setModifier)
                val icon = ow.b_2.r(R.drawable.ic_price_reduction, comp, 0)
                val iconTint = (comp.j(localColors) as gz.g_2?)?.h()?.c()
                a6_2.a(icon, null, j2_2.m(base, 24f), yb.b_2.e0(iconTint), comp, e4.c_2.`$stable` or 0x1b0, 0)
                // gap, 12, is used for the spacer between the icon and the text, and again for
                // both badge offsets.
                val gap = 12f
                z1.f_2.g(comp, j2_2.q(base, gap))
                if (!(1.0f > 0.0)) {
                    a2.a_2.a("invalid weight; must be greater than zero")
                }
                val textColumnModifier = z1.f_2.F(n1_2(1.0f, true), 0.0f, 0.0f, 4f, 0.0f, 11)
                val spacing = k_2.g(8f)
                val alignStart = s3.c_2.v
                val textColumnPolicy = w_2.a(spacing, alignStart, comp, 6)
                val textColumnHash = comp.T.hashCode()
                val textColumnLocals = comp.l()
                val textColumnMaterialized = s3.a_2.c(comp, textColumnModifier)
                comp.c0()
                if (comp.S) {
                    comp.k(factory)
                } else {
                    comp.m0()
                }
                d3.t_2.z(comp, textColumnPolicy, setPolicy)
                d3.t_2.z(comp, textColumnLocals, setLocals)
                y_2.B(textColumnHash, comp, setHash, comp, applyHash)
                d3.t_2.z(comp, textColumnMaterialized, setModifier)
                val title = hint.a
                val titleColor = yb.b_2.e0((comp.j(localColors) as gz.g_2?)?.h()?.g())
                val localTypography = ns.d_2.a
                nd_2.b(
                    title, null, titleColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    q0_2.a(
                        (comp.j(localTypography) as ns.c_2).g, 0L, 0L, h5.t_2.p, null, 0L, null, null, 0, 0L, null,
                        null, 0, 16777211
                    ),
                    comp, 0, 0, 131066
                )
                val description = hint.b
                val descriptionColor = (comp.j(localColors) as gz.g_2?)?.h()?.g()
                nd_2.b(
                    description, null, yb.b_2.e0(descriptionColor), 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    q0_2.a(
                        (comp.j(localTypography) as ns.c_2).l, 0L, 0L, null, null, 0L, null, null, 0, 0L, null, null,
                        o5.e_2.b, 14680063
                    ),
                    comp, 0, 0, 131066
                )
                // This comp.p(true) closes the text column. The next one closes the row, after the
                // 62-sized element is added to it; the last two close the badge column and the
                // outer box.
                comp.p(true)
                usedModifier = base
                z1.f_2.g(comp, j2_2.m(usedModifier, 62f))
                comp.p(true)
                val badgeModifier = z1.f_2.F(usedModifier, 0.0f, gap, gap, 0.0f, 9)
                val topEnd = s3.c_2.c
                val aligned = z1.u_2.a.a(badgeModifier, topEnd)
                val badgePolicy = w_2.a(k_2.c, alignStart, comp, 0)
                val badgeHash = comp.T.hashCode()
                val badgeLocals = comp.l()
                val badgeMaterialized = s3.a_2.c(comp, aligned)
                comp.c0()
                if (comp.S) {
                    comp.k(factory)
                } else {
                    comp.m0()
                }
                d3.t_2.z(comp, badgePolicy, setPolicy)
                d3.t_2.z(comp, badgeLocals, setLocals)
                y_2.B(badgeHash, comp, setHash, comp, applyHash)
                d3.t_2.z(comp, badgeMaterialized, setModifier)
                p50.a_2.d(0, comp, hint.c, null)
                comp.p(true)
                comp.p(true)
            } else {
                comp.R()
                usedModifier = modifier
            }
            val scope = comp.r()
            if (scope != null) {
                scope.d = lt.k0_2(hint, usedModifier, changed, 1)
            }
        }

        /**
         * Scans characters from the start and returns true at the first one whose code is 128 or
         * more, or that Character.isLetter accepts. The empty string, and strings made only of
         * ASCII digits, spaces and punctuation, return false. "12-34" gives false, "12a" gives
         * true at index 2, and "é" gives true through its code 233. Each UTF-16 unit is tested
         * alone, so surrogate halves count through the code test.
         */
        @JvmStatic
        fun containsLetterOrNonAscii(text: String): Boolean {
            for (index in 0 until text.length) {
                val ch = text[index]
                if (ch.code >= 128 || Character.isLetter(ch)) {
                    return true
                }
            }
            return false
        }
    }
}
