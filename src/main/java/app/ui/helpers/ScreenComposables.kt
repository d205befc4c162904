@file:Suppress("UNCHECKED_CAST")

package app.ui.helpers

import app.ui.a5_2
import app.ui.c8_2
import app.ui.e3_2
import app.ui.m1_2
import app.ui.m9_2
import app.ui.mc
import app.ui.n2_2
import app.ui.nd_2
import app.ui.oc
import app.ui.p8_2
import app.ui.r9_2
import app.ui.t2_2
import app.ui.v9_2
import app.ui.v_2
import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.util.Xml
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.fragment.app.e1_2
import androidx.fragment.app.n0_2
import androidx.lifecycle.r1_2
import app.functions.a0_2
import app.functions.d0_2
import c50.f0_2
import com.bravara.ev.R
import com.bravara.lib.domain.base.model.AuthError
import com.bravara.lib.mobile_ui.sellator.overlay.SellaTorOverlayViewModel
import com.bravara.lib.mobile_ui.sellator.tooltip.SellaTorTooltipViewModel
import com.bravara.lib.mobile_ui.features.tariff.TariffViewModel
import com.bravara.lib.mobile_ui.orderflow.OrderFlowSharedViewModel
import com.bravara.lib.mobile_ui.orderflow.ui.enteraddressdata.OrderFlowAddressDataViewModel
import com.urbanairship.UALog
import app.merge.j0_2
import app.coroutines2.a3_2
import app.coroutines2.p1_2
import app.coroutines2.z0_2
import app.coroutines2.z2_2
import app.navstate.q0_2
import app.dispatch3.b0_2
import app.dispatch3.o0_2
import i10.h0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import app.gardatra.c0_2
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import q4.r0_2
import q4.z_2
import app.ui13.h1_2
import app.support3.f2_2
import app.support3.k1_2
import app.pager.x_2
import app.layout2.c2_2
import app.layout2.e2_2
import app.layout2.j2_2
import app.layout2.n1_2
import app.layout2.q_2
import app.layout2.w1_2
import app.layout2.w_2
import z3.s_2
import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import kotlin.math.abs
import kotlin.math.max

/**
 * Holds no fields of its own; every helper and composable below lives in the companion and is
 * reached without an instance, while subclasses only supply executeSuspend.
 */
abstract class ScreenComposables : v6.f_2, ne.i_2 {

    /**
     * executeSuspend's failures come back as a value instead of being thrown. Any Exception is passed to
     * r8.y_2.I together with this instance, and the result is wrapped by u00.a_2. Throwables that
     * are not Exception still propagate.
     */
    suspend fun invoke(params: Any?): Any? {
        return try {
            executeSuspend(params)
        } catch (e: CancellationException) {
            // Caught first on purpose: CancellationException is itself an Exception, so without
            // this branch a cancelled coroutine would be reported through u00.a_2 as an ordinary
            // failure instead of ending.
            throw e
        } catch (e: Exception) {
            u00.a_2(r8.y_2.I(this, e))
        }
    }

    /**
     * Implementations may throw freely; invoke converts every Exception other than cancellation,
     * so callers of invoke only see a returned value or a Throwable that is not an Exception.
     */
    abstract suspend fun executeSuspend(params: Any?): Any?

    companion object {
        // All six constants hold 0, so a value compared with any one of them matches the other
        // five as well; the names give no way to tell these cases apart at runtime.
        const val NONE: Int = 0
        const val DEFAULT: Int = 0
        const val OFF: Int = 0
        const val EMPTY: Int = 0
        const val INITIAL: Int = 0
        const val UNSET: Int = 0

        // Appends one element to sb in a fixed order of preference: a supplied function decides
        // the text for every value, otherwise nulls and CharSequences go in directly, a Char goes
        // in as one character and anything else goes through toString. Example with no function:
        // 'x' appends x, 42 appends 42 and null appends null.
        fun appendElement(sb: StringBuilder, value: Any?, function: ((Any?) -> CharSequence)?) {
            if (function != null) {
                sb.append(function.invoke(value))
                return
            }
            if (value == null || value is CharSequence) {
                // StringBuilder.append with a null CharSequence writes the four characters null
                // instead of throwing, which is how a null element ends up in the text.
                sb.append(value as CharSequence?)
                return
            }
            if (value is Char) {
                sb.append(value)
                return
            }
            sb.append(value.toString() as CharSequence)
        }

        // Returns true when candidate should replace best as the focus target moving from source
        // in direction; the edge comparisons show 17 and 66 looking along x and 33 and 130 along
        // y, and any other direction throws IllegalArgumentException.
        fun beamBeats(direction: Int, source: Rect, candidate: Rect, best: Rect): Boolean {
            val candidateInBeamInDirection: Boolean = beamsOverlap(direction, source, candidate)
            // Candidate can only win when it lies in source's beam and best does not; if best
            // already overlaps the beam, or candidate misses it, best is kept.
            if (beamsOverlap(direction, source, best) || !candidateInBeamInDirection) {
                return false
            }
            // True when best lies wholly past source's leading edge in the move direction, for
            // example with 17 when best.right is at or left of source.left.
            val bestIsBeyond = when (direction) {
                17 -> source.left >= best.right
                33 -> source.top >= best.bottom
                66 -> source.right <= best.left
                130 -> source.bottom <= best.top
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            // If best is not wholly past that edge, the in-beam candidate wins at once.
            if (!bestIsBeyond) {
                return true
            }
            // Directions 17 and 66 skip this distance test and return true; only 33 and 130 go on
            // to compare how far candidate and best reach.
            if (direction != 17 && direction != 66) {
                val candidateDistance = majorAxisDistance(direction, source, candidate)
                // Distance from the source to the far edge of the best rect
                val bestFarEdgeDistance = when (direction) {
                    17 -> source.left - best.left
                    33 -> source.top - best.top
                    66 -> best.right - source.right
                    130 -> best.bottom - source.bottom
                    else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                }
                // Candidate loses when its gap from source is not smaller than best's far-edge
                // distance, floored at 1 so a far edge level with source still lets a touching
                // candidate (gap 0) win. Example, direction 130 with source.bottom 100:
                // candidate.top 110 gives gap 10, best spanning 120..200 gives 100, and 10 < 100
                // returns true.
                if (candidateDistance >= max(1, bestFarEdgeDistance)) {
                    return false
                }
            }
            return true
        }

        // Tests whether candidate overlaps source on the axis across the move, with inclusive
        // edges. Example, direction 17: source spanning top 0 to bottom 50 and candidate spanning
        // 50..80 overlap because touching at 50 counts, while a candidate spanning 51..80 does
        // not.
        fun beamsOverlap(direction: Int, source: Rect, candidate: Rect): Boolean {
            return when (direction) {
                17, 66 -> candidate.bottom >= source.top && candidate.top <= source.bottom
                33, 130 -> candidate.right >= source.left && candidate.left <= source.right
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        // Builds an i40.e_2 channel from a JSON value and returns null when the value has no
        // object form from i() or lacks id, name or an importance other than -1. Only those checks
        // can reject the input; every other key is read with a literal passed alongside it and
        // copied onto the channel.
        fun parseNotificationChannel(jsonValue: v30.m_2): i40.e_2? {
            // Created once and shared by the four rejection paths below, so each rejected input is
            // reported through the same a5_2 object right before null is returned.
            val logInvalid = a5_2(jsonValue, 4)
            val json = jsonValue.i()
            if (json == null) {
                logInvalid.invoke()
                return null
            }
            val id = json.c("id").j()
            if (id == null) {
                logInvalid.invoke()
                return null
            }
            val name = json.c("name").j()
            if (name == null) {
                logInvalid.invoke()
                return null
            }
            // Any reading equal to -1, the same literal handed to e, rejects the channel, so an
            // importance written as -1 is refused along with an unreadable one.
            val importance = json.c("importance").e(-1)
            if (importance == -1) {
                logInvalid.invoke()
                return null
            }
            // Constructed only after all three required values pass; the optional keys below are
            // then copied onto fields of this same object.
            val channel = i40.e_2(id, name, importance)
            // The boolean keys are read with literal false, except can_show_badge which uses true;
            // light_color is read with 0 and lockscreen_visibility with -1000.
            val canBypassDnd = json.c("can_bypass_dnd")
            channel.a = canBypassDnd.b(false)
            channel.b = json.c("can_show_badge").b(true)
            channel.c = json.c("should_show_lights").b(false)
            channel.d = json.c("should_vibrate").b(false)
            channel.e = json.c("description").j()
            channel.f = json.c("group").j()
            channel.p = json.c("light_color").e(0)
            channel.t = json.c("lockscreen_visibility").e(-1000)
            // The name key is read a second time, through k() rather than j(), and kept in
            // channel.i apart from the name given to the constructor.
            channel.i = json.c("name").k()
            val sound = json.c("sound").j()
            // An empty sound string leaves channel.j untouched instead of producing an empty Uri.
            if (sound != null && sound.length > 0) {
                channel.j = Uri.parse(sound)
            }
            val vibrationPattern = json.c("vibration_pattern").g()
            if (vibrationPattern != null) {
                // Each array element is cast to v30.m_2 and read with h(0L); an element of any
                // other type fails the cast with ClassCastException rather than being skipped.
                channel.v = vibrationPattern.a.map { (it as v30.m_2).h(0L) }.toLongArray()
            }
            return channel
        }

        // Opens the XML resource, hands it to parseActionButtonGroupsXml and closes the parser in
        // finally, so it is released on success and on every exception. IOException,
        // XmlPullParserException, Resources.NotFoundException (an unknown resourceID) and
        // NullPointerException (for example a group or button with no id attribute hitting !! in
        // the XML parser) are logged and turn the whole result into an empty map, dropping groups
        // already read; other exceptions propagate.
        fun parseActionButtonGroups(resourceID: Int, context: Context): Map<String, i40.c_2> {
            return try {
                val xmlParser = context.resources.getXml(resourceID)
                try {
                    parseActionButtonGroupsXml(context, xmlParser)
                } finally {
                    xmlParser.close()
                }
            } catch (e: IOException) {
                UALog.e(e, "Failed to parse NotificationActionButtonGroups.")
                emptyMap()
            } catch (e: XmlPullParserException) {
                UALog.e(e, "Failed to parse NotificationActionButtonGroups.")
                emptyMap()
            } catch (e: Resources.NotFoundException) {
                UALog.e(e, "Failed to parse NotificationActionButtonGroups.")
                emptyMap()
            } catch (e: NullPointerException) {
                UALog.e(e, "Failed to parse NotificationActionButtonGroups.")
                emptyMap()
            }
        }

        // Fetches the d8.o_2 view model from store through an x_2 provider built with d8.p_2.a as
        // factory and x7.a_2.b as extras.
        fun getNavControllerViewModel(store: r1_2): d8.o_2 {
            val factory = d8.p_2.a
            val extras = x7.a_2.b
            val provider = x_2(store, factory, extras)
            val modelClass = d8.o_2::class
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key is the fixed prefix plus the class's qualified name, so every call against
            // the same store asks provider.a for the same entry; the result is cast to d8.o_2.
            return provider.a(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as d8.o_2
        }

        @Suppress("DEPRECATION")
        fun getVersionCodeLong(packageInfo: PackageInfo): Long {
            // On SDK 28 and later the code comes from androidx.core.view.j.f; older devices only
            // expose the int versionCode, widened here so both paths return Long.
            return if (Build.VERSION.SDK_INT >= 28) androidx.core.view.j.f(
                packageInfo
            ) else packageInfo.versionCode.toLong()
        }

        // Tests whether other lies ahead of rect in direction: other's trailing edge must be past
        // rect's matching edge and rect's leading edge past other's, so partial overlap on the
        // move axis is allowed. Any other direction throws IllegalArgumentException.
        fun isCandidate(direction: Int, rect: Rect, other: Rect): Boolean {
            return when (direction) {
                // Example for 17 with rect spanning x 100..200: other at 0..50 or 50..150
                // qualifies, while other at 100..250 does not, because 200 is not beyond 250 and
                // 100 is not at or past 250.
                17 -> (rect.right > other.right || rect.left >= other.right) && rect.left > other.left
                33 -> (rect.bottom > other.bottom || rect.top >= other.bottom) && rect.top > other.top
                66 -> (rect.left < other.left || rect.right <= other.left) && rect.right < other.right
                130 -> (rect.top < other.top || rect.bottom <= other.top) && rect.bottom < other.bottom
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        // Gap along the move axis from source's leading edge to dest's nearest edge, clamped at 0
        // when they overlap. Example, 130: source.bottom 100 with dest.top 90 gives max(0, -10) =
        // 0, and dest.top 130 gives 30.
        fun majorAxisDistance(direction: Int, source: Rect, dest: Rect): Int {
            return when (direction) {
                17 -> max(0, source.left - dest.right)
                33 -> max(0, source.top - dest.bottom)
                66 -> max(0, dest.left - source.right)
                130 -> max(0, dest.top - source.bottom)
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        // Distance between the centres of source and dest on the axis across the move; each centre
        // uses integer division, so odd sizes lose the half pixel.
        fun minorAxisDistance(direction: Int, source: Rect, dest: Rect): Int {
            return when (direction) {
                // Example, 17: source top 0 with height 101 gives centre 50, dest top 60 with
                // height 20 gives 70, and the result is abs(50 - 70) = 20.
                17, 66 -> abs(
                    source.top + source.height() / 2 - (dest.top + dest.height() / 2)
                )
                33, 130 -> abs(
                    source.left + source.width() / 2 - (dest.left + dest.width() / 2)
                )
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        // Only shrinks: when scaleFactor is a number below 1, s_2.d(textSize) is multiplied by it
        // and passed with textSize to s_2.b; NaN or any factor of 1 or more returns textSize
        // unchanged. Example: 0.8 scales, while 1.0 and 1.3 do not.
        fun scaleTextUnit(textSize: Long, scaleFactor: Float): Long {
            return if (!scaleFactor.isNaN() && !(scaleFactor >= 1.0f)) s_2.b(
                textSize, s_2.d(textSize) * scaleFactor
            ) else textSize
        }

        // Walks the whole document and returns one channel per valid NotificationChannel start
        // tag, in document order; all other tags are ignored. IOException and
        // XmlPullParserException from the parser, and exceptions from Color.parseColor or toLong
        // on bad attribute text, reach the caller.
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseNotificationChannels(
            context: Context,
            xmlParser: XmlResourceParser
        ): ArrayList<i40.e_2> {
            val channels = ArrayList<i40.e_2>()
            // The loop condition advances the parser, so eventType and name inside the body
            // describe the event that next() just returned.
            while (XmlPullParser.END_DOCUMENT != xmlParser.next()) {
                if (XmlPullParser.START_TAG == xmlParser.eventType && "NotificationChannel" == xmlParser.name) {
                    val attributeSet = Xml.asAttributeSet(xmlParser)
                    // attributes carries the context in a_3 and the attribute set in b; the
                    // light_color code below reads both fields back through casts.
                    val attributes = ge.k_2()
                    attributes.a_3 = context
                    attributes.b = attributeSet
                    attributeSet.attributeCount
                    val name = attributes.w("name")
                    val id = attributes.w("id")
                    val importance = attributes.t("importance", -1)
                    // A tag missing name or id, or whose importance reading equals -1, is logged
                    // with the three values and skipped; parsing continues with the next tag
                    // instead of failing the document.
                    if (name.isNullOrEmpty() || id.isNullOrEmpty() || importance == -1) {
                        UALog.e("Invalid notification channel. Missing name ($name), id ($id), or importance ($importance)")
                        continue
                    }
                    val channel = i40.e_2(id, name, importance)
                    channel.a = attributes.s("can_bypass_dnd", false)
                    channel.b = attributes.s("can_show_badge", true)
                    channel.c = attributes.s("should_show_lights", false)
                    channel.d = attributes.s("should_vibrate", false)
                    channel.e = attributes.w("description")
                    channel.f = attributes.w("group")
                    val lightColorResource =
                        (attributes.b as AttributeSet).getAttributeResourceValue(null, "light_color", 0)
                    // A light_color given as a resource reference is resolved through
                    // Context.getColor; otherwise a literal such as #FF0000 goes through
                    // Color.parseColor, and an absent or empty value gives 0.
                    val lightColor: Int = if (lightColorResource != 0) {
                        (attributes.a_3 as Context).getColor(lightColorResource)
                    } else {
                        val lightColorValue = attributes.w("light_color")
                        if (!lightColorValue.isNullOrEmpty()) Color.parseColor(lightColorValue) else 0
                    }
                    channel.p = lightColor
                    channel.t = attributes.t("lockscreen_visibility", -1000)
                    var soundResource = attributeSet.getAttributeResourceValue(null, "sound", 0)
                    if (soundResource == 0) {
                        val soundName = attributeSet.getAttributeValue(null, "sound")
                        soundResource = if (soundName == null) {
                            0
                        } else {
                            // getIdentifier returns 0 when no raw resource has that name, which
                            // sends the code to the literal-Uri branch below.
                            context.resources.getIdentifier(soundName, "raw", context.packageName)
                        }
                    }
                    if (soundResource != 0) {
                        channel.j = Uri.parse(
                            "android.resource://" + context.packageName + "/raw/" +
                                context.resources.getResourceEntryName(soundResource)
                        )
                    } else {
                        // Reached only when no resource matched; a non-empty value is parsed as a
                        // Uri exactly as written.
                        val sound = attributes.w("sound")
                        if (!sound.isNullOrEmpty()) {
                            channel.j = Uri.parse(sound)
                        }
                    }
                    val vibrationPattern = attributes.w("vibration_pattern")
                    if (!vibrationPattern.isNullOrEmpty()) {
                        // Splits on commas, drops trailing empty pieces and parses each piece as
                        // Long. Example: "0,250,250," gives [0, 250, 250], while a piece with a
                        // space such as " 250" throws NumberFormatException because toLong does
                        // not trim.
                        channel.v = vibrationPattern.split(Pattern.compile(","))
                            .dropLastWhile { it.isEmpty() }
                            .map { it.toLong() }
                            .toLongArray()
                    }
                    channels.add(channel)
                }
            }
            return channels
        }

        // Scans the document for UrbanAirshipActionButtonGroup elements and their
        // UrbanAirshipActionButton children and returns the groups keyed by id, added as their end
        // tags are reached. groupId and groupBuilder hold the group currently open and are
        // replaced at each new group start tag. A missing id attribute throws NullPointerException
        // from !!, which parseActionButtonGroups catches.
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseActionButtonGroupsXml(
            context: Context,
            xmlParser: XmlResourceParser
        ): LinkedHashMap<String, i40.c_2> {
            // LinkedHashMap keeps insertion order; a later group reusing an id replaces the
            // earlier value but keeps its original position.
            val groups = LinkedHashMap<String, i40.c_2>()
            var groupId: String? = null
            var groupBuilder: f4.g_2? = null
            while (xmlParser.next() != XmlPullParser.END_DOCUMENT) {
                val type = xmlParser.eventType
                val name = xmlParser.name
                if (type == XmlPullParser.START_TAG && "UrbanAirshipActionButtonGroup" == name) {
                    // !! turns an absent id attribute into NullPointerException, while an empty id
                    // is only logged and the tag skipped.
                    val id = xmlParser.getAttributeValue(null, "id")!!
                    if (id.isEmpty()) {
                        UALog.e("UrbanAirshipActionButtonGroup missing id.")
                        continue
                    }
                    // Every group start tag gets a new f4.g_2 built with 1, whose a list then
                    // collects the group's buttons.
                    groupBuilder = f4.g_2(1)
                    groupId = id
                    continue
                }
                // Button and end-tag handling only happen while a non-empty groupId is set, so
                // buttons before the first group tag are ignored.
                if (groupId != null && groupId.isNotEmpty()) {
                    if (type == XmlPullParser.START_TAG && "UrbanAirshipActionButton" == name) {
                        // Same rule as for group ids: an absent id throws through !!, and an empty
                        // one is logged and the button skipped.
                        val buttonId = xmlParser.getAttributeValue(null, "id")!!
                        if (buttonId.isEmpty()) {
                            UALog.e("%s missing id.", "UrbanAirshipActionButton")
                            continue
                        }
                        // Styled attributes for this tag are read against h0_2.b; recycle() at the
                        // end of this block returns the TypedArray once the button is built.
                        val typedArray: TypedArray =
                            context.obtainStyledAttributes(Xml.asAttributeSet(xmlParser), h0_2.b)
                        val button = i40.a_2(buttonId)
                        // foreground is true when the attribute is absent, as given by
                        // getAttributeBooleanValue's last argument; index 1 of the typed array is
                        // read as a resource id into button.c, with 0 when unset.
                        button.a = xmlParser.getAttributeBooleanValue(null, "foreground", true)
                        button.c = typedArray.getResourceId(1, 0)
                        button.e = xmlParser.getAttributeValue(null, "description")
                        // Index 0 is tried as a resource id first: a non-zero id goes to button.b
                        // with f cleared, otherwise its string form goes to f and b is set to 0,
                        // so only one of the two holds a value.
                        val returnIconId = typedArray.getResourceId(0, 0)
                        if (returnIconId != 0) {
                            button.b = returnIconId
                            button.f = null
                        } else {
                            val label = typedArray.getString(0)
                            button.b = 0
                            button.f = label
                        }
                        // Buttons are only collected when a builder exists; when the h list is
                        // empty the entry is built with an empty Bundle as extras.
                        if (groupBuilder != null) {
                            val remoteInputs = button.h as ArrayList<*>
                            val actionButton: i40.b_2
                            if (remoteInputs.isEmpty()) {
                                actionButton = i40.b_2(button, Bundle(0))
                            } else {
                                val actionBuilder = c6.k_2(button.c, null, null)
                                val iterator = remoteInputs.iterator()
                                if (iterator.hasNext()) {
                                    throw com.google.android.gms.internal.icing.a_2.f(iterator)
                                }
                                val extras = actionBuilder.a().a
                                actionButton = i40.b_2(button, extras)
                            }
                            groupBuilder.a.add(actionButton)
                        }
                        // TypedArray instances must be recycled after use on Android; this is the
                        // only recycle call for the array obtained above.
                        typedArray.recycle()
                        continue
                    }
                    // End group
                    if (type == XmlPullParser.END_TAG && "UrbanAirshipActionButtonGroup" == name && groupBuilder != null) {
                        val buttons = groupBuilder.a
                        val group = i40.c_2(buttons)
                        // A group that closes with no buttons is logged and left out of the result
                        // rather than stored empty.
                        if (buttons.toList().isEmpty()) {
                            UALog.e(
                                "%s %s missing action buttons.",
                                "UrbanAirshipActionButtonGroup",
                                groupId
                            )
                            continue
                        }
                        // Only groups with at least one button reach the map, keyed by the id from
                        // their start tag.
                        groups[groupId] = group
                    }
                }
            }
            // A group whose end tag never appears before the end of the document is not returned.
            return groups
        }

        // Draws one TooltipArrow for the start and end sides, as Tooltip calls it. When offset is
        // given the arrow goes into a box and its modifier gets offset.a minus half of gs.l_2.a,
        // floored at 0, as the second argument of z1.f_2.F; when offset is null a column places
        // the arrow by alignment instead.
        fun SideArrow(direction: gs.b_2, alignment: gs.a_2, offset: q5.f_2?, composer: d3.n_2, changed: Int) {
            val composerImpl = composer as d3.s_2
            composerImpl.a0(-255660820)
            // Change bits: each argument owns a three-bit slot, slot n at bits 3n+1 to 3n+3, with
            // bit 0 kept apart. When changed leaves a slot at 0 the slot gets 4 if composerImpl's
            // check on that argument returns true and 2 if it returns false; here direction uses
            // 4/2, alignment 32/16 and offset 256/128.
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.d(direction.ordinal)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.d(alignment.ordinal)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.f(offset)) 256 else 128)
            }
            // 0x93 keeps bit 0 and the 2-bit of each slot, and 146 is all three 2-bits with bit 0
            // clear, so the second argument to O is false only in that case. Example: three checks
            // returning false with changed 0 give 146; a true direction check gives 148, and 148
            // and 0x93 = 144.
            if (composerImpl.O(dirty and 1, (dirty and 0x93) != 146)) {
                val arrowWidth = gs.l_2.a
                val emptyModifier = s3.o_2.a
                if (offset != null) {
                    composerImpl.Y(-1414266040)
                    val boxPolicy: r0_2 = q_2.d(s3.c_2.a, false)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap: p1_2 = composerImpl.l()
                    val materialized: s3.r_2 = s3.a_2.c(composerImpl, emptyModifier)
                    val nodeFactory: s4.f_2 = s4.g_2.b
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    d3.t_2.z(composerImpl, boxPolicy, s4.g_2.f)
                    d3.t_2.z(composerImpl, localMap, s4.g_2.e)
                    d3.t_2.p(composerImpl, keyHash, s4.g_2.g)
                    d3.t_2.v(composerImpl, s4.g_2.h)
                    d3.t_2.z(composerImpl, materialized, s4.g_2.d)
                    val colors = composerImpl.j(ns.d_2.e) as gz.g_2?
                    val colorValue: Int? = colors?.a()?.d()
                    val arrowColor = yb.b_2.e0(colorValue)
                    // Example: if gs.l_2.a were 16 and offset.a 30, the padding is 22; an offset
                    // of 5 gives -3, which the comparison below replaces with 0 so a negative
                    // value is never passed.
                    val topPadding = q5.f_2(offset.a - arrowWidth / 2)
                    val minPadding = q5.f_2(0f)
                    // (dirty shl 3) and 0x70 moves direction's slot 0 bits into slot 1, where
                    // TooltipArrow keeps its direction bits, so 4 becomes 32. The final 24 leaves
                    // TooltipArrow's defaults bit 0 clear, so the modifier built here is used.
                    TooltipArrow(
                        z1.f_2.F(emptyModifier, 0f, (if (topPadding.compareTo(minPadding) < 0) minPadding else topPadding).a, 0f, 0f, 13),
                        direction, arrowColor, 0f, 0f, composerImpl, (dirty shl 3) and 0x70, 24
                    )
                    composerImpl.p(true)
                    composerImpl.p(false)
                } else {
                    composerImpl.Y(-1413953994)
                    // Exhaustive when over gs.a_2: adding a constant to that enum stops this file
                    // compiling until a branch is added here and in TopBottomArrow.
                    val arrangement: z1.j = when (alignment) {
                        gs.a_2.START -> z1.k_2.c
                        gs.a_2.CENTER -> z1.k_2.e
                        gs.a_2.END -> z1.k_2.d
                    }
                    // In every z1.f_2.F and z1.f_2.D call in this file the last number is a mask
                    // whose zero bits sit at the arguments that carry a value; here 1 leaves only
                    // the second argument, 12f, while TopBottomArrow's D call uses 2 for its
                    // first.
                    val paddedModifier: s3.r_2 = z1.f_2.D(emptyModifier, 0f, 12f, 1)
                    val columnPolicy: z1.x_2 = w_2.a(arrangement, s3.c_2.v, composerImpl, 0)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap: p1_2 = composerImpl.l()
                    val materialized: s3.r_2 = s3.a_2.c(composerImpl, paddedModifier)
                    val nodeFactory: s4.f_2 = s4.g_2.b
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    d3.t_2.z(composerImpl, columnPolicy, s4.g_2.f)
                    d3.t_2.z(composerImpl, localMap, s4.g_2.e)
                    d3.t_2.p(composerImpl, keyHash, s4.g_2.g)
                    d3.t_2.v(composerImpl, s4.g_2.h)
                    d3.t_2.z(composerImpl, materialized, s4.g_2.d)
                    val colors = composerImpl.j(ns.d_2.e) as gz.g_2?
                    val colorValue: Int? = colors?.a()?.d()
                    // With no offset the modifier is null and the defaults are 25, whose bit 0
                    // makes TooltipArrow use s3.o_2.a in its place.
                    TooltipArrow(null, direction, yb.b_2.e0(colorValue), 0f, 0f, composerImpl, (dirty shl 3) and 0x70, 25)
                    composerImpl.p(true)
                    composerImpl.p(false)
                }
            } else {
                composerImpl.R()
            }
            val scope = composerImpl.r()
            if (scope != null) {
                // The stored lambda gets the original changed, not dirty, and a last argument of
                // 1, while TopBottomArrow passes 0 to the same gs.g_2 type.
                scope.d = gs.g_2(direction, alignment, offset, changed, 1)
            }
        }

        // Counterpart of SideArrow for the top and bottom edges: both branches fill the width, the
        // offset goes into F's first padding argument instead of the second, and alignment maps to
        // z1.h_2 arrangements for a row. Change bits and skipping follow SideArrow exactly.
        fun TopBottomArrow(direction: gs.b_2, alignment: gs.a_2, offset: q5.f_2?, composer: d3.n_2, changed: Int) {
            val composerImpl = composer as d3.s_2
            composerImpl.a0(1741230398)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.d(direction.ordinal)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.d(alignment.ordinal)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.f(offset)) 256 else 128)
            }
            if (composerImpl.O(dirty and 1, (dirty and 0x93) != 146)) {
                val arrowWidth = gs.l_2.a
                val emptyModifier = s3.o_2.a
                if (offset != null) {
                    composerImpl.Y(-1620015775)
                    val fullWidth: s3.r_2 = j2_2.d(emptyModifier, 1.0f)
                    val boxPolicy: r0_2 = q_2.d(s3.c_2.a, false)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap: p1_2 = composerImpl.l()
                    val materialized: s3.r_2 = s3.a_2.c(composerImpl, fullWidth)
                    val nodeFactory: s4.f_2 = s4.g_2.b
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    d3.t_2.z(composerImpl, boxPolicy, s4.g_2.f)
                    d3.t_2.z(composerImpl, localMap, s4.g_2.e)
                    d3.t_2.p(composerImpl, keyHash, s4.g_2.g)
                    d3.t_2.v(composerImpl, s4.g_2.h)
                    d3.t_2.z(composerImpl, materialized, s4.g_2.d)
                    val colors = composerImpl.j(ns.d_2.e) as gz.g_2?
                    val colorValue: Int? = colors?.a()?.d()
                    val arrowColor = yb.b_2.e0(colorValue)
                    // Same clamp as SideArrow: offset.a minus half of gs.l_2.a, replaced by 0 when
                    // negative, now passed as F's first argument with mask 14.
                    val startPadding = q5.f_2(offset.a - arrowWidth / 2)
                    val minPadding = q5.f_2(0f)
                    TooltipArrow(
                        z1.f_2.F(emptyModifier, (if (startPadding.compareTo(minPadding) < 0) minPadding else startPadding).a, 0f, 0f, 0f, 14),
                        direction, arrowColor, 0f, 0f, composerImpl, (dirty shl 3) and 0x70, 24
                    )
                    composerImpl.p(true)
                    composerImpl.p(false)
                } else {
                    composerImpl.Y(-1619651680)
                    val arrangement: z1.h_2 = when (alignment) {
                        gs.a_2.START -> z1.k_2.a
                        gs.a_2.CENTER -> z1.k_2.e
                        gs.a_2.END -> z1.k_2.b
                    }
                    // The width is filled first and 12f sits in D's first argument here (mask 2),
                    // mirroring SideArrow's column.
                    val paddedModifier: s3.r_2 = z1.f_2.D(j2_2.d(emptyModifier, 1.0f), 12f, 0f, 2)
                    val rowPolicy: e2_2 = c2_2.a(arrangement, s3.c_2.o, composerImpl, 0)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap: p1_2 = composerImpl.l()
                    val materialized: s3.r_2 = s3.a_2.c(composerImpl, paddedModifier)
                    val nodeFactory: s4.f_2 = s4.g_2.b
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    d3.t_2.z(composerImpl, rowPolicy, s4.g_2.f)
                    d3.t_2.z(composerImpl, localMap, s4.g_2.e)
                    d3.t_2.p(composerImpl, keyHash, s4.g_2.g)
                    d3.t_2.v(composerImpl, s4.g_2.h)
                    d3.t_2.z(composerImpl, materialized, s4.g_2.d)
                    val colors = composerImpl.j(ns.d_2.e) as gz.g_2?
                    val colorValue: Int? = colors?.a()?.d()
                    TooltipArrow(null, direction, yb.b_2.e0(colorValue), 0f, 0f, composerImpl, (dirty shl 3) and 0x70, 25)
                    composerImpl.p(true)
                    composerImpl.p(false)
                }
            } else {
                composerImpl.R()
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = gs.g_2(direction, alignment, offset, changed, 0)
            }
        }

        // Sets up SellaTorOverlayViewModel, two activity-result launchers, seven dialog or content
        // states and the event handling, then composes the overlay content followed by the
        // recommendation, hint, location, map options, settings and message dialogs. Handlers that
        // capture the view model are rebuilt when composerImpl.h(overlayViewModel) reports a
        // change, while the states are created once.
        fun SellaTorOverlay(
            modifier: s3.r_2?,
            navController: b0_2,
            viewModel: SellaTorOverlayViewModel?,
            composer: d3.n_2,
            changed: Int
        ) {
            val composerImpl = composer as d3.s_2
            composerImpl.a0(295372463)
            // Only navController is checked; the viewModel slot gets the fixed 0x80 and the
            // modifier slot holds whatever changed brings, so O's second argument depends on
            // changed and the navController check alone.
            val dirty = changed or (if (composerImpl.h(navController)) 32 else 16) or 0x80
            val resolvedViewModel: SellaTorOverlayViewModel?
            if (composerImpl.O(dirty and 1, (dirty and 0x93) != 146)) {
                composerImpl.T()
                // The passed viewModel is kept only when changed has bit 0 set and y() returns
                // false; on every other path a view model is obtained from the
                // ViewModelStoreOwner, even if one was passed.
                val overlayViewModel: SellaTorOverlayViewModel?
                if ((changed and 1) != 0 && !composerImpl.y()) {
                    composerImpl.R()
                    overlayViewModel = viewModel
                } else {
                    // Throws IllegalStateException when no owner is available, so the overlay
                    // cannot be composed without a ViewModelStoreOwner.
                    val owner = y7.a_2.a(composerImpl)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = p9.m_2.k(owner, composerImpl)
                    // Owners of type androidx.lifecycle.q_2 contribute their own
                    // defaultViewModelCreationExtras; any other owner uses x7.a_2.b.
                    val extras: x7.c_2 = if (owner is androidx.lifecycle.q_2) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        x7.a_2.b
                    }
                    overlayViewModel = oz.a_2.C(
                        SellaTorOverlayViewModel::class, owner, factory, extras, composerImpl
                    ) as SellaTorOverlayViewModel
                }
                composerImpl.q()
                // This handler is built only when L() returns the shared d3.m_2.a object and is
                // then handed to j0; on other passes the value from L() is used, so it is never
                // rebuilt.
                val permissionContract = e1_2(4)
                var permissionResultHandler = composerImpl.L()
                val empty = d3.m_2.a
                if (permissionResultHandler === empty) {
                    permissionResultHandler = b60.j(23)
                    composerImpl.j0(permissionResultHandler)
                }
                val permissionLauncher: c.m_2 = eu.a_2.B(
                    permissionContract, permissionResultHandler as Function1<Any?, Unit>, composerImpl, 48
                )
                val settingsContract = e1_2(3)
                val viewModelChanged = composerImpl.h(overlayViewModel)
                var settingsResultHandler = composerImpl.L()
                // Unlike the permission handler, the settings handler captures overlayViewModel
                // and is rebuilt when composerImpl.h reports that the view model changed.
                if (viewModelChanged || settingsResultHandler === empty) {
                    settingsResultHandler = e3_2(overlayViewModel, 24)
                    composerImpl.j0(settingsResultHandler)
                }
                val settingsLauncher: c.m_2 = eu.a_2.B(
                    settingsContract, settingsResultHandler as Function1<Any?, Unit>, composerImpl, 0
                )
                var settingsDialogInit = composerImpl.L()
                if (settingsDialogInit === empty) {
                    settingsDialogInit = cq.a_2(1)
                    composerImpl.j0(settingsDialogInit)
                }
                // Each of the seven states comes from p3.n_2.e with an empty key array and an
                // initializer built once: cq.a_2 with 0 to 4, or c20.m_2 with 28 and 29.
                val settingsDialogState = p3.n_2.e(arrayOf<Any?>(), settingsDialogInit as r50.a_2, composerImpl, 48) as z0_2
                var mapOptionsInit = composerImpl.L()
                if (mapOptionsInit === empty) {
                    mapOptionsInit = cq.a_2(2)
                    composerImpl.j0(mapOptionsInit)
                }
                val mapOptionsState = p3.n_2.e(arrayOf<Any?>(), mapOptionsInit as r50.a_2, composerImpl, 48) as z0_2
                var hintDialogInit = composerImpl.L()
                if (hintDialogInit === empty) {
                    hintDialogInit = cq.a_2(3)
                    composerImpl.j0(hintDialogInit)
                }
                val hintDialogState = p3.n_2.e(arrayOf<Any?>(), hintDialogInit as r50.a_2, composerImpl, 48) as z0_2
                var recommendationDialogInit = composerImpl.L()
                if (recommendationDialogInit === empty) {
                    recommendationDialogInit = cq.a_2(4)
                    composerImpl.j0(recommendationDialogInit)
                }
                val recommendationDialogState =
                    p3.n_2.e(arrayOf<Any?>(), recommendationDialogInit as r50.a_2, composerImpl, 48) as z0_2
                var messageDialogInit = composerImpl.L()
                if (messageDialogInit === empty) {
                    messageDialogInit = c20.m_2(28)
                    composerImpl.j0(messageDialogInit)
                }
                val messageDialogState = p3.n_2.e(arrayOf<Any?>(), messageDialogInit as r50.a_2, composerImpl, 48) as z0_2
                var contentStateInit = composerImpl.L()
                if (contentStateInit === empty) {
                    contentStateInit = c20.m_2(29)
                    composerImpl.j0(contentStateInit)
                }
                val contentState = p3.n_2.e(arrayOf<Any?>(), contentStateInit as r50.a_2, composerImpl, 48) as z0_2
                var locationDialogInit = composerImpl.L()
                if (locationDialogInit === empty) {
                    locationDialogInit = cq.a_2(0)
                    composerImpl.j0(locationDialogInit)
                }
                val locationDialogState = p3.n_2.e(arrayOf<Any?>(), locationDialogInit as r50.a_2, composerImpl, 48) as z0_2
                // Context and Activity both come from composerImpl.j and may be null; they are
                // passed on without a check.
                val context = composerImpl.j(AndroidCompositionLocals_androidKt.b) as Context?
                val activity = composerImpl.j(c.j.a) as Activity?
                val eventsChanged = composerImpl.h(overlayViewModel) or composerImpl.h(context) or
                    composerImpl.h(permissionLauncher) or composerImpl.f(settingsDialogState) or
                    composerImpl.f(mapOptionsState) or composerImpl.f(hintDialogState) or
                    composerImpl.f(recommendationDialogState) or composerImpl.h(settingsLauncher) or
                    composerImpl.h(navController) or composerImpl.f(messageDialogState)
                // eventsChanged above joins ten checks with the non-short-circuit or, so every h
                // and f call runs on each pass; eventHandler is rebuilt when any of them reports a
                // change.
                var eventHandler = composerImpl.L()
                if (eventsChanged || eventHandler === empty) {
                    // The event handler reaches the launchers, navController and five of the
                    // states, which is why each appears in eventsChanged; a new capture here needs
                    // its own check there.
                    eventHandler = cq.d_2(
                        overlayViewModel, context, permissionLauncher, settingsDialogState, mapOptionsState,
                        hintDialogState, recommendationDialogState, settingsLauncher, navController, messageDialogState, null
                    )
                    composerImpl.j0(eventHandler)
                }
                // ps.d_2.e receives the view model together with eventHandler.
                ps.d_2.e(overlayViewModel, eventHandler as r50.d_2, composerImpl, 0)
                val locationEffectChanged = composerImpl.f(locationDialogState) or composerImpl.h(overlayViewModel)
                var locationEffect = composerImpl.L()
                if (locationEffectChanged || locationEffect === empty) {
                    // The oc object handed to d3.k0_2.e with the fixed key f0_2.a captures
                    // locationDialogState and the view model and is rebuilt when either changes.
                    locationEffect = oc(locationDialogState, overlayViewModel, null, 9)
                    composerImpl.j0(locationEffect)
                }
                val startEffect = locationEffect as r50.d_2
                d3.k0_2.e(composerImpl, f0_2.a, startEffect)
                // The overlay content lambda captures modifier, the view model, activity and
                // contentState under the fixed key 1590584120.
                ps.e_2.f(
                    overlayViewModel,
                    l3.e_2.c(1590584120, `as`.i_2(modifier, overlayViewModel, activity, contentState, 2), composerImpl),
                    composerImpl, 48
                )
                val openRecommendationChanged = composerImpl.h(overlayViewModel)
                var openRecommendation = composerImpl.L()
                if (openRecommendationChanged || openRecommendation === empty) {
                    // cq.e_2 receives openRecommendation's name and JVM signature along with the
                    // view model, and the result is used as an r50.a_2 below.
                    openRecommendation = cq.e_2(
                        0, overlayViewModel, SellaTorOverlayViewModel::class.java, "openRecommendation",
                        "openRecommendation()V", 0, 0
                    )
                    composerImpl.j0(openRecommendation)
                }
                val onOpenRecommendation = openRecommendation as r50.a_2
                val storeFirstUseChanged = composerImpl.h(overlayViewModel)
                var storeFirstUse = composerImpl.L()
                if (storeFirstUseChanged || storeFirstUse === empty) {
                    // Same pattern for storeShouldShowRecommendationFirstUseDialog(Z)V, whose
                    // boolean parameter is why this reference is used as a one-argument function.
                    val reference = ay.g_2(
                        1, overlayViewModel, SellaTorOverlayViewModel::class.java,
                        "storeShouldShowRecommendationFirstUseDialog",
                        "storeShouldShowRecommendationFirstUseDialog(Z)V", 0, 22
                    )
                    composerImpl.j0(reference)
                    storeFirstUse = reference
                }
                // The recommendation dialog gets its state, the open action and the first-use
                // callback, while the hint dialog only gets its state.
                oz.a_2.i(recommendationDialogState, onOpenRecommendation, storeFirstUse as Function1<Any?, Unit>, composerImpl, 0)
                ow.b_2.c(hintDialogState, composerImpl, 0)
                val confirmChanged = composerImpl.f(locationDialogState) or composerImpl.h(overlayViewModel)
                var confirmLocation = composerImpl.L()
                if (confirmChanged || confirmLocation === empty) {
                    // Confirm and decline both come from cq.b_2 with the same state and view
                    // model, told apart by 1 and 2; dismiss only needs the state, so it is rebuilt
                    // only when that state changes.
                    confirmLocation = cq.b_2(locationDialogState, overlayViewModel, 1)
                    composerImpl.j0(confirmLocation)
                }
                val onConfirmLocation = confirmLocation as r50.a_2
                val dismissChanged = composerImpl.f(locationDialogState)
                var dismissLocation = composerImpl.L()
                if (dismissChanged || dismissLocation === empty) {
                    dismissLocation = unnamed.d_2(locationDialogState, 7)
                    composerImpl.j0(dismissLocation)
                }
                val onDismissLocation = dismissLocation as r50.a_2
                val declineChanged = composerImpl.f(locationDialogState) or composerImpl.h(overlayViewModel)
                var declineLocation = composerImpl.L()
                if (declineChanged || declineLocation === empty) {
                    declineLocation = cq.b_2(locationDialogState, overlayViewModel, 2)
                    composerImpl.j0(declineLocation)
                }
                oz.a_2.r(locationDialogState, onConfirmLocation, onDismissLocation, declineLocation as r50.a_2, composerImpl, 0)
                val mapTypeChanged = composerImpl.h(overlayViewModel)
                var updateMapType = composerImpl.L()
                if (mapTypeChanged || updateMapType === empty) {
                    val reference = ay.g_2(
                        1, overlayViewModel, SellaTorOverlayViewModel::class.java, "updateMapType",
                        "updateMapType(Lcom/google/maps/android/compose/MapType;)V", 0, 23
                    )
                    composerImpl.j0(reference)
                    updateMapType = reference
                }
                val onUpdateMapType = updateMapType as Function1<Any?, Unit>
                val tourChanged = composerImpl.h(overlayViewModel)
                var startTutorialTour = composerImpl.L()
                if (tourChanged || startTutorialTour === empty) {
                    val reference = aw.b_2(
                        0, overlayViewModel, SellaTorOverlayViewModel::class.java, "startTutorialTour",
                        "startTutorialTour()V", 0, 20
                    )
                    composerImpl.j0(reference)
                    startTutorialTour = reference
                }
                // The map options dialog gets updateMapType, which takes a MapType, and
                // startTutorialTour.
                oz.c_2.k(mapOptionsState, onUpdateMapType, startTutorialTour as r50.a_2, null, composerImpl, 0)
                val settingsClickChanged = composerImpl.h(overlayViewModel)
                var goToSettings = composerImpl.L()
                if (settingsClickChanged || goToSettings === empty) {
                    val reference = aw.b_2(
                        0, overlayViewModel, SellaTorOverlayViewModel::class.java, "onGoToSettingsClick",
                        "onGoToSettingsClick()V", 0, 21
                    )
                    composerImpl.j0(reference)
                    goToSettings = reference
                }
                // Recorded so the stored lambda below carries the view model actually used rather
                // than the possibly null parameter.
                resolvedViewModel = overlayViewModel
                ow.c_2.f(settingsDialogState, goToSettings as r50.a_2, composerImpl, 0)
                oy.b_2.i(messageDialogState, composerImpl, 0)
            } else {
                composerImpl.R()
                // On the skipped path the parameter is passed through unchanged.
                resolvedViewModel = viewModel
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = bw.k_2(modifier, navController, resolvedViewModel, changed, 4)
            }
        }

        // Shows the view model's current tooltip next to the bounds stored in the anchors map
        // under its key, sized to fit the safe area and with its arrow pointing at the anchor's
        // centre. It stops before any layout when the view model's e flag is false, when there is
        // no tooltip, or when the anchor has no bounds; each early exit still stores a lambda,
        // marked 0, 1 or 2, and the normal end uses 3.
        fun SellaTorTooltip(
            modifier: s3.r_2?,
            viewModel: SellaTorTooltipViewModel?,
            composer: d3.n_2,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as d3.s_2
            composerImpl.a0(1142917072)
            val modifierDefault = defaults and 1
            var dirty: Int
            var currentModifier: s3.r_2? = modifier
            // defaults bit 0 marks modifier as defaulted and fills slot 0 with 6; bit 1 marks
            // viewModel as defaulted, leaving slot 1 at 16 and making the body obtain a view model
            // itself.
            dirty = if (modifierDefault != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                changed or (if (composerImpl.f(modifier)) 4 else 2)
            } else {
                changed
            }
            var currentViewModel: SellaTorTooltipViewModel? = viewModel
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if ((defaults and 2) == 0 && composerImpl.h(viewModel)) 32 else 16)
            }
            // 0x13 and 18 compare only bit 0 and the 2-bits of the two slots, the same test as
            // described at SideArrow.
            if (composerImpl.O(dirty and 1, (dirty and 0x13) != 18)) {
                composerImpl.T()
                val emptyModifier: s3.r_2 = s3.o_2.a
                // When changed bit 0 is set and y() returns false, modifier and view model stay as
                // passed and no defaults are applied.
                if ((changed and 1) != 0 && !composerImpl.y()) {
                    composerImpl.R()
                } else {
                    if (modifierDefault != 0) {
                        currentModifier = emptyModifier
                    }
                    if ((defaults and 2) != 0) {
                        val owner = y7.a_2.a(composerImpl)
                            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                        val factory = p9.m_2.k(owner, composerImpl)
                        val extras: x7.c_2 = if (owner is androidx.lifecycle.q_2) {
                            owner.defaultViewModelCreationExtras
                        } else {
                            x7.a_2.b
                        }
                        currentViewModel = oz.a_2.C(
                            SellaTorTooltipViewModel::class, owner, factory, extras, composerImpl
                        ) as SellaTorTooltipViewModel
                    }
                }
                composerImpl.q()
                // Widest allowed tooltip before conversion through density.a0 below; a tooltip not
                // yet measured also uses this width.
                val maxTooltipWidth = 400f
                val dimensionsLocal: a3_2 = ns.d_2.c
                val horizontalMargin = (composerImpl.j(dimensionsLocal) as ns.a_2).a.n
                val screenSpacing = (composerImpl.j(dimensionsLocal) as ns.a_2).c.g
                val arrowSpacing = (composerImpl.j(dimensionsLocal) as ns.a_2).c.e
                // !! throws NullPointerException when a null viewModel is passed without defaults
                // bit 1; d and e are read through d3.t_2.g.
                val tooltipState: z2_2 = d3.t_2.g(currentViewModel!!.d, composerImpl)
                // The three guarded exits each store their own lambda and return before c0() or
                // any layout call further down.
                if (!(d3.t_2.g(currentViewModel.e, composerImpl).value as Boolean)) {
                    val scope = composerImpl.r()
                    if (scope != null) {
                        scope.d = kq.a_2(currentModifier, currentViewModel, changed, defaults, 0)
                        return
                    }
                    return
                }
                val tooltip = tooltipState.value as gs.m_2?
                if (tooltip == null) {
                    val scope = composerImpl.r()
                    if (scope != null) {
                        scope.d = kq.a_2(currentModifier, currentViewModel, changed, defaults, 1)
                        return
                    }
                    return
                }
                val anchorKey = tooltip.a
                val anchors = composerImpl.j(gs.e_2.a) as gs.d_2
                // Bounds come from the gs.d_2 map under tooltip.a; with no entry there nothing is
                // drawn.
                val anchorBounds = anchors.a.get(anchorKey) as y3.b_2?
                if (anchorBounds == null) {
                    val scope = composerImpl.r()
                    if (scope != null) {
                        scope.d = kq.a_2(currentModifier, currentViewModel, changed, defaults, 2)
                        return
                    }
                    return
                }
                val density = composerImpl.j(h1_2.h) as q5.c_2
                composerImpl.j(h1_2.n)
                // The CTA label follows the view model's f flag: the final-action string when true
                // and the primary-action string otherwise.
                val ctaText = if (d3.t_2.g(currentViewModel.f, composerImpl).value as Boolean) {
                    com.google.android.gms.internal.icing.a_2.h(
                        composerImpl, -1857355449, R.string.charge_map_tips_final_action_title, composerImpl, false
                    )
                } else {
                    com.google.android.gms.internal.icing.a_2.h(
                        composerImpl, -1857275035, R.string.charge_map_tips_primary_action_title, composerImpl, false
                    )
                }
                // Container size and offset start as packed zero and are created once, while
                // tooltipSize below is recreated whenever anchorKey changes, so a new anchor
                // starts with size 0.
                var rememberedContainerSize = composerImpl.L()
                val empty = d3.m_2.a
                if (rememberedContainerSize === empty) {
                    rememberedContainerSize = d3.t_2.s(q5.l_2(0L))
                    composerImpl.j0(rememberedContainerSize)
                }
                val containerSize = rememberedContainerSize as z0_2
                var rememberedContainerOffset = composerImpl.L()
                if (rememberedContainerOffset === empty) {
                    rememberedContainerOffset = d3.t_2.s(y3.a_2(0L))
                    composerImpl.j0(rememberedContainerOffset)
                }
                val containerOffset: z2_2 = rememberedContainerOffset as z0_2
                val anchorChanged = composerImpl.f(anchorKey)
                var rememberedTooltipSize = composerImpl.L()
                if (anchorChanged || rememberedTooltipSize === empty) {
                    rememberedTooltipSize = d3.t_2.s(q5.l_2(0L))
                    composerImpl.j0(rememberedTooltipSize)
                }
                val tooltipSize = rememberedTooltipSize as z0_2
                composerImpl.Y(-1168276528)
                val topInset = z1.e_2.e(composerImpl).g.e().b
                composerImpl.p(false)
                composerImpl.Y(-1168273581)
                val bottomInset = z1.e_2.e(composerImpl).g.e().d
                composerImpl.p(false)
                composerImpl.Y(-1168270590)
                val startInset = z1.e_2.e(composerImpl).g.e().a
                composerImpl.p(false)
                composerImpl.Y(-1168267101)
                val endInset = z1.e_2.e(composerImpl).g.e().c
                composerImpl.p(false)
                // The safe area adds the screen spacing to each of the four inset values. Example:
                // spacing 16 px with insets 24 top, 48 bottom and 0 at both sides gives topBound
                // 40, bottomMargin 64, startBound 16 and endMargin 16.
                val spacingPx = density.a0(screenSpacing)
                val topBound = topInset + spacingPx
                val bottomMargin = bottomInset + spacingPx
                val startBound = spacingPx + startInset
                val endMargin = spacingPx + endInset
                val safeArea = gs.n_2(topBound, bottomMargin, startBound, endMargin)
                // Offsets are packed as two floats: x in the high 32 bits, y in the low 32 bits
                val anchorLeft = anchorBounds.a - Float.fromBits(((containerOffset.value as y3.a_2).a shr 32).toInt())
                // Anchor bounds are shifted by containerOffset so all later positions are relative
                // to the container box; an anchor left of 300 with the container at x 20 becomes
                // 280.
                val anchorTop = anchorBounds.b - Float.fromBits(((containerOffset.value as y3.a_2).a and 0xffffffffL).toInt())
                // Start at the anchor's right and bottom edges
                var tooltipX = anchorBounds.c - Float.fromBits(((containerOffset.value as y3.a_2).a shr 32).toInt())
                var tooltipY = anchorBounds.d - Float.fromBits(((containerOffset.value as y3.a_2).a and 0xffffffffL).toInt())
                // tooltipX and tooltipY start as the anchor's right and bottom edges, which stay
                // the final x for START and the final y for TOP; the when below replaces the other
                // coordinate.
                val anchor = y3.b_2(anchorLeft, anchorTop, tooltipX, tooltipY)
                val maxWidthPx = density.a0(maxTooltipWidth)
                val horizontalMarginPx = density.a0(horizontalMargin)
                composerImpl.Y(-1168237563)
                val cornerRadiusPx = density.a0((composerImpl.j(dimensionsLocal) as ns.a_2).d.f)
                composerImpl.p(false)
                // Half the arrow width plus the card corner radius; the radius is the same
                // (ns.a_2).d.f that TooltipCard uses for its shape, and it bounds the arrow offset
                // further down.
                val arrowInset = density.a0(gs.l_2.a / 2) + cornerRadiusPx
                val fullSizeModifier = currentModifier!!.e(j2_2.c)
                var containerSizeCallback = composerImpl.L()
                if (containerSizeCallback === empty) {
                    // containerSize is created once, handed only to n2_2(containerSize, 9) for
                    // z_2.m, and read below.
                    containerSizeCallback = n2_2(containerSize, 9)
                    composerImpl.j0(containerSizeCallback)
                }
                val measuredModifier: s3.r_2 = z_2.m(fullSizeModifier, containerSizeCallback as Function1<Any?, Unit>)
                val boxPolicy: r0_2 = q_2.d(s3.c_2.a, false)
                val keyHash = composerImpl.T.hashCode()
                val localMap: p1_2 = composerImpl.l()
                val materialized: s3.r_2 = s3.a_2.c(composerImpl, measuredModifier)
                val nodeFactory: s4.f_2 = s4.g_2.b
                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                d3.t_2.z(composerImpl, boxPolicy, s4.g_2.f)
                d3.t_2.z(composerImpl, localMap, s4.g_2.e)
                d3.t_2.p(composerImpl, keyHash, s4.g_2.g)
                d3.t_2.v(composerImpl, s4.g_2.h)
                d3.t_2.z(composerImpl, materialized, s4.g_2.d)
                // Sizes are packed ints with width in the high 32 bits and height in the low 32.
                val tooltipSizePacked = (tooltipSize.value as q5.l_2).a
                val containerSizePacked = (containerSize.value as q5.l_2).a
                val arrowDirection = tooltip.e
                val arrowAlignment = tooltip.f
                val anchorCenterX = Float.fromBits((anchor.b() shr 32).toInt())
                val anchorCenterY = Float.fromBits((anchor.b() and 0xffffffffL).toInt())
                val measuredWidth = (tooltipSizePacked shr 32).toInt()
                // Before measurement the width falls back to maxWidthPx and the height to 0, so
                // the first placement assumes the widest tooltip. Example: packed size 0 gives
                // width maxWidthPx and height 0, while a measured 280 by 120 is used as is.
                val tooltipWidth: Float = if (measuredWidth > 0) measuredWidth.toFloat() else maxWidthPx
                val measuredHeight = (tooltipSizePacked and 0xffffffffL).toInt()
                val tooltipHeight: Float = if (measuredHeight > 0) measuredHeight.toFloat() else 0.0f
                // ou.a_2.t is called twice: the width with maxWidthPx, the horizontal margin and
                // true, the height with Float.MAX_VALUE, 0 and false.
                val maxWidth = ou.a_2.t(arrowDirection, anchor, containerSizePacked, maxWidthPx, horizontalMarginPx, true, safeArea)
                val maxHeight = ou.a_2.t(arrowDirection, anchor, containerSizePacked, Float.MAX_VALUE, 0.0f, false, safeArea)
                // START keeps x at the anchor's right edge, END puts the tooltip's right edge at
                // the anchor's left, TOP keeps y at the anchor's bottom and BOTTOM puts the
                // tooltip's bottom at the anchor's top; the other coordinate comes from ou.a_2.u
                // given the anchor centre, alignment and arrowInset.
                when (arrowDirection) {
                    gs.b_2.START -> {
                        tooltipY = ou.a_2.u(anchorCenterY, tooltipHeight, arrowAlignment, arrowInset)
                    }
                    gs.b_2.END -> {
                        tooltipX = anchorLeft - tooltipWidth
                        tooltipY = ou.a_2.u(anchorCenterY, tooltipHeight, arrowAlignment, arrowInset)
                    }
                    gs.b_2.TOP -> {
                        tooltipX = ou.a_2.u(anchorCenterX, tooltipWidth, arrowAlignment, arrowInset)
                    }
                    gs.b_2.BOTTOM -> {
                        tooltipX = ou.a_2.u(anchorCenterX, tooltipWidth, arrowAlignment, arrowInset)
                        tooltipY = anchorTop - tooltipHeight
                    }
                }
                // The right limit is container width minus tooltip width and endMargin; when that
                // is below startBound it is raised to startBound so the range handed to pr.a_2.o
                // is never inverted. Example: container 300, tooltip 280 and endMargin 40 give
                // -20, raised to startBound 16.
                val maxX = (containerSizePacked shr 32).toInt() - tooltipWidth - endMargin
                val maxY = (containerSizePacked and 0xffffffffL).toInt() - tooltipHeight - bottomMargin
                // Same guard on y, using bottomMargin and topBound.
                val upperY = if (maxY < topBound) topBound else maxY
                val clampedX = pr.a_2.o(tooltipX, startBound, if (maxX < startBound) startBound else maxX)
                val clampedY = pr.a_2.o(tooltipY, topBound, upperY)
                // Packs x into the high 32 bits and y into the low 32 as raw float bits, the same
                // layout the offsets above are unpacked from.
                val packedX = clampedX.toRawBits().toLong()
                val position = (clampedY.toRawBits().toLong() and 0xffffffffL) or (packedX shl 32)
                // The arrow offset is the anchor centre minus the tooltip's own x or y, kept
                // between arrowInset and the measured size minus arrowInset, with that upper bound
                // raised to arrowInset for a too-small tooltip. Example: centre 200, tooltip x
                // 150, width 300 and inset 20 give 50.
                val arrowOffset: Float = when (arrowDirection) {
                    gs.b_2.START, gs.b_2.END -> {
                        val maxOffset = measuredHeight - arrowInset
                        val upperOffset = if (maxOffset < arrowInset) arrowInset else maxOffset
                        pr.a_2.o(anchorCenterY - Float.fromBits((position and 0xffffffffL).toInt()), arrowInset, upperOffset)
                    }
                    gs.b_2.TOP, gs.b_2.BOTTOM -> {
                        val maxOffset = measuredWidth - arrowInset
                        val upperOffset = if (maxOffset < arrowInset) arrowInset else maxOffset
                        pr.a_2.o(anchorCenterX - Float.fromBits((position shr 32).toInt()), arrowInset, upperOffset)
                    }
                }
                // True only once both packed dimensions are positive; until then 0.0 is passed to
                // w3.h_2.a in the tooltip's modifier, and 1.0 after.
                val isMeasured = ((tooltipSize.value as q5.l_2).a shr 32).toInt() > 0 &&
                    ((tooltipSize.value as q5.l_2).a and 0xffffffffL).toInt() > 0
                val arrowOffsetDp = density.U(arrowOffset)
                val maxWidthDp = density.U(maxWidth)
                val maxHeightDp = density.U(maxHeight)
                composerImpl.V(-699167588, anchorKey)
                val title = oy.b_2.y(composerImpl, tooltip.b)
                val description = oy.b_2.y(composerImpl, tooltip.c)
                val icon = tooltip.d
                val nextChanged = composerImpl.h(currentViewModel)
                var nextClick = composerImpl.L()
                if (nextChanged || nextClick === empty) {
                    // Next and close are references to onNextClick() and onCloseClick() on the
                    // view model and are rebuilt when it changes.
                    nextClick = fp.c_2(0, currentViewModel, SellaTorTooltipViewModel::class.java, "onNextClick", "onNextClick()V", 0, 27)
                    composerImpl.j0(nextClick)
                }
                val onNextClick = nextClick as r50.a_2
                val closeChanged = composerImpl.h(currentViewModel)
                var closeClick = composerImpl.L()
                if (closeChanged || closeClick === empty) {
                    closeClick = fp.c_2(0, currentViewModel, SellaTorTooltipViewModel::class.java, "onCloseClick", "onCloseClick()V", 0, 28)
                    composerImpl.j0(closeClick)
                }
                val onCloseClick = closeClick as r50.a_2
                val tooltipArrowDirection = tooltip.e
                val tooltipArrowAlignment = tooltip.f
                // The chain passes the measured flag to w3.h_2.a, maxWidthDp to j2_2.r and
                // maxHeightDp to j2_2.g, then hands the clamped position, split back into x and y
                // and converted with density.U, to z1.f_2.y.
                val tooltipModifier: s3.r_2 = z1.f_2.y(
                    j2_2.g(j2_2.r(w3.h_2.a(emptyModifier, if (isMeasured) 1.0f else 0.0f), 0.0f, maxWidthDp, 1), 0.0f, maxHeightDp, 1),
                    density.U(Float.fromBits((position shr 32).toInt())),
                    density.U(Float.fromBits((position and 0xffffffffL).toInt()))
                )
                // Recreated when tooltipSize is a new object, which happens after anchorKey
                // changes above.
                val tooltipSizeChanged = composerImpl.f(tooltipSize)
                var tooltipSizeCallback = composerImpl.L()
                if (tooltipSizeChanged || tooltipSizeCallback === empty) {
                    tooltipSizeCallback = n2_2(tooltipSize, 10)
                    composerImpl.j0(tooltipSizeCallback)
                }
                val measuredTooltipModifier: s3.r_2 = z_2.m(tooltipModifier, tooltipSizeCallback as Function1<Any?, Unit>)
                val testTag = tooltip.g
                // Passes changed 0 and defaults 0, so Tooltip checks every argument itself and
                // treats none as defaulted.
                Tooltip(
                    measuredTooltipModifier, title, description, icon, ctaText, onNextClick, onCloseClick,
                    tooltipArrowDirection, tooltipArrowAlignment, arrowSpacing, q5.f_2(arrowOffsetDp), testTag,
                    composerImpl, 0, 0
                )
                composerImpl.p(false)
                composerImpl.p(true)
            } else {
                composerImpl.R()
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = kq.a_2(currentModifier, currentViewModel, changed, defaults, 3)
            }
        }

        // Composes ns.d_2.a with content c0_2.a; with no arguments to compare, O only gets
        // changed's bit 0 and whether changed is non-zero.
        fun ThemedPreview(composer: d3.n_2, changed: Int) {
            val composerImpl = composer as d3.s_2
            composerImpl.a0(2058326392)
            if (composerImpl.O(changed and 1, changed != 0)) {
                ns.d_2.a(null, c0_2.a, composerImpl, 48)
            } else {
                composerImpl.R()
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = i2.r1_2(changed, 27)
            }
        }

        // Picks a view from state.a. While it is true, keepContent either composes content in a
        // full-size box followed by y9.c0_2.h, or shows y9.c0_2.i alone; otherwise ou.a_2.h gets
        // state.b and state.g and wraps b00.e_2, which receives showEmpty, state, the action,
        // modifier, empty state and content.
        fun StateContainer(
            modifier: s3.r_2?,
            state: nr.e_2,
            keepContentWhileLoading: Boolean,
            showEmptyState: Boolean,
            emptyState: nr.f_2?,
            onEmptyStateAction: r50.a_2?,
            content: l3.d_2,
            composer: d3.n_2,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as d3.s_2
            composerImpl.a0(1001279389)
            val modifierDefault = defaults and 1
            var dirty: Int
            var currentModifier: s3.r_2? = modifier
            // defaults bits: 1 modifier, 4 keepContentWhileLoading, 8 showEmptyState, 0x10
            // emptyState, 0x20 onEmptyStateAction. Defaulted slots get 6 without a check, except
            // emptyState, whose slot gets 8192.
            dirty = if (modifierDefault != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.h(state)) 32 else 16)
            }
            var keepContent = keepContentWhileLoading
            val keepContentDefault = defaults and 4
            if (keepContentDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.g(keepContentWhileLoading)) 256 else 128)
            }
            var showEmpty = showEmptyState
            val showEmptyDefault = defaults and 8
            if (showEmptyDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.g(showEmptyState)) 2048 else 1024)
            }
            var currentEmptyState: nr.f_2? = emptyState
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if ((defaults and 0x10) == 0 && composerImpl.f(emptyState)) 16384 else 8192)
            }
            val actionDefault = defaults and 0x20
            var currentAction: r50.a_2? = onEmptyStateAction
            if (actionDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.h(onEmptyStateAction)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.h(content)) 1048576 else 524288)
            }
            // Compares the 2-bits of all seven slots, as described at SideArrow.
            if (composerImpl.O(dirty and 1, (0x92493 and dirty) != 599186)) {
                composerImpl.T()
                if ((changed and 1) != 0 && !composerImpl.y()) {
                    composerImpl.R()
                    if ((defaults and 0x10) != 0) {
                        // A defaulted emptyState has its slot cleared with 0xe000.inv() on both
                        // paths, so later readers of dirty see 0 there.
                        dirty = dirty and 0xe000.inv()
                    }
                } else {
                    if (modifierDefault != 0) {
                        currentModifier = s3.o_2.a
                    }
                    if (keepContentDefault != 0) {
                        keepContent = false
                    }
                    if (showEmptyDefault != 0) {
                        showEmpty = false
                    }
                    if ((defaults and 0x10) != 0) {
                        // Default values: modifier s3.o_2.a, both flags false, emptyState an
                        // nr.f_2 with five nulls and mask 127, and a null action.
                        currentEmptyState = nr.f_2(null, null, null, null, null, 127)
                        dirty = dirty and 0xe000.inv()
                    }
                    if (actionDefault != 0) {
                        currentAction = null
                    }
                }
                composerImpl.q()
                if (state.a) {
                    composerImpl.Y(566781151)
                    if (keepContent) {
                        composerImpl.Y(566813577)
                        val fullSizeModifier = currentModifier!!.e(j2_2.c)
                        val boxPolicy: r0_2 = q_2.d(s3.c_2.e, false)
                        val keyHash = composerImpl.T.hashCode()
                        val localMap: p1_2 = composerImpl.l()
                        val materialized: s3.r_2 = s3.a_2.c(composerImpl, fullSizeModifier)
                        val nodeFactory: s4.f_2 = s4.g_2.b
                        composerImpl.c0()
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory)
                        } else {
                            composerImpl.m0()
                        }
                        d3.t_2.z(composerImpl, boxPolicy, s4.g_2.f)
                        d3.t_2.z(composerImpl, localMap, s4.g_2.e)
                        d3.t_2.p(composerImpl, keyHash, s4.g_2.g)
                        d3.t_2.v(composerImpl, s4.g_2.h)
                        d3.t_2.z(composerImpl, materialized, s4.g_2.d)
                        // (dirty shr 18) and 0xe moves content's slot 6 (bits 19 to 21) down to
                        // slot 0 for the content call.
                        content.invoke(composerImpl, (dirty shr 18) and 0xe)
                        y9.c0_2.h(composerImpl, 0)
                        composerImpl.p(true)
                        composerImpl.p(false)
                    } else {
                        composerImpl.Y(567032747)
                        // y9.c0_2.i gets currentModifier together with modifier's slot 0 bits.
                        y9.c0_2.i(currentModifier, composerImpl, dirty and 0xe, 0)
                        composerImpl.p(false)
                    }
                    composerImpl.p(false)
                } else {
                    composerImpl.Y(567148811)
                    // state.g is passed to ou.a_2.h as onRefresh and state.b as isRefreshing.
                    val onRefresh = state.g
                    val isRefreshing = state.b
                    val refreshContent = b00.e_2(showEmpty, state, currentAction, currentModifier, currentEmptyState, content)
                    ou.a_2.h(
                        currentModifier, isRefreshing, onRefresh, l3.e_2.c(987759556, refreshContent, composerImpl),
                        composerImpl, (dirty and 0xe) or 0xc00, 0
                    )
                    composerImpl.p(false)
                }
            } else {
                composerImpl.R()
            }
            val scope = composerImpl.r()
            if (scope != null) {
                // Stores the values after defaults were applied, together with the original
                // defaults mask.
                scope.d = nr.d_2(
                    currentModifier, state, keepContent, showEmpty, currentEmptyState, currentAction, content, changed, defaults
                )
            }
        }

        // Shows the charge monitor empty state with its title and body strings and an animation
        // file name passed to nr.g_2, the -dark file when t1.n_2.s returns true; the top padding
        // comes from margin_extra_extra_large.
        fun ChargeMonitorEmptyState(composer: d3.n_2, changed: Int) {
            val composerImpl = composer as d3.s_2
            composerImpl.a0(-771951692)
            if (composerImpl.O(changed and 1, changed != 0)) {
                val topPadding = ow.c_2.r(composerImpl, R.dimen.margin_extra_extra_large)
                r8.y_2.h(
                    z1.f_2.F(s3.o_2.a, 0.0f, topPadding, 0.0f, 0.0f, 13),
                    nr.f_2(
                        oy.b_2.y(composerImpl, R.string.charge_monitor_empty_title),
                        oy.b_2.y(composerImpl, R.string.charge_monitor_empty_body), null,
                        nr.g_2(if (t1.n_2.s(composerImpl)) "NoChargingSession-dark.json" else "NoChargingSession.json", 1),
                        null, 108
                    ),
                    composerImpl, 0
                )
            } else {
                composerImpl.R()
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = i2.r1_2(changed, 28)
            }
        }

        fun AuthErrorScreen(message: String?, error: AuthError?, onAction: r50.e_2?, composer: d3.n_2, changed: Int) {
            val composerImpl = composer as d3.s_2
            composerImpl.a0(-1560161613)
            val dirtyMessage = (if (composerImpl.f(message)) 4 else 2) or changed
            // message fills slot 0 and error slot 2; 0x36c00 writes the fixed value 6 into slots 3
            // to 5, and onAction is never checked.
            val dirty = (if ((changed and 0x180) == 0) {
                dirtyMessage or (if (composerImpl.h(error)) 256 else 128)
            } else {
                dirtyMessage
            }) or 0x36c00
            if (composerImpl.O(dirty and 1, (0x92493 and dirty) != 599186)) {
                // The Error.json animation goes through b0.z_2.N on each pass through the body.
                val animation = b0.z_2.N(db.s_2("Error.json"), composerImpl, 6)
                var onDismiss = composerImpl.L()
                // onDismiss is built once from n30.n_2(19) and reused afterwards.
                if (onDismiss === d3.m_2.a) {
                    onDismiss = n30.n_2(19)
                    composerImpl.j0(onDismiss)
                }
                oz.a_2.b(
                    onDismiss as r50.a_2, u5.t_2(4),
                    l3.e_2.c(952193532, az.c_2(message, error, onAction, animation, 19), composerImpl),
                    composerImpl, 384, 0
                )
            } else {
                composerImpl.R()
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = a00.f_2(message, error, onAction, changed, 23)
            }
        }

        // Draws a card in the theme colour holding the filter controls built by bw.o_2 from the
        // anchors map, the active-filter flag, both callbacks and quickFilterState. The modifier
        // slot is fixed at 6 and the body starts its own modifiers from s3.o_2.a, so the modifier
        // argument only reaches the stored lambda when the body is skipped.
        fun MapFilterCard(
            modifier: s3.r_2?,
            hasActiveFilters: Boolean,
            onFilterClick: r50.a_2,
            onQuickFilterClick: r50.a_2,
            quickFilterState: xp.e_2,
            composer: d3.n_2,
            changed: Int
        ) {
            val composerImpl = composer as d3.s_2
            composerImpl.a0(95323032)
            val dirty = changed or 6 or (if (composerImpl.g(hasActiveFilters)) 32 else 16) or
                (if (composerImpl.h(onFilterClick)) 256 else 128) or
                (if (composerImpl.h(onQuickFilterClick)) 2048 else 1024) or
                (if (composerImpl.d(quickFilterState.ordinal)) 16384 else 8192)
            val resolvedModifier: s3.r_2?
            if (composerImpl.O(dirty and 1, (dirty and 0x2493) != 9362)) {
                val anchors = composerImpl.j(gs.e_2.a) as gs.d_2
                val emptyModifier: s3.r_2 = s3.o_2.a
                // Built the same way as in MapControlsCard; MapMenuButton applies B before j2_2.t
                // and puts its anchor in between.
                val cardModifier: s3.r_2 = z1.f_2.B(j2_2.t(emptyModifier, null, 3), 8f)
                val shape: h2.d_2 = h2.e_2.b(ow.c_2.r(composerImpl, R.dimen.hint_view_card_corner_radius))
                val colors = composerImpl.j(ns.d_2.e) as gz.g_2?
                val colorValue: Int? = colors?.a()?.d()
                mc.a(
                    cardModifier, shape, yb.b_2.e0(colorValue), 0L, 0.0f, 0.0f, null,
                    l3.e_2.c(
                        -1048608909,
                        bw.o_2(anchors, emptyModifier, hasActiveFilters, onFilterClick, quickFilterState, onQuickFilterClick),
                        composerImpl
                    ),
                    composerImpl, 12582912, 120
                )
                resolvedModifier = emptyModifier
            } else {
                composerImpl.R()
                resolvedModifier = modifier
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = bx.c_2(resolvedModifier, hasActiveFilters, onFilterClick, onQuickFilterClick, quickFilterState, changed, 1)
            }
        }

        // The button is attached to the anchors under "anchor_menu_button". SellaTorTooltip
        // looks bounds up in those same anchors by tooltip.a.
        fun MapMenuButton(changed: Int, composer: d3.n_2, onMenuClick: r50.a_2, modifier: s3.r_2?, isHighlighted: Boolean) {
            val composerImpl = composer as d3.s_2
            composerImpl.a0(347196431)
            // Modifier slot fixed at 6; only isHighlighted (32/16) and onMenuClick (256/128) are
            // checked.
            val dirty = changed or 6 or (if (composerImpl.g(isHighlighted)) 32 else 16) or
                (if (composerImpl.h(onMenuClick)) 256 else 128)
            val resolvedModifier: s3.r_2?
            if (composerImpl.O(dirty and 1, (dirty and 0x93) != 146)) {
                val anchors = composerImpl.j(gs.e_2.a) as gs.d_2
                val emptyModifier: s3.r_2 = s3.o_2.a
                resolvedModifier = emptyModifier
                val anchoredModifier: s3.r_2 = gs.e_2.a(z1.f_2.B(emptyModifier, 8f), "anchor_menu_button", anchors)
                val cardModifier: s3.r_2 = j2_2.t(anchoredModifier, null, 3)
                val shape: h2.d_2 = h2.e_2.b(ow.c_2.r(composerImpl, R.dimen.hint_view_card_corner_radius))
                val colors = composerImpl.j(ns.d_2.e) as gz.g_2?
                val colorValue: Int? = colors?.a()?.d()
                mc.a(
                    cardModifier, shape, yb.b_2.e0(colorValue), 0L, 0.0f, 0.0f, null,
                    l3.e_2.c(671900586, cq.c_2(emptyModifier, isHighlighted, onMenuClick), composerImpl),
                    composerImpl, 12582912, 120
                )
            } else {
                composerImpl.R()
                resolvedModifier = modifier
            }
            val scope = composerImpl.r()
            if (scope != null) {
                // cq.c_2 appears twice with different argument lists: three for the card content
                // and five, including changed and 1, for the stored lambda.
                scope.d = cq.c_2(changed, 1, onMenuClick, resolvedModifier, isHighlighted)
            }
        }

        // Lays out a vertical grid through d2.n_2.a. An item provider reading the latest content,
        // a semantics state and a measure policy are each kept and rebuilt only when their own
        // inputs change, and the modifier chain adds state parts, semantics, optional
        // beyond-bounds handling and the t1.n_2.u scroll wrapper. The literals false and true are
        // tracked in slots 4 and 5 as if they were arguments.
        fun LazyGridContent(
            modifier: s3.r_2,
            state: a0_2,
            cells: c2.c_2?,
            contentPadding: w1_2?,
            flingBehavior: k1_2?,
            userScrollEnabled: Boolean,
            overscrollEffect: t1.i_2?,
            verticalArrangement: z1.j?,
            horizontalArrangement: z1.h_2?,
            content: Function1<Any?, Unit>?,
            composer: d3.n_2,
            changed: Int,
            changed1: Int
        ) {
            val composerImpl = composer as d3.s_2
            composerImpl.a0(708740370)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                // cells goes through composerImpl.f or composerImpl.h depending on changed bit 9
                // (0x200).
                dirty = dirty or (if (if ((changed and 0x200) == 0) composerImpl.f(cells) else composerImpl.h(cells)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.f(contentPadding)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.g(false)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composerImpl.g(true)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composerImpl.f(flingBehavior)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composerImpl.g(userScrollEnabled)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composerImpl.f(overscrollEffect)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composerImpl.f(verticalArrangement)) 536870912 else 268435456)
            }
            var dirty1 = if ((changed1 and 6) == 0) {
                changed1 or (if (composerImpl.f(horizontalArrangement)) 4 else 2)
            } else {
                changed1
            }
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composerImpl.h(content)) 32 else 16)
            }
            // All ten slots of dirty plus the first two of dirty1 must show their 2-bit for O's
            // second argument to be false.
            if (composerImpl.O(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x13) != 18)) {
                composerImpl.T()
                if ((changed and 1) != 0 && !composerImpl.y()) {
                    composerImpl.R()
                }
                composerImpl.q()
                // shiftedDirty moves state's slot 1 down to slot 0, giving stateBits within 0xe.
                val shiftedDirty = dirty shr 3
                val stateBits = shiftedDirty and 0xe
                val providerBits = stateBits or (dirty1 and 0x70)
                val latestContent: z0_2 = d3.t_2.x(content, composerImpl)
                // Slot test used throughout this function: a slot holding 4 counts as changed
                // without a call, 2 or 6 as unchanged, and 0 falls through to
                // composerImpl.f(state). Example: stateBits 2 gives 2 xor 6 = 4, not above 4, and
                // 2 and 6 = 2, so providerChanged is false; stateBits 0 gives 6 > 4 and calls f.
                val providerChanged = ((providerBits and 0xe) xor 6) > 4 && composerImpl.f(state) || (providerBits and 6) == 4
                var rememberedProvider = composerImpl.L()
                val empty = d3.m_2.a
                if (providerChanged || rememberedProvider === empty) {
                    val policy = d3.g_2.e
                    val contentState: d3.f0_2 = d3.t_2.j(policy, unnamed.d_2(latestContent, 6))
                    val providerState: d3.f0_2 = d3.t_2.j(policy, c8_2(10, contentState, state))
                    // A property reference to providerState's value, which is derived from
                    // contentState and state. The content slot is not part of providerChanged, so
                    // a new content lambda alone does not rebuild this provider; it reaches it
                    // through latestContent.
                    rememberedProvider = p8_2(0, 5, z2_2::class.java, providerState, "value", "getValue()Ljava/lang/Object;")
                    composerImpl.j0(rememberedProvider)
                }
                val itemProvider = rememberedProvider as y50.m_2
                // semanticsBits pairs state's slot with the slot of the literal false, moved from
                // bits 13 to 15 down to 4 to 6.
                val semanticsBits = stateBits or ((dirty shr 9) and 0x70)
                val semanticsChanged = (((semanticsBits and 0xe) xor 6) > 4 && composerImpl.f(state) || (semanticsBits and 6) == 4) or
                    (((semanticsBits and 0x70) xor 0x30) > 32 && composerImpl.g(false) || (semanticsBits and 0x30) == 32)
                var rememberedSemantics = composerImpl.L()
                if (semanticsChanged || rememberedSemantics === empty) {
                    rememberedSemantics = d0_2(state)
                    composerImpl.j0(rememberedSemantics)
                }
                val semanticState = rememberedSemantics as d0_2
                var rememberedScope = composerImpl.L()
                if (rememberedScope === empty) {
                    // The coroutine scope comes from d3.k0_2.i and is created once.
                    rememberedScope = d3.k0_2.i(composerImpl)
                    composerImpl.j0(rememberedScope)
                }
                val coroutineScope = rememberedScope as CoroutineScope
                val graphicsContext = composerImpl.j(h1_2.g) as z3.x_2
                // Prefetch strategy d2.k1_2.a is used only when the h1_2.v local reads false;
                // otherwise null is passed.
                val prefetchStrategy: j0_2? = if (!(composerImpl.j(h1_2.v) as Boolean)) d2.k1_2.a else null
                // policyBits gathers the slots the measure policy depends on into one Int: bits 4
                // to 18 of dirty as they are, horizontalArrangement from dirty1 slot 0 into bits
                // 19 to 21, and verticalArrangement from bits 28 to 30 into 22 to 24.
                val policyBits = (dirty and 0x7fff0) or ((dirty1 shl 18) and 0x380000) or ((dirty shr 6) and 0x1c00000)
                val stateChanged = ((policyBits and 0x70) xor 0x30) > 32 && composerImpl.f(state) || (policyBits and 0x30) == 32
                // Same 4, 2 or 0 slot test as providerChanged, applied to cells, state,
                // contentPadding, the two literals and horizontalArrangement; verticalArrangement
                // and the graphics context are added on the next lines.
                val inputsChanged = (((policyBits and 0x380) xor 0x180) > 256 && composerImpl.f(cells) || (policyBits and 0x180) == 256) or
                    stateChanged or
                    (((policyBits and 0x1c00) xor 0xc00) > 2048 && composerImpl.f(contentPadding) || (policyBits and 0xc00) == 2048) or
                    (((0xe000 and policyBits) xor 0x6000) > 16384 && composerImpl.g(false) || (policyBits and 0x6000) == 16384) or
                    (((0x70000 and policyBits) xor 0x30000) > 131072 && composerImpl.g(true) || (policyBits and 0x30000) == 131072) or
                    (((policyBits and 0x380000) xor 0x180000) > 1048576 && composerImpl.f(horizontalArrangement) || (policyBits and 0x180000) == 1048576)
                val policyChanged = (((policyBits and 0x1c00000) xor 0xc00000) > 8388608 && composerImpl.f(verticalArrangement) || (policyBits and 0xc00000) == 8388608) or
                    inputsChanged or composerImpl.f(graphicsContext)
                var rememberedPolicy = composerImpl.L()
                // The policy captures state, padding, provider, cells, both arrangements, scope,
                // graphics context and prefetch strategy, and is rebuilt when any test above
                // reports a change.
                if (policyChanged || rememberedPolicy === empty) {
                    rememberedPolicy = c2.o_2(
                        state, contentPadding, itemProvider, cells, verticalArrangement, horizontalArrangement,
                        coroutineScope, graphicsContext, prefetchStrategy
                    )
                    composerImpl.j0(rememberedPolicy)
                }
                val measurePolicy = rememberedPolicy as d2.f0_2
                val orientation = f2_2.Vertical
                val beyondBoundsModifier: s3.r_2
                // Both branches make one Y call and one p(false) call, each branch with its own
                // key; with scrolling disabled s3.o_2.a stands in for the beyond-bounds modifier.
                if (userScrollEnabled) {
                    composerImpl.Y(27281635)
                    // Negated form of the same slot test, applied to state alone.
                    val beyondBoundsChanged = !((((stateBits xor 6) <= 4 || !composerImpl.f(state)) && (shiftedDirty and 6) != 4))
                    var rememberedBeyondBounds = composerImpl.L()
                    if (beyondBoundsChanged || rememberedBeyondBounds === empty) {
                        rememberedBeyondBounds = c2.d_2(state)
                        composerImpl.j0(rememberedBeyondBounds)
                    }
                    beyondBoundsModifier = d2.n_2.m(rememberedBeyondBounds as c2.d_2, state.n, orientation)
                    composerImpl.p(false)
                } else {
                    composerImpl.Y(27577840)
                    composerImpl.p(false)
                    beyondBoundsModifier = s3.o_2.a
                }
                // Modifier order: modifier, state.k, state.l, the semantics from d2.n_2.n,
                // beyondBoundsModifier and state.m.i, then t1.n_2.u with state, flingBehavior,
                // overscrollEffect, userScrollEnabled and state.f.
                d2.n_2.a(
                    itemProvider,
                    t1.n_2.u(
                        d2.n_2.n(modifier.e(state.k).e(state.l), itemProvider, semanticState, orientation, userScrollEnabled)
                            .e(beyondBoundsModifier).e(state.m.i),
                        state, orientation, overscrollEffect, userScrollEnabled, flingBehavior, state.f, null
                    ),
                    state.o, measurePolicy, composerImpl, 0
                )
            } else {
                composerImpl.R()
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = c2.e_2(
                    modifier, state, cells, contentPadding, flingBehavior, userScrollEnabled, overscrollEffect,
                    verticalArrangement, horizontalArrangement, content, changed, changed1
                )
            }
        }

        // Card holding the legend and location controls built by a3.j0_2 from the anchors map,
        // both callbacks and locationButtonState. As in MapFilterCard, the modifier slot is fixed
        // at 6 and the body uses s3.o_2.a, so the modifier argument only reaches the stored lambda
        // when skipped.
        fun MapControlsCard(
            modifier: s3.r_2?,
            locationButtonState: xp.b_2,
            onLegendClick: r50.a_2,
            onLocationClick: r50.a_2,
            composer: d3.n_2,
            changed: Int
        ) {
            val composerImpl = composer as d3.s_2
            composerImpl.a0(-155892739)
            // Four slots are compared (0x493 against 1170): the fixed modifier slot, the state's
            // ordinal and both callbacks.
            val dirty = changed or 6 or (if (composerImpl.d(locationButtonState.ordinal)) 32 else 16) or
                (if (composerImpl.h(onLegendClick)) 256 else 128) or
                (if (composerImpl.h(onLocationClick)) 2048 else 1024)
            val resolvedModifier: s3.r_2?
            if (composerImpl.O(dirty and 1, (dirty and 0x493) != 1170)) {
                val anchors = composerImpl.j(gs.e_2.a) as gs.d_2
                val emptyModifier: s3.r_2 = s3.o_2.a
                val cardModifier: s3.r_2 = z1.f_2.B(j2_2.t(emptyModifier, null, 3), 8f)
                val shape: h2.d_2 = h2.e_2.b(ow.c_2.r(composerImpl, R.dimen.hint_view_card_corner_radius))
                val colors = composerImpl.j(ns.d_2.e) as gz.g_2?
                val colorValue: Int? = colors?.a()?.d()
                mc.a(
                    cardModifier, shape, yb.b_2.e0(colorValue), 0L, 0.0f, 0.0f, null,
                    l3.e_2.c(
                        37139736,
                        a3.j0_2(anchors, emptyModifier, onLegendClick, onLocationClick, locationButtonState, 4),
                        composerImpl
                    ),
                    composerImpl, 12582912, 120
                )
                resolvedModifier = emptyModifier
            } else {
                composerImpl.R()
                resolvedModifier = modifier
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = az.c_2(
                    resolvedModifier as Any?, locationButtonState as Any?, onLegendClick as Any?,
                    onLocationClick as Any?, changed, 5
                )
            }
        }

        // Text button with the ic24_near_me_02 icon and padding from default_margin_very_small.
        // Text and icon colours both read the same palette field, (ns.d_2.d).a.c.b, and null is
        // passed to yb.b_2.e0 when the palette or its a field is missing.
        fun CurrentLocationButton(modifier: s3.r_2?, onClick: r50.a_2?, composer: d3.n_2, changed: Int) {
            val composerImpl = composer as d3.s_2
            composerImpl.a0(-263089005)
            // Modifier slot fixed at 6; only onClick is checked.
            var dirty = changed or 6
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.h(onClick)) 32 else 16)
            }
            val resolvedModifier: s3.r_2?
            if (composerImpl.O(dirty and 1, (dirty and 0x13) != 18)) {
                val text = oy.b_2.y(composerImpl, R.string.search_map_my_current_location_text)
                val horizontalPadding = ow.c_2.r(composerImpl, R.dimen.default_margin_very_small)
                val emptyModifier: s3.r_2 = s3.o_2.a
                val buttonModifier: s3.r_2 = z1.f_2.D(emptyModifier, horizontalPadding, 0.0f, 2)
                val textStyle: q0_2 = (composerImpl.j(ns.d_2.b) as ns.f_2).r
                val paletteLocal: d3.c0_2 = ns.d_2.d
                val iconPalette = composerImpl.j(paletteLocal) as im.b_2?
                var textColorValue: Int? = null
                val iconColors = iconPalette?.a
                val iconColorValue: Int? = if (iconColors != null) iconColors.c.b else null
                val iconColor = yb.b_2.e0(iconColorValue)
                val textPalette = composerImpl.j(paletteLocal) as im.b_2?
                if (textPalette != null) {
                    val textColors = textPalette.a
                    if (textColors != null) {
                        textColorValue = textColors.c.b
                    }
                }
                // ((dirty shl 24) and 0x70000000) moves onClick's slot 1 (bits 4 to 6) to bits 28
                // to 30, the slot of b0.z_2.p's tenth argument, which is onClick.
                b0.z_2.p(
                    text, buttonModifier, textStyle, yb.b_2.e0(textColorValue), s_2.i, R.drawable.ic24_near_me_02,
                    iconColor, null, null, onClick, composerImpl, ((dirty shl 24) and 0x70000000) or 0x6000, 384
                )
                resolvedModifier = emptyModifier
            } else {
                composerImpl.R()
                resolvedModifier = modifier
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = unnamed.j(resolvedModifier, onClick, changed, 6)
            }
        }

        // Address form of the order flow: it reads five field states from the view model, collects
        // its r0 event flow with minActiveState STARTED, listens for two street results on the
        // back stack entry and passes every value and update callback to ps.d_2.a. The navigation
        // and event handlers go into a t2_2 handler that is rebuilt only when one of them changes.
        fun OrderFlowAddressDataScreen(
            currentBackStackEntry: d8.k_2,
            viewModel: OrderFlowAddressDataViewModel?,
            primaryNavigation: com.bravara.lib.mobile_ui.orderflow.navigation.l_2?,
            secondaryNavigation: com.bravara.lib.mobile_ui.orderflow.navigation.l_2?,
            primaryEventHandler: ap.b_2?,
            secondaryEventHandler: ap.b_2?,
            composer: d3.n_2,
            changed: Int
        ) {
            val composerImpl = composer as d3.s_2
            composerImpl.a0(-1704214414)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.h(currentBackStackEntry)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                // viewModel's slot is forced to 0x10 and both branches below clear it with
                // 0x70.inv(), so the view model never takes part in the change tests that follow.
                dirty = dirty or 0x10
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.h(primaryNavigation)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.h(secondaryNavigation)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.h(primaryEventHandler)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.h(secondaryEventHandler)) 131072 else 65536)
            }
            val resolvedViewModel: OrderFlowAddressDataViewModel?
            if (composerImpl.O(dirty and 1, (0x12493 and dirty) != 74898)) {
                composerImpl.T()
                val dirtyAfterDefaults: Int
                val addressViewModel: OrderFlowAddressDataViewModel?
                if ((changed and 1) != 0 && !composerImpl.y()) {
                    composerImpl.R()
                    dirtyAfterDefaults = dirty and 0x70.inv()
                    addressViewModel = viewModel
                } else {
                    val owner = y7.a_2.a(composerImpl)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = p9.m_2.k(owner, composerImpl)
                    val extras: x7.c_2 = if (owner is androidx.lifecycle.q_2) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        x7.a_2.b
                    }
                    addressViewModel = oz.a_2.C(
                        OrderFlowAddressDataViewModel::class, owner, factory, extras, composerImpl
                    ) as OrderFlowAddressDataViewModel
                    dirtyAfterDefaults = dirty and 0x70.inv()
                }
                composerImpl.q()
                // !! requires a resolved view model; fields p, v, Y, j0 and l0 are read through
                // d3.t_2.g.
                val countryState: z2_2 = d3.t_2.g(addressViewModel!!.p, composerImpl)
                val postCodeState: z2_2 = d3.t_2.g(addressViewModel.v, composerImpl)
                val cityState: z2_2 = d3.t_2.g(addressViewModel.Y, composerImpl)
                val streetState: z2_2 = d3.t_2.g(addressViewModel.j0, composerImpl)
                val houseNumberState: z2_2 = d3.t_2.g(addressViewModel.l0, composerImpl)
                val events: Flow<*> = addressViewModel.r0
                // Each test matches a slot value of 4, from changed or from an h check that
                // returned true, in slots 2 to 5.
                val handlersChanged = ((dirtyAfterDefaults and 0x380) == 256) or
                    ((dirtyAfterDefaults and 0x1c00) == 2048) or
                    ((0xe000 and dirtyAfterDefaults) == 16384) or
                    ((0x70000 and dirtyAfterDefaults) == 131072)
                var rememberedHandler = composerImpl.L()
                val empty = d3.m_2.a
                if (handlersChanged || rememberedHandler === empty) {
                    val handler = t2_2(primaryNavigation, secondaryNavigation, primaryEventHandler, secondaryEventHandler, null, 6)
                    composerImpl.j0(handler)
                    rememberedHandler = handler
                }
                val onEvent = rememberedHandler as r50.d_2
                val lifecycleOwner = composerImpl.j(v7.d_2.a_3) as androidx.lifecycle.d0_2
                val minActiveState = androidx.lifecycle.w_2.STARTED
                val collectorChanged = composerImpl.h(lifecycleOwner) or composerImpl.h(events) or
                    composerImpl.d(minActiveState.ordinal) or composerImpl.h(onEvent)
                var rememberedCollector = composerImpl.L()
                if (collectorChanged || rememberedCollector === empty) {
                    rememberedCollector = cy.b_2(lifecycleOwner, events, minActiveState, onEvent, null, 6)
                    composerImpl.j0(rememberedCollector)
                }
                val collector = rememberedCollector as r50.d_2
                // The collector built by cy.b_2 is handed to d3.k0_2.e with the fixed key f0_2.a
                // and is rebuilt when the lifecycle owner, flow, state or handler changes.
                d3.k0_2.e(composerImpl, f0_2.a, collector)
                val apiStreetChanged = composerImpl.h(addressViewModel)
                var apiStreetSelected = composerImpl.L()
                if (apiStreetChanged || apiStreetSelected === empty) {
                    apiStreetSelected = ky.a_2(addressViewModel, 0)
                    composerImpl.j0(apiStreetSelected)
                }
                val onApiStreetSelected = apiStreetSelected as Function1<Any?, Unit>
                // Keeps currentBackStackEntry's slot 0 and sets slots 1 and 2, the constant key
                // and true, to 6; both result listeners share these flags.
                val resultFlags = (dirtyAfterDefaults and 0xe) or 0x1b0
                // ky.a_2 with 0 handles street_selected_from_api results and ky.a_2 with 1 handles
                // street_manually_added.
                a.a_2.j(currentBackStackEntry, "street_selected_from_api", true, onApiStreetSelected, composerImpl, resultFlags)
                val manualStreetChanged = composerImpl.h(addressViewModel)
                var manualStreetAdded = composerImpl.L()
                if (manualStreetChanged || manualStreetAdded === empty) {
                    manualStreetAdded = ky.a_2(addressViewModel, 1)
                    composerImpl.j0(manualStreetAdded)
                }
                a.a_2.j(
                    currentBackStackEntry, "street_manually_added", true,
                    manualStreetAdded as Function1<Any?, Unit>, composerImpl, resultFlags
                )
                // p10.r_2.o gets the screen key orderFlow_addAddressData.
                p10.r_2.o("orderFlow_addAddressData", composerImpl, 6)
                val fillMaxSize: z1.j0_2 = j2_2.c
                // isLoading is read from s0.value directly rather than through d3.t_2.g like the
                // five form fields.
                val isLoading = addressViewModel.s0.value as Boolean
                val country = countryState.value as du.c_2
                val postCode = postCodeState.value as du.e_2
                val city = cityState.value as du.a_2
                val street = streetState.value as du.f_2
                val houseNumber = houseNumberState.value as du.d_2
                val continueButton = zx.a_2(
                    R.string.order_flow_add_address_data_button_continue,
                    "order_flow.add_address_data.button.continue"
                )
                val countryChanged = composerImpl.h(addressViewModel)
                var updateCountry = composerImpl.L()
                if (countryChanged || updateCountry === empty) {
                    updateCountry = iw.b_2(
                        1, addressViewModel, OrderFlowAddressDataViewModel::class.java, "updateCountrySelection",
                        "updateCountrySelection(Lcom/bravara/lib/mobile_ui/features/userprofile/databank/scene/addressdata/model/CountryUiModel;)V",
                        0, 15
                    )
                    composerImpl.j0(updateCountry)
                }
                resolvedViewModel = addressViewModel
                val onCountryChange = updateCountry as Function1<Any?, Unit>
                val postCodeChanged = composerImpl.h(addressViewModel)
                var updatePostCode = composerImpl.L()
                if (postCodeChanged || updatePostCode === empty) {
                    val reference = iw.b_2(
                        1, addressViewModel, OrderFlowAddressDataViewModel::class.java, "updatePostCodeInput",
                        "updatePostCodeInput(Ljava/lang/String;)V", 0, 16
                    )
                    composerImpl.j0(reference)
                    updatePostCode = reference
                }
                val onPostCodeChange = updatePostCode as Function1<Any?, Unit>
                val cityChanged = composerImpl.h(addressViewModel)
                var updateCity = composerImpl.L()
                if (cityChanged || updateCity === empty) {
                    val reference = bw.w_2(
                        2, addressViewModel, OrderFlowAddressDataViewModel::class.java, "updateCityInput",
                        "updateCityInput(Ljava/lang/String;Ljava/lang/Integer;)V", 0, 5
                    )
                    composerImpl.j0(reference)
                    updateCity = reference
                }
                val onCityChange = updateCity as r50.d_2
                val streetChanged = composerImpl.h(addressViewModel)
                var updateStreet = composerImpl.L()
                if (streetChanged || updateStreet === empty) {
                    val reference = gq.q_2(
                        1, addressViewModel, OrderFlowAddressDataViewModel::class.java, "updateStreetInput",
                        "updateStreetInput(Ljava/lang/String;Lcom/bravara/lib/mobile_ui/features/userprofile/databank/scene/streetselection/StreetSelectionState;)V",
                        0, 1
                    )
                    composerImpl.j0(reference)
                    updateStreet = reference
                }
                val onStreetChange = updateStreet as Function1<Any?, Unit>
                val houseNumberChanged = composerImpl.h(addressViewModel)
                var updateHouseNumber = composerImpl.L()
                if (houseNumberChanged || updateHouseNumber === empty) {
                    val reference = iw.b_2(
                        1, addressViewModel, OrderFlowAddressDataViewModel::class.java, "updateHouseNumberInput",
                        "updateHouseNumberInput(Ljava/lang/String;)V", 0, 17
                    )
                    composerImpl.j0(reference)
                    updateHouseNumber = reference
                }
                val onHouseNumberChange = updateHouseNumber as Function1<Any?, Unit>
                val continueChanged = composerImpl.h(addressViewModel)
                var continueClick = composerImpl.L()
                if (continueChanged || continueClick === empty) {
                    continueClick = j7.d_2(addressViewModel, 6)
                    composerImpl.j0(continueClick)
                }
                val onContinueClick = continueClick as r50.a_2
                val streetFieldChanged = composerImpl.h(addressViewModel)
                var streetFieldClick = composerImpl.L()
                if (streetFieldChanged || streetFieldClick === empty) {
                    val reference = ku.c_2(
                        0, addressViewModel, OrderFlowAddressDataViewModel::class.java, "onStreetInputFieldClick",
                        "onStreetInputFieldClick()V", 0, 2
                    )
                    composerImpl.j0(reference)
                    streetFieldClick = reference
                }
                // Flags 6 fill only fillMaxSize's slot, so ps.d_2.a checks every other argument
                // itself.
                ps.d_2.a(
                    fillMaxSize, isLoading, country, postCode, city, street, houseNumber, continueButton,
                    onCountryChange, onPostCodeChange, onCityChange, onStreetChange, onHouseNumberChange,
                    onContinueClick, streetFieldClick as r50.a_2, composerImpl, 6
                )
            } else {
                composerImpl.R()
                resolvedViewModel = viewModel
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = r9_2(
                    currentBackStackEntry, resolvedViewModel, primaryNavigation, secondaryNavigation,
                    primaryEventHandler, secondaryEventHandler, changed, 3
                )
            }
        }

        // Wraps the order flow in v9_2.a with a top bar from ay.b_2 and content from ay.c_2, and
        // collects orderFlowState.h into a handler that only captures exitDialogState. That flag
        // starts false and is shared by the handler and the content lambda.
        fun OrderFlowScaffold(
            modifier: s3.r_2?,
            sharedViewModel: OrderFlowSharedViewModel,
            orderFlowState: ay.e_2,
            exitOrderFlow: r50.a_2,
            openInAppBrowserAndExitOrderFlow: Function1<Any?, Unit>,
            showSuccessBannerAndExitOrderFlow: Function1<Any?, Unit>,
            composer: d3.n_2,
            changed: Int
        ) {
            val composerImpl = composer as d3.s_2
            composerImpl.a0(2016782464)
            // Each of the six arguments is checked in its own slot, ORed onto changed.
            val dirty = changed or (if (composerImpl.f(modifier)) 4 else 2) or
                (if (composerImpl.h(sharedViewModel)) 32 else 16) or
                (if (composerImpl.f(orderFlowState)) 256 else 128) or
                (if (composerImpl.h(exitOrderFlow)) 2048 else 1024) or
                (if (composerImpl.h(openInAppBrowserAndExitOrderFlow)) 16384 else 8192) or
                (if (composerImpl.h(showSuccessBannerAndExitOrderFlow)) 131072 else 65536)
            if (composerImpl.O(dirty and 1, (0x12493 and dirty) != 74898)) {
                var rememberedDialogState = composerImpl.L()
                val empty = d3.m_2.a
                if (rememberedDialogState === empty) {
                    rememberedDialogState = d3.t_2.s(false)
                    composerImpl.j0(rememberedDialogState)
                }
                val exitDialogState = rememberedDialogState as z0_2
                val events: Flow<*> = orderFlowState.h
                var rememberedHandler = composerImpl.L()
                if (rememberedHandler === empty) {
                    // Built once with exitDialogState and never rebuilt.
                    rememberedHandler = oc(exitDialogState, null, 3)
                    composerImpl.j0(rememberedHandler)
                }
                val onEvent = rememberedHandler as r50.d_2
                val lifecycleOwner = composerImpl.j(v7.d_2.a_3) as androidx.lifecycle.d0_2
                val minActiveState = androidx.lifecycle.w_2.STARTED
                val collectorChanged = composerImpl.h(lifecycleOwner) or composerImpl.h(events) or
                    composerImpl.d(minActiveState.ordinal) or composerImpl.h(onEvent)
                var rememberedCollector = composerImpl.L()
                if (collectorChanged || rememberedCollector === empty) {
                    rememberedCollector = cy.b_2(lifecycleOwner, events, minActiveState, onEvent, null, 6)
                    composerImpl.j0(rememberedCollector)
                }
                val collector = rememberedCollector as r50.d_2
                d3.k0_2.e(composerImpl, f0_2.a, collector)
                val colors = composerImpl.j(ns.d_2.e) as gz.g_2?
                val colorValue: Int? = colors?.a()?.d()
                val backgroundColor = yb.b_2.e0(colorValue)
                // (dirty and 0xe) passes modifier's slot, and 0x30000030 sets slot 1 (top bar) and
                // slot 9 (content) to 6.
                v9_2.a(
                    modifier, l3.e_2.c(163433540, ay.b_2(orderFlowState, 0), composerImpl), null, null, null, 0,
                    backgroundColor, 0L, null,
                    l3.e_2.c(
                        -269404081,
                        ay.c_2(
                            exitDialogState, exitOrderFlow, modifier, orderFlowState, sharedViewModel,
                            openInAppBrowserAndExitOrderFlow, showSuccessBannerAndExitOrderFlow
                        ),
                        composerImpl
                    ),
                    composerImpl, (dirty and 0xe) or 0x30000030, 444
                )
            } else {
                composerImpl.R()
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = m1_2(
                    modifier, sharedViewModel, orderFlowState, exitOrderFlow, openInAppBrowserAndExitOrderFlow,
                    showSuccessBannerAndExitOrderFlow, changed, 3
                )
            }
        }

        // Card holding b3.k1_2(7, navigateToJoinCodeScreen), filled to full width with small
        // margins, coloured through m9_2.u, with corner radius and elevation from dimension
        // resources.
        fun JoinCodeCard(navigateToJoinCodeScreen: r50.a_2, composer: d3.n_2, changed: Int) {
            val composerImpl = composer as d3.s_2
            composerImpl.a0(-1609755307)
            val dirty = (if (composerImpl.h(navigateToJoinCodeScreen)) 4 else 2) or changed
            // Only one slot: (dirty and 3) != 2 tests bit 0 and navigateToJoinCodeScreen's 2-bit.
            if (composerImpl.O(dirty and 1, (dirty and 3) != 2)) {
                // F's mask 5 leaves the second and fourth arguments, both default_margin_small, on
                // top of the margin passed to B.
                val cardModifier: s3.r_2 = z1.f_2.F(
                    z1.f_2.B(j2_2.d(s3.o_2.a, 1.0f), ow.c_2.r(composerImpl, R.dimen.default_margin_small)), 0.0f,
                    ow.c_2.r(composerImpl, R.dimen.default_margin_small), 0.0f,
                    ow.c_2.r(composerImpl, R.dimen.default_margin_small), 5
                )
                val colors = composerImpl.j(ns.d_2.e) as gz.g_2?
                val colorValue: Int? = colors?.a()?.e()
                val cardColors: a3.k1_2 = m9_2.u(yb.b_2.e0(colorValue), composerImpl)
                m9_2.f(
                    cardModifier, h2.e_2.b(ow.c_2.r(composerImpl, R.dimen.tariff_overview_pager_item_corner)), cardColors,
                    m9_2.v(ow.c_2.r(composerImpl, R.dimen.default_elevation), 62), null,
                    l3.e_2.c(-368248249, b3.k1_2(7, navigateToJoinCodeScreen), composerImpl), composerImpl, 196608, 16
                )
            } else {
                composerImpl.R()
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = bw.i_2(changed, 6, navigateToJoinCodeScreen)
            }
        }

        // Row holding the search field from k9.a_2.t, with focus tracked in a boolean state
        // created once. The field takes a weight of 1, reports focus through a dt.g_2 callback
        // that also holds backButtonVisibility, and receives query and label through shifted
        // change bits.
        fun SearchInputRow(
            query: String,
            label: String,
            focusRequester: x3.u_2,
            isSearchEnabled: Boolean,
            onValueChange: Function1<Any?, Unit>,
            onClearClick: r50.a_2,
            onDisableSearch: r50.a_2,
            backButtonVisibility: Function1<Any?, Unit>,
            composer: d3.n_2,
            changed: Int
        ) {
            val composerImpl = composer as d3.s_2
            composerImpl.a0(575329715)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.f(query)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(label)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.f(focusRequester)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.g(isSearchEnabled)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.h(onValueChange)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.h(onClearClick)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.h(onDisableSearch)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.h(backButtonVisibility)) 8388608 else 4194304)
            }
            if (composerImpl.O(dirty and 1, (0x492493 and dirty) != 4793490)) {
                var rememberedFocus = composerImpl.L()
                val empty = d3.m_2.a
                if (rememberedFocus === empty) {
                    rememberedFocus = d3.t_2.s(false)
                    composerImpl.j0(rememberedFocus)
                }
                val focusState = rememberedFocus as z0_2
                // Runs in the body itself, not in a callback: whenever the body runs with an empty
                // query while focusState is true, onDisableSearch is called, which can happen on
                // several passes in a row.
                if (query.length == 0 && (focusState.value as Boolean)) {
                    onDisableSearch.invoke()
                }
                val horizontalPadding = ow.c_2.r(composerImpl, R.dimen.margin_medium)
                val emptyModifier = s3.o_2.a
                val rowModifier: s3.r_2 = z1.f_2.F(
                    z1.f_2.F(
                        z1.f_2.D(emptyModifier, horizontalPadding, 0.0f, 2), 0.0f,
                        ow.c_2.r(composerImpl, R.dimen.margin_small), 0.0f, 0.0f, 13
                    ),
                    0.0f, 0.0f, 0.0f, ow.c_2.r(composerImpl, R.dimen.default_margin_medium), 7
                )
                val rowPolicy: e2_2 = c2_2.a(z1.k_2.g(ow.c_2.r(composerImpl, R.dimen.margin_medium)), s3.c_2.p, composerImpl, 48)
                val keyHash = composerImpl.T.hashCode()
                val localMap: p1_2 = composerImpl.l()
                val materialized: s3.r_2 = s3.a_2.c(composerImpl, rowModifier)
                val nodeFactory: s4.f_2 = s4.g_2.b
                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                d3.t_2.z(composerImpl, rowPolicy, s4.g_2.f)
                d3.t_2.z(composerImpl, localMap, s4.g_2.e)
                d3.t_2.p(composerImpl, keyHash, s4.g_2.g)
                d3.t_2.v(composerImpl, s4.g_2.h)
                d3.t_2.z(composerImpl, materialized, s4.g_2.d)
                val focusModifier: s3.r_2 = x3.d_2.j(emptyModifier, focusRequester)
                if (!(1.0f > 0.0)) {
                    a2.a_2.a("invalid weight; must be greater than zero")
                }
                val weightedModifier = focusModifier.e(n1_2(1.0f, true))
                // The focus callback is rebuilt only when backButtonVisibility's slot (bits 22 to
                // 24) equals 4 shl 21; the focusState object itself never changes.
                val visibilityChanged = (dirty and 0x1c00000) == 8388608
                var rememberedFocusCallback = composerImpl.L()
                if (visibilityChanged || rememberedFocusCallback === empty) {
                    rememberedFocusCallback = dt.g_2(backButtonVisibility, focusState, 1)
                    composerImpl.j0(rememberedFocusCallback)
                }
                val fieldModifier: s3.r_2 = x3.d_2.s(weightedModifier, rememberedFocusCallback as Function1<Any?, Unit>)
                val isFocused = focusState.value as Boolean
                // shl 21 puts query (slot 0) at bits 22 to 24 and label (slot 1) at 25 to 27, the
                // slots of the field's eighth and ninth arguments; (dirty shr 6) and 0x1ff0 moves
                // isSearchEnabled, onValueChange and onClearClick from slots 3 to 5 down to slots
                // 1 to 3.
                val shiftedDirty = dirty shl 21
                k9.a_2.t(
                    fieldModifier, isSearchEnabled, onValueChange, onClearClick, null, false, isFocused, query, label, null,
                    composerImpl, (0x1c00000 and shiftedDirty) or ((dirty shr 6) and 0x1ff0) or (0xe000000 and shiftedDirty), 560
                )
                composerImpl.p(true)
            } else {
                composerImpl.R()
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = fq.d_2(
                    query, label, focusRequester, isSearchEnabled, onValueChange, onClearClick, onDisableSearch,
                    backButtonVisibility, changed
                )
            }
        }

        // Column with a top bar from fz.c_2.b, a SearchInputRow, an optional CurrentLocationButton
        // and an optional divider. It resolves three defaults: showCurrentLocation and
        // showBackButton become false and onCurrentLocationClick becomes a value built once from
        // a3.f_2(27).
        fun SearchHeader(
            title: String,
            label: String,
            focusRequester: x3.u_2,
            isSearchEnabled: Boolean,
            query: String,
            showDivider: Boolean,
            showCurrentLocation: Boolean,
            showBackButton: Boolean,
            onValueChange: Function1<Any?, Unit>,
            onDisableSearch: r50.a_2,
            onClearClick: r50.a_2,
            backButtonVisibility: Function1<Any?, Unit>,
            onNavigationClick: r50.a_2?,
            onActionClick: r50.a_2?,
            onCurrentLocationClick: r50.a_2?,
            composer: d3.n_2,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            val composerImpl = composer as d3.s_2
            composerImpl.a0(-828513158)
            val titleBits = changed or (if (composerImpl.f(title)) 4 else 2) or (if (composerImpl.f(label)) 32 else 16)
            val enabledChanged = composerImpl.g(isSearchEnabled)
            val enabledBits = titleBits or (if (enabledChanged) 2048 else 1024)
            val queryChanged = composerImpl.f(query)
            var dirty = enabledBits or (if (queryChanged) 16384 else 8192) or (if (composerImpl.g(showDivider)) 131072 else 65536)
            // Defaults bit 0x40 covers showCurrentLocation, 0x80 showBackButton and 0x4000
            // onCurrentLocationClick; their slots get 6 without a check.
            val locationDefault = defaults and 0x40
            if (locationDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composerImpl.g(showCurrentLocation)) 1048576 else 524288)
            }
            val backButtonDefault = defaults and 0x80
            dirty = if (backButtonDefault != 0) {
                dirty or 0xc00000
            } else {
                dirty or (if (composerImpl.g(showBackButton)) 8388608 else 4194304)
            }
            dirty = dirty or (if (composerImpl.h(onValueChange)) 67108864 else 33554432) or
                (if (composerImpl.h(onDisableSearch)) 536870912 else 268435456)
            val clearBits = changed1 or (if (composerImpl.h(onClearClick)) 4 else 2)
            var dirty1 = (if ((changed1 and 0x30) == 0) {
                clearBits or (if (composerImpl.h(backButtonVisibility)) 32 else 16)
            } else {
                clearBits
            }) or (if (composerImpl.h(onNavigationClick)) 256 else 128) or (if (composerImpl.h(onActionClick)) 2048 else 1024)
            val locationClickDefault = defaults and 0x4000
            dirty1 = if (locationClickDefault != 0) {
                dirty1 or 0x6000
            } else {
                dirty1 or (if (composerImpl.h(onCurrentLocationClick)) 16384 else 8192)
            }
            var currentShowLocation = showCurrentLocation
            var currentShowBackButton = showBackButton
            val resolvedLocationClick: r50.a_2?
            if (composerImpl.O(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x2493) != 9362)) {
                if (locationDefault != 0) {
                    currentShowLocation = false
                }
                currentShowBackButton = if (backButtonDefault != 0) false else currentShowBackButton
                if (locationClickDefault != 0) {
                    var rememberedNoOp = composerImpl.L()
                    if (rememberedNoOp === d3.m_2.a) {
                        rememberedNoOp = a3.f_2(27)
                        composerImpl.j0(rememberedNoOp)
                    }
                    resolvedLocationClick = rememberedNoOp as r50.a_2
                } else {
                    resolvedLocationClick = onCurrentLocationClick
                }
                val columnPolicy: z1.x_2 = w_2.a(z1.k_2.c, s3.c_2.v, composerImpl, 0)
                val keyHash = composerImpl.T.hashCode()
                val localMap: p1_2 = composerImpl.l()
                val emptyModifier = s3.o_2.a
                val materialized: s3.r_2 = s3.a_2.c(composerImpl, emptyModifier)
                val nodeFactory: s4.f_2 = s4.g_2.b
                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                d3.t_2.z(composerImpl, columnPolicy, s4.g_2.f)
                d3.t_2.z(composerImpl, localMap, s4.g_2.e)
                d3.t_2.p(composerImpl, keyHash, s4.g_2.g)
                d3.t_2.v(composerImpl, s4.g_2.h)
                d3.t_2.z(composerImpl, materialized, s4.g_2.d)
                // Top bar flags: title from slot 0, showBackButton from slot 7 shifted down 18 to
                // slot 1, and onNavigationClick and onActionClick from dirty1 slots 2 and 3 as
                // they stand.
                fz.c_2.b(
                    title, currentShowBackButton, onNavigationClick, onActionClick, null, null, composerImpl,
                    (dirty and 0xe) or ((dirty shr 18) and 0x70) or (dirty1 and 0x380) or (dirty1 and 0x1c00), 48
                )
                // Rebuilds SearchInputRow's changed word: query from slot 4 down to 0, label and
                // isSearchEnabled in place, focusRequester fixed at 6, onValueChange from slot 8
                // to 4, onClearClick from dirty1 slot 0 to 5, onDisableSearch from slot 9 to 6 and
                // backButtonVisibility from dirty1 slot 1 to 7.
                val shiftedDirty = dirty shr 12
                SearchInputRow(
                    query, label, focusRequester, isSearchEnabled, onValueChange, onClearClick, onDisableSearch,
                    backButtonVisibility, composerImpl,
                    (shiftedDirty and 0xe000) or ((shiftedDirty and 0xe) or (dirty and 0x70) or 0x180 or (dirty and 0x1c00)) or
                        ((dirty1 shl 15) and 0x70000) or (0x380000 and (dirty shr 9)) or (0x1c00000 and (dirty1 shl 18))
                )
                if (currentShowLocation) {
                    composerImpl.Y(301110347)
                    // (dirty1 shr 9) and 0x70 moves onCurrentLocationClick from dirty1 slot 4 into
                    // the button's slot 1.
                    CurrentLocationButton(null, resolvedLocationClick, composerImpl, (dirty1 shr 9) and 0x70)
                    composerImpl.p(false)
                } else {
                    composerImpl.Y(301178578)
                    composerImpl.p(false)
                }
                if (showDivider) {
                    composerImpl.Y(301226473)
                    p40.d_2.i(
                        z1.f_2.F(emptyModifier, 0.0f, 0.0f, 0.0f, ow.c_2.r(composerImpl, R.dimen.margin_small), 7),
                        composerImpl, 0, 0
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.Y(301358130)
                    composerImpl.p(false)
                }
                composerImpl.p(true)
            } else {
                composerImpl.R()
                resolvedLocationClick = onCurrentLocationClick
            }
            val scope = composerImpl.r()
            if (scope != null) {
                // Stores the resolved values, including the a3.f_2 value when the location click
                // was defaulted, with the original defaults mask.
                scope.d = hq.i_2(
                    title, label, focusRequester, isSearchEnabled, query, showDivider, currentShowLocation,
                    currentShowBackButton, onValueChange, onDisableSearch, onClearClick, backButtonVisibility,
                    onNavigationClick, onActionClick, resolvedLocationClick, changed, changed1, defaults
                )
            }
        }

        // Full-width row with a weighted title text, styled from the p style of ns.d_2.b with the
        // h().g() colour, followed by a switch from b0.z_2.a that reports changes through a v_2
        // wrapper around onSwitch.
        fun SwitchRow(
            modifier: s3.r_2?,
            title: String?,
            switchDescription: String?,
            isChecked: Boolean,
            onSwitch: r50.a_2,
            composer: d3.n_2,
            changed: Int
        ) {
            val composerImpl = composer as d3.s_2
            composerImpl.a0(-1867550314)
            // Modifier fixed at 6; switchDescription's slot (bits 7 to 9) gets no check and holds
            // only what changed carries.
            val dirty = changed or 6 or (if (composerImpl.f(title)) 32 else 16) or
                (if (composerImpl.g(isChecked)) 2048 else 1024) or (if (composerImpl.h(onSwitch)) 16384 else 8192)
            val resolvedModifier: s3.r_2?
            if (composerImpl.O(dirty and 1, (dirty and 0x2493) != 9362)) {
                composerImpl.T()
                // Outside the bit-0 reuse path, the modifier argument is replaced by s3.o_2.a.
                if ((changed and 1) != 0 && !composerImpl.y()) {
                    composerImpl.R()
                    resolvedModifier = modifier
                } else {
                    resolvedModifier = s3.o_2.a
                }
                composerImpl.q()
                val rowModifier: s3.r_2 = j2_2.d(resolvedModifier, 1.0f)
                val verticalAlignment: s3.i_2 = s3.c_2.p
                val rowPolicy: e2_2 = c2_2.a(z1.k_2.g, verticalAlignment, composerImpl, 54)
                val keyHash = composerImpl.T.hashCode()
                val localMap: p1_2 = composerImpl.l()
                val materialized: s3.r_2 = s3.a_2.c(composerImpl, rowModifier)
                val nodeFactory: s4.f_2 = s4.g_2.b
                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                d3.t_2.z(composerImpl, rowPolicy, s4.g_2.f)
                d3.t_2.z(composerImpl, localMap, s4.g_2.e)
                d3.t_2.p(composerImpl, keyHash, s4.g_2.g)
                d3.t_2.v(composerImpl, s4.g_2.h)
                d3.t_2.z(composerImpl, materialized, s4.g_2.d)
                if (!(1.0f > 0.0)) {
                    a2.a_2.a("invalid weight; must be greater than zero")
                }
                val textWeight = n1_2(1.0f, true)
                val baseStyle: q0_2 = (composerImpl.j(ns.d_2.b) as ns.f_2).p
                val colors = composerImpl.j(ns.d_2.e) as gz.g_2?
                val textColorValue: Int? = colors?.h()?.g()
                nd_2.b(
                    title, textWeight, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    q0_2.a(baseStyle, yb.b_2.e0(textColorValue), 0L, null, null, 0L, null, null, 0, 0L, null, null, 0, 16777214),
                    composerImpl, (dirty shr 3) and 0xe, 0, 131068
                )
                // The v_2 wrapper is rebuilt only when onSwitch's slot equals 4 shl 12.
                val switchChanged = (0xe000 and dirty) == 16384
                var rememberedCheckedChange = composerImpl.L()
                if (switchChanged || rememberedCheckedChange === d3.m_2.a) {
                    rememberedCheckedChange = v_2(9, onSwitch)
                    composerImpl.j0(rememberedCheckedChange)
                }
                // isChecked moves from slot 3 to slot 0, and 0x30 fixes the description's slot at
                // 6.
                b0.z_2.a(
                    isChecked, switchDescription, rememberedCheckedChange as Function1<Any?, Unit>, composerImpl,
                    ((dirty shr 9) and 0xe) or 0x30, 0
                )
                composerImpl.p(true)
            } else {
                composerImpl.R()
                resolvedModifier = modifier
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = bx.c_2(resolvedModifier, title, switchDescription, isChecked, onSwitch, changed)
            }
        }

        // Hosts the tariff flow: it needs an activity of type n0_2, obtains a TariffViewModel,
        // creates a navigation controller and back handling, and passes the view model's three
        // flows with callbacks to m1.a_2.p. When the activity is not an n0_2 it stores a lambda
        // marked 0 and draws nothing; the normal end marks it 1.
        fun TariffScreen(changed: Int, composer: d3.n_2, selectedTariffId: String?, onBack: r50.a_2?, isOrderFlow: Boolean) {
            val composerImpl = composer as d3.s_2
            composerImpl.a0(-1408646261)
            // Slots 2 to 4 carry selectedTariffId, isOrderFlow and onBack; slots 0 and 1 hold only
            // what changed brings.
            val dirty = changed or (if (composerImpl.f(selectedTariffId)) 256 else 128) or
                (if (composerImpl.g(isOrderFlow)) 2048 else 1024) or (if (composerImpl.h(onBack)) 16384 else 8192)
            if (composerImpl.O(dirty and 1, (dirty and 0x2493) != 9362)) {
                val activity = composerImpl.j(c.j.a)
                val fragmentActivity: n0_2? = if (activity is n0_2) activity else null
                if (fragmentActivity == null) {
                    val scope = composerImpl.r()
                    if (scope != null) {
                        scope.d = et.i_2(selectedTariffId, isOrderFlow, onBack, changed, 0)
                        return
                    }
                    return
                }
                val owner = y7.a_2.a(composerImpl)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = p9.m_2.k(owner, composerImpl)
                val extras: x7.c_2 = if (owner is androidx.lifecycle.q_2) {
                    owner.defaultViewModelCreationExtras
                } else {
                    x7.a_2.b
                }
                val tariffViewModel = oz.a_2.C(TariffViewModel::class, owner, factory, extras, composerImpl) as TariffViewModel
                // b0.c_2.J gets an empty array of o0_2.
                val navController: b0_2 = b0.c_2.J(arrayOf<o0_2>(), composerImpl)
                var rememberedStart = composerImpl.L()
                val empty = d3.m_2.a
                if (rememberedStart === empty) {
                    // The start destination ot.b_2 is stored once and never replaced.
                    rememberedStart = ot.b_2
                    composerImpl.j0(rememberedStart)
                }
                val startDestination = rememberedStart as ot.f_2
                // The back handler from et.j is rebuilt when onBack's slot equals 4 shl 12 or
                // navController changes, and fz.c_2.a receives it with false.
                val backChanged = ((0xe000 and dirty) == 16384) or composerImpl.h(navController)
                var rememberedBack = composerImpl.L()
                if (backChanged || rememberedBack === empty) {
                    rememberedBack = et.j(navController, onBack, 0)
                    composerImpl.j0(rememberedBack)
                }
                fz.c_2.a(false, rememberedBack as r50.a_2, composerImpl, 0, 1)
                val tariffFlow: ka.f_2 = tariffViewModel.e
                val contractFlow: zq.a_2 = tariffViewModel.f
                val pricingFlow: sr.h_2 = tariffViewModel.g
                var rememberedMapper = composerImpl.L()
                if (rememberedMapper === empty) {
                    rememberedMapper = e20.q_2(15)
                    composerImpl.j0(rememberedMapper)
                }
                val mapper = rememberedMapper as Function1<Any?, Unit>
                // The select callback from d8.m_2 captures the view model and activity and is
                // rebuilt when either changes, while the e20.q_2(15) mapper above is built once.
                val selectChanged = composerImpl.h(tariffViewModel) or composerImpl.h(fragmentActivity)
                var rememberedSelect = composerImpl.L()
                if (selectChanged || rememberedSelect === empty) {
                    rememberedSelect = d8.m_2(5, tariffViewModel, fragmentActivity)
                    composerImpl.j0(rememberedSelect)
                }
                // (dirty shl 12) and 0x1f8e000 moves selectedTariffId from slot 2 to slot 6 and
                // isOrderFlow from slot 3 to slot 7, their positions among m1.a_2.p's arguments,
                // and slot 0 to slot 4; onBack's bits land outside the mask.
                m1.a_2.p(
                    fragmentActivity, tariffFlow, contractFlow, pricingFlow, true, startDestination, selectedTariffId,
                    isOrderFlow, navController, null, mapper, rememberedSelect as Function1<Any?, Unit>, composerImpl,
                    (dirty shl 12) and 0x1f8e000, 6, 512
                )
            } else {
                composerImpl.R()
            }
            val scope = composerImpl.r() ?: return
            scope.d = et.i_2(selectedTariffId, isOrderFlow, onBack, changed, 1)
        }

        // Draws the arrow shape into a box sized from gs.l_2.a and gs.l_2.b, with the two swapped
        // between the vertical and the horizontal directions. The path object is created once, and
        // the gs.h_2 draw lambda is rebuilt when direction, color or the path changes.
        fun TooltipArrow(
            modifier: s3.r_2?,
            direction: gs.b_2,
            color: Long,
            width: Float,
            length: Float,
            composer: d3.n_2,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as d3.s_2
            composerImpl.a0(-1859426181)
            val modifierDefault = defaults and 1
            var dirty: Int
            var currentModifier: s3.r_2? = modifier
            dirty = if (modifierDefault != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.d(direction.ordinal)) 32 else 16)
            }
            // color's slot uses composerImpl.e with 256/128, and 0x6c00 fixes the width and length
            // slots at 6 without checks.
            val dirtyAll = (if ((changed and 0x180) == 0) {
                dirty or (if (composerImpl.e(color)) 256 else 128)
            } else {
                dirty
            }) or 0x6c00
            var arrowWidth = width
            var arrowLength = length
            if (composerImpl.O(dirtyAll and 1, (dirtyAll and 0x2493) != 9362)) {
                if (modifierDefault != 0) {
                    currentModifier = s3.o_2.a
                }
                // Whenever the body runs, width and length are replaced by gs.l_2.a and gs.l_2.b,
                // so the passed values only reach the stored lambda on the skipped path.
                arrowWidth = gs.l_2.a
                arrowLength = gs.l_2.b
                // TOP and BOTTOM pass arrowWidth to j2_2.q and arrowLength to j2_2.e; START and
                // END swap them.
                val sizedModifier: s3.r_2 = when (direction) {
                    gs.b_2.TOP, gs.b_2.BOTTOM -> j2_2.e(j2_2.q(currentModifier, arrowWidth), arrowLength)
                    gs.b_2.START, gs.b_2.END -> j2_2.e(j2_2.q(currentModifier, arrowLength), arrowWidth)
                }
                var rememberedPath = composerImpl.L()
                val empty = d3.m_2.a
                if (rememberedPath === empty) {
                    rememberedPath = z3.k_2.a()
                    composerImpl.j0(rememberedPath)
                }
                val arrowPath = rememberedPath as z3.h_2
                // direction's slot equal to 32 or color's equal to 256 marks a change, and
                // composerImpl.h checks the path object as well.
                val drawChanged = ((dirtyAll and 0x70) == 32) or composerImpl.h(arrowPath) or ((dirtyAll and 0x380) == 256)
                var rememberedDraw = composerImpl.L()
                if (drawChanged || rememberedDraw === empty) {
                    val onDraw = gs.h_2(0, color, arrowPath, direction)
                    composerImpl.j0(onDraw)
                    rememberedDraw = onDraw
                }
                t1.n_2.b(sizedModifier, rememberedDraw as Function1<Any?, Unit>, composerImpl, 0)
            } else {
                composerImpl.R()
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = gs.i_2(currentModifier, direction, color, arrowWidth, arrowLength, changed, defaults)
            }
        }

        // Lays out tooltip content with its arrow on the side named by arrowDirection: a column
        // with the arrow first for TOP and last for BOTTOM, a row with the arrow before the
        // weighted content for START and after it for END. arrowPadding goes into the padding
        // argument on the arrow's side, and a non-empty testTag is applied through yb.b_2.v.
        fun Tooltip(
            modifier: s3.r_2?,
            title: String,
            description: String,
            icon: Int?,
            ctaText: String,
            onCtaClick: r50.a_2,
            onClose: r50.a_2,
            arrowDirection: gs.b_2,
            arrowAlignment: gs.a_2,
            arrowPadding: Float,
            arrowOffset: q5.f_2?,
            testTag: String?,
            composer: d3.n_2,
            changed: Int,
            defaults: Int
        ) {
            val columnAlignment: s3.h_2 = s3.c_2.v
            val rowAlignment: s3.i_2 = s3.c_2.o
            val columnContentFlags = 54
            val rowContentFlags = 48
            val composerImpl = composer as d3.s_2
            composerImpl.a0(523081106)
            val modifierDefault = defaults and 1
            // defaults bits: 1 modifier, 8 icon, 0x200 arrowPadding, 0x400 arrowOffset, 0x800
            // testTag; the default values are s3.o_2.a, null, 0f, null and the empty string.
            var dirty = if (modifierDefault != 0) {
                changed or 6
            } else {
                changed or (if (composerImpl.f(modifier)) 4 else 2)
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(title)) 32 else 16)
            }
            var dirtyIcon = if ((changed and 0x180) == 0) dirty or (if (composerImpl.f(description)) 256 else 128) else dirty
            val iconDefault = defaults and 8
            dirtyIcon = if (iconDefault != 0) {
                dirtyIcon or 0xc00
            } else {
                dirtyIcon or (if (composerImpl.f(icon)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirtyIcon = dirtyIcon or (if (composerImpl.f(ctaText)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirtyIcon = dirtyIcon or (if (composerImpl.h(onCtaClick)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirtyIcon = dirtyIcon or (if (composerImpl.h(onClose)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirtyIcon = dirtyIcon or (if (composerImpl.d(arrowDirection.ordinal)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirtyIcon = dirtyIcon or (if (composerImpl.d(arrowAlignment.ordinal)) 67108864 else 33554432)
            }
            val paddingDefault = defaults and 0x200
            val dirty0 = if (paddingDefault != 0) {
                dirtyIcon or 0x30000000
            } else {
                dirtyIcon or (if (composerImpl.c(arrowPadding)) 536870912 else 268435456)
            }
            val offsetDefault = defaults and 0x400
            // arrowOffset and testTag are tracked in dirty1, and a defaulted offset sets its slot
            // 0 to 6.
            val offsetBits = if (offsetDefault != 0) {
                6
            } else if (composerImpl.f(arrowOffset)) {
                4
            } else {
                2
            }
            val tagDefault = defaults and 0x800
            val dirty1 = if (tagDefault != 0) {
                offsetBits or 0x30
            } else {
                offsetBits or (if (composerImpl.f(testTag)) 32 else 16)
            }
            val resolvedIcon: Int?
            val resolvedOffset: q5.f_2?
            val resolvedModifier: s3.r_2?
            val resolvedTag: String?
            var padding = arrowPadding
            if (composerImpl.O(dirty0 and 1, (dirty0 and 0x12492493) != 306783378 || (dirty1 and 0x13) != 18)) {
                val emptyModifier = s3.o_2.a
                resolvedModifier = if (modifierDefault != 0) emptyModifier else modifier
                val iconValue: Int? = if (iconDefault != 0) null else icon
                if (paddingDefault != 0) {
                    padding = 0f
                }
                resolvedOffset = if (offsetDefault != 0) null else arrowOffset
                // A null testTag passed without the 0x800 default reaches the !! below and throws
                // NullPointerException.
                resolvedTag = if (tagDefault != 0) "" else testTag
                val taggedModifier: s3.r_2?
                if (resolvedTag!!.length > 0) {
                    composerImpl.Y(968301924)
                    taggedModifier = yb.b_2.v(resolvedModifier, resolvedTag, composerImpl)
                    composerImpl.p(false)
                } else {
                    composerImpl.Y(968350904)
                    composerImpl.p(false)
                    taggedModifier = resolvedModifier
                }
                resolvedIcon = iconValue
                val content: l3.d_2 = l3.e_2.c(
                    -294582607, ay.c_2(resolvedIcon, title, description, ctaText, resolvedTag, onCtaClick, onClose), composerImpl
                )
                // Moves arrowDirection (slot 7) and arrowAlignment (slot 8) down to slots 0 and 1
                // and arrowOffset from dirty1 slot 0 to slot 2, matching the argument order of
                // TopBottomArrow and SideArrow.
                val arrowFlags = ((dirty0 shr 21) and 0x7e) or ((dirty1 shl 6) and 0x380)
                // The order of arrow and content calls in each branch sets the layout order, and
                // F's masks 13, 7, 14 and 11 put padding in the second, fourth, first and third
                // argument to match the arrow's side.
                when (arrowDirection) {
                    gs.b_2.TOP -> {
                        composerImpl.Y(169798735)
                        val paddedModifier: s3.r_2 = z1.f_2.F(taggedModifier, 0.0f, padding, 0.0f, 0.0f, 13)
                        val columnPolicy: z1.x_2 = w_2.a(z1.k_2.c, columnAlignment, composerImpl, 0)
                        val keyHash = composerImpl.T.hashCode()
                        val localMap: p1_2 = composerImpl.l()
                        val materialized: s3.r_2 = s3.a_2.c(composerImpl, paddedModifier)
                        val nodeFactory: s4.f_2 = s4.g_2.b
                        composerImpl.c0()
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory)
                        } else {
                            composerImpl.m0()
                        }
                        d3.t_2.z(composerImpl, columnPolicy, s4.g_2.f)
                        d3.t_2.z(composerImpl, localMap, s4.g_2.e)
                        d3.t_2.p(composerImpl, keyHash, s4.g_2.g)
                        d3.t_2.v(composerImpl, s4.g_2.h)
                        d3.t_2.z(composerImpl, materialized, s4.g_2.d)
                        TopBottomArrow(arrowDirection, arrowAlignment, resolvedOffset, composerImpl, arrowFlags)
                        // The column branches give content emptyModifier with flags 54; the row
                        // branches pass a weighted n1_2 with 48.
                        content.invoke(emptyModifier, composerImpl, columnContentFlags)
                        composerImpl.p(true)
                        composerImpl.p(false)
                    }
                    gs.b_2.BOTTOM -> {
                        composerImpl.Y(169804882)
                        val paddedModifier: s3.r_2 = z1.f_2.F(taggedModifier, 0.0f, 0.0f, 0.0f, padding, 7)
                        val columnPolicy: z1.x_2 = w_2.a(z1.k_2.c, columnAlignment, composerImpl, 0)
                        val keyHash = composerImpl.T.hashCode()
                        val localMap: p1_2 = composerImpl.l()
                        val materialized: s3.r_2 = s3.a_2.c(composerImpl, paddedModifier)
                        val nodeFactory: s4.f_2 = s4.g_2.b
                        composerImpl.c0()
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory)
                        } else {
                            composerImpl.m0()
                        }
                        d3.t_2.z(composerImpl, columnPolicy, s4.g_2.f)
                        d3.t_2.z(composerImpl, localMap, s4.g_2.e)
                        d3.t_2.p(composerImpl, keyHash, s4.g_2.g)
                        d3.t_2.v(composerImpl, s4.g_2.h)
                        d3.t_2.z(composerImpl, materialized, s4.g_2.d)
                        content.invoke(emptyModifier, composerImpl, columnContentFlags)
                        TopBottomArrow(arrowDirection, arrowAlignment, resolvedOffset, composerImpl, arrowFlags)
                        composerImpl.p(true)
                        composerImpl.p(false)
                    }
                    gs.b_2.START -> {
                        composerImpl.Y(169811100)
                        val paddedModifier: s3.r_2 = z1.f_2.F(taggedModifier, padding, 0.0f, 0.0f, 0.0f, 14)
                        val rowPolicy: e2_2 = c2_2.a(z1.k_2.a, rowAlignment, composerImpl, 0)
                        val keyHash = composerImpl.T.hashCode()
                        val localMap: p1_2 = composerImpl.l()
                        val materialized: s3.r_2 = s3.a_2.c(composerImpl, paddedModifier)
                        val nodeFactory: s4.f_2 = s4.g_2.b
                        composerImpl.c0()
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory)
                        } else {
                            composerImpl.m0()
                        }
                        d3.t_2.z(composerImpl, rowPolicy, s4.g_2.f)
                        d3.t_2.z(composerImpl, localMap, s4.g_2.e)
                        d3.t_2.p(composerImpl, keyHash, s4.g_2.g)
                        d3.t_2.v(composerImpl, s4.g_2.h)
                        d3.t_2.z(composerImpl, materialized, s4.g_2.d)
                        SideArrow(arrowDirection, arrowAlignment, resolvedOffset, composerImpl, arrowFlags)
                        if (!(1.0f > 0.0)) {
                            a2.a_2.a("invalid weight; must be greater than zero")
                        }
                        content.invoke(n1_2(1.0f, true), composerImpl, rowContentFlags)
                        composerImpl.p(true)
                        composerImpl.p(false)
                    }
                    gs.b_2.END -> {
                        composerImpl.Y(169817562)
                        val paddedModifier: s3.r_2 = z1.f_2.F(taggedModifier, 0.0f, 0.0f, padding, 0.0f, 11)
                        val rowPolicy: e2_2 = c2_2.a(z1.k_2.a, rowAlignment, composerImpl, 0)
                        val keyHash = composerImpl.T.hashCode()
                        val localMap: p1_2 = composerImpl.l()
                        val materialized: s3.r_2 = s3.a_2.c(composerImpl, paddedModifier)
                        val nodeFactory: s4.f_2 = s4.g_2.b
                        composerImpl.c0()
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory)
                        } else {
                            composerImpl.m0()
                        }
                        d3.t_2.z(composerImpl, rowPolicy, s4.g_2.f)
                        d3.t_2.z(composerImpl, localMap, s4.g_2.e)
                        d3.t_2.p(composerImpl, keyHash, s4.g_2.g)
                        d3.t_2.v(composerImpl, s4.g_2.h)
                        d3.t_2.z(composerImpl, materialized, s4.g_2.d)
                        if (!(1.0f > 0.0)) {
                            a2.a_2.a("invalid weight; must be greater than zero")
                        }
                        content.invoke(n1_2(1.0f, true), composerImpl, rowContentFlags)
                        SideArrow(arrowDirection, arrowAlignment, resolvedOffset, composerImpl, arrowFlags)
                        composerImpl.p(true)
                        composerImpl.p(false)
                    }
                }
            } else {
                composerImpl.R()
                resolvedModifier = modifier
                resolvedIcon = icon
                resolvedOffset = arrowOffset
                resolvedTag = testTag
            }
            val scope = composerImpl.r()
            if (scope != null) {
                // Stores padding after defaults, so a defaulted arrowPadding reaches the lambda as
                // 0f along with the original defaults.
                scope.d = gs.f_2(
                    resolvedModifier, title, description, resolvedIcon, ctaText, onCtaClick, onClose, arrowDirection,
                    arrowAlignment, padding, resolvedOffset, resolvedTag, changed, defaults
                )
            }
        }

        // Card surface for the tooltip: shape radius (ns.a_2).d.f, the theme's a().d() colour, and
        // content at.p_2 built from the other arguments. All eight arguments are checked, each in
        // its own slot.
        fun TooltipCard(
            modifier: s3.r_2?,
            title: String?,
            description: String?,
            icon: Int?,
            ctaText: String?,
            onCtaClick: r50.a_2?,
            onClose: r50.a_2?,
            testTag: String?,
            composer: d3.n_2,
            changed: Int
        ) {
            val composerImpl = composer as d3.s_2
            composerImpl.a0(2018875122)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(title)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.f(description)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.f(icon)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.f(ctaText)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.h(onCtaClick)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.h(onClose)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composerImpl.f(testTag)) 8388608 else 4194304)
            }
            if (composerImpl.O(dirty and 1, (0x492493 and dirty) != 4793490)) {
                val shape: h2.d_2 = h2.e_2.b((composerImpl.j(ns.d_2.c) as ns.a_2).d.f)
                val colors = composerImpl.j(ns.d_2.e) as gz.g_2?
                val colorValue: Int? = colors?.a()?.d()
                // (dirty and 0xe) forwards modifier's slot, and 0xc00000 fixes the content slot,
                // slot 7, at 6.
                mc.a(
                    modifier, shape, yb.b_2.e0(colorValue), 0L, 0.0f, 0.0f, null,
                    l3.e_2.c(54706551, at.p_2(icon, testTag, title, description, ctaText, onClose, onCtaClick), composerImpl),
                    composerImpl, (dirty and 0xe) or 0xc00000, 120
                )
            } else {
                composerImpl.R()
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = ct.k_2(modifier, title, description, icon, ctaText, onCtaClick, onClose, testTag, changed)
            }
        }

        // Suspends on events from pointerScope.b(m4.n_2.Main) until one has a non-zero d and 0x42
        // and every change in it passes m4.t_2.a, then returns that event's first change. Events
        // failing either test are dropped, and the loop waits for the next one.
        suspend fun awaitMatchingPointerEvent(pointerScope: m4.n0_2): Any? {
            while (true) {
                val event = pointerScope.b(m4.n_2.Main) as m4.m_2
                val changes = event.a
                if ((event.d and 0x42) != 0) {
                    val size = (changes as Collection<*>).size
                    var index = 0
                    while (true) {
                        if (index >= size) {
                            // Reached only after every index has passed m4.t_2.a.
                            return (changes as List<*>)[0]
                        }
                        // One failing change breaks out to the outer loop and discards the whole
                        // event.
                        if (!m4.t_2.a((changes as List<*>)[index] as m4.v_2)) {
                            break
                        }
                        index++
                    }
                }
            }
        }
    }
}
