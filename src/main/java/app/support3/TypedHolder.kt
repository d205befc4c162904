/*
 * Bundles many unrelated behaviours in one class: the integer kind chooses how the two untyped
 * slots, primary and secondary, are filled and read. Each constructor fixes the kind and fills the
 * slots. Each method casts the slots to the types its kind expects, so calling a method on a
 * holder of another kind fails with a cast or null error. The dialog kind is built through its
 * setters and handed out by build. g and f compute snap offsets for lists (kind 5) and pagers
 * (every other kind), and the JSON constructor nests holders of kinds 10, 18, 19 and 20.
 */
package app.support3

import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Build
import android.text.SpannableString
import android.text.TextUtils
import android.util.Base64
import android.view.Gravity
import android.view.View
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedOutputSizeQuirk
import com.bravara.lib.data.commons.base.exceptions.DataError.AuthException
import com.bravara.lib.data.tariffs.remote.api.TariffsApi
import com.bravara.lib.data.tariffs.remote.model.TariffsAndPaymentMethodsDto
import com.urbanairship.UALog
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonMap
import app.dialog.ActionDialogFragment
import app.dialog.ButtonStyle
import app.dialog.DialogButton
import app.dialog.DialogConfig
import app.dialog.DialogType
import documents.DocumentsViewModel
import errors.AuthErrorMapper
import app.auth.errors.ErrorInfo
import app.export.ExportFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.base.LegalDocument
import app.base.LoadState
import app.flow6.LocationPermissionUseCase
import geo.GeoLocation
import app.misc.TaggedHolder
import outcome.ResultFailure
import reporting.ErrorReporter
import app.auth3.AuthServiceAdapter
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

/** Multi-purpose holder; [kind] selects which behaviour the members apply. */
class TypedHolder(val kind: Int, var primary: Any?, var secondary: Any?) :
    k0.c_2<Any?>, w1.l_2 {
    /**
     * Kind 22 holder; toString prints the two values returned by p0.p_2.G as width and height.
     */
    constructor(width: String, height: String) : this(22,
        p0.p_2.G(width),
        p0.p_2.G(height)
    )

    /**
     * Needs a kind 14 holder, whose primary is the DialogConfig created by the DialogType
     * constructor.
     */
    fun setDescription(description: String) {
        (primary as DialogConfig).description = SpannableString(description)
    }

    /**
     * Both custom headline fields are cleared, so the config never holds a custom headline next to
     * the plain text set here.
     */
    fun setHeadline(headline: String, headlineAction: r50.a_2? = null) {
        val config = primary as DialogConfig
        config.hasCustomHeadline = false
        config.headline = headline
        config.headlineAction = headlineAction
        config.customHeadline = null
    }

    /**
     * Only kinds 2 and 22 have their own text; every other kind uses the default Any.toString.
     */
    override fun toString(): String {
        return when (kind) {
            2 -> run {
                var text = "[ "
                // The kind 2 constructor leaves primary null, so a fresh holder prints "[ ] null"
                // unless primary is set later.
                val matrix: v5.g_2? = primary as v5.g_2?
                if (matrix != null) {
                    // 0..8 is inclusive, so exactly nine entries of i are read and the array must
                    // hold at least nine.
                    for (i in 0..8) {
                        text = text + "${(primary as v5.g_2).i[i]} "
                    }
                }
                text + "] " + primary
            }

            // For example, slots holding 640 and 480 print "Size { width=640, height=480 }".
            22 ->
                "Size { width=${primary}, height=${secondary} }"

            else -> super.toString()
        }
    }

    /**
     * Kind 26 pairs a processor with an executor for startWork.
     */
    constructor(processor: z9.d_2, workTaskExecutor: ia.a_2) : this(26, processor, workTaskExecutor)

    /**
     * Kind 6 keeps the pager state in primary and the offset selector in secondary; the else
     * branches of g and f read them that way, while snapConfig is not kept.
     */
    constructor(
        pagerState: e2.b0_2,
        finalOffsetSelector: (Float, Float, Float) -> Float,
        snapConfig: e2.w_2
    ) : this(6, pagerState, finalOffsetSelector)

    /**
     * Kind 2 stores the source in secondary and leaves primary null.
     */
    constructor(source: v5.e_2) : this(2, null, source)

    /**
     * Kind 4: onSuccess releases this SurfaceTexture and then clears a field on the owner.
     */
    constructor(owner: w0.r_2, surfaceTexture: SurfaceTexture) : this(4, surfaceTexture, owner)

    /**
     * Kind 3 for loadContent, which dereferences the view model with !! on both result paths, so
     * it must be non-null there.
     */
    constructor(type: LegalDocument, viewModel: DocumentsViewModel?) : this(3, type, viewModel)

    /**
     * Kind 12: secondary starts null and later holds the last location fetchOrCache obtained.
     */
    constructor(useCase: LocationPermissionUseCase) : this(12, useCase, null)

    /**
     * Kind 7 keeps value and text; the type argument is not kept.
     */
    constructor(type: w10.h_2, value: w10.f_2?, text: String?) : this(7, value, text)

    /**
     * Kind 1: secondary is the ka.f_2 wrapper whose fields getRemoteConfig uses as lock, store and
     * cache.
     */
    constructor(store: i10.y_2) : this(1, CopyOnWriteArrayList<Any>(), ka.f_2(store))

    /**
     * Kind 25: the fresh Any in secondary is only a monitor, so getWorkInfo, removeWork and
     * contains run one at a time per holder.
     */
    constructor(registry: v30.c_2) : this(25, registry, Any())

    constructor(input: String) : this(
        15,
        x.a_2.a.h(ExtraSupportedOutputSizeQuirk::class.java) as ExtraSupportedOutputSizeQuirk?,
        com.urbanairship.inputvalidation.a_2(
            input
        )
    )

    /**
     * Kind 14: the fragment takes cancellable from the dialog type now, while the config stays
     * open to the setters until build joins the two.
     */
    constructor(type: DialogType) : this(14, null, null) {
        val cancellable = type.isCancellable
        val fragment = ActionDialogFragment()
        fragment.cancellable = cancellable
        secondary = fragment
        primary = DialogConfig(type)
    }

    /**
     * Kind 13 for the tariff requests, which run each response through responseHandler.
     */
    constructor(tariffsApi: TariffsApi, responseHandler: TaggedHolder?) : this(13, tariffsApi, responseHandler)

    /**
     * The kind selects the JSON schema, and any kind without its own branch falls to the else
     * schema. A missing required field throws JsonException.
     */
    @Throws(JsonException::class)
    constructor(kind: Int, json: JsonMap) : this(kind, null, null) {
        when (kind) {
            9 -> {
                val typeValue = json.b("type")
                    ?: throw JsonException("Missing required field: 'type'")
                val type = typeValue.k()
                // The type string is compared with each entry's value ignoring case, so "X" and
                // "x" select the same entry, and no match throws.
                primary = w10.g1_2.entries
                    .firstOrNull { it.value.equals(type, ignoreCase = true) }
                    ?: throw JsonException("Invalid LinearLayoutInfo.AccessibilityRole type: $type")
                // Optional; an absent field leaves null, and getBoolean(false) supplies false as
                // the default.
                secondary = json.b("hierarchical")?.getBoolean(false)
            }

            10 -> {
                val shapesValue = json.b("shapes")
                    ?: throw JsonException("Missing required field: 'shapes'")
                // If shapes is present but m() returns null, this NullPointerException is thrown
                // instead of a JsonException.
                val shapes = shapesValue.m()
                    ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonList")
                primary = shapes.map {
                    com.bumptech.glide.d_2.z(
                        it
                    )
                }
                secondary = json.b("icon")?.let { ps.d_2.q(it) }
            }

            11 -> {
                val selectedValue = json.b("selected")
                    ?: throw JsonException("Missing required field: 'selected'")
                // Selected and unselected are both parsed as kind 10 holders, so each nested map
                // needs its own shapes field.
                primary = TypedHolder(
                    10,
                    selectedValue.n()
                        ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")
                )

                val unselectedValue = json.b("unselected")
                    ?: throw JsonException("Missing required field: 'unselected'")
                secondary = TypedHolder(
                    10,
                    unselectedValue.n()
                        ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")
                )
            }

            18 -> {
                // Kind 18: colour and corner radius are both optional and stay null when absent.
                primary = json.b("color")?.let { p30.n_2.l(it) }

                secondary = json.b("corner_radius")?.getFloat(0.0f)
            }

            19 -> {
                primary = json.b("color")?.let { p30.n_2.l(it) }

                // Style entries that fail to parse are logged and dropped, and only UNDERLINE
                // entries survive, so the list is null when the field is absent and otherwise
                // holds only UNDERLINE values.
                secondary = p40.d_2.A("styles", json)
                    ?.mapNotNull {
                        try {
                            y10.n3_2.Companion.a(it)
                        } catch (ex: JsonException) {
                            UALog.w("Failed to parse anchor styles: ${ex.message}")
                            null
                        }
                    }
                    ?.filter { it == y10.n3_2.UNDERLINE }
            }

            20 -> {
                // Kind 20 nests an optional anchor (kind 19) and an optional highlight (kind 18).
                primary = p40.d_2.B("anchor", json)?.let { TypedHolder(19, it) }

                secondary = p40.d_2.B("highlight", json)?.let { TypedHolder(18, it) }
            }

            21 -> {
                // Kind 21 pairs the optional disabled flag with an optional appearance parsed as
                // kind 20.
                primary = json.b("disabled")?.getBoolean(false)

                secondary = p40.d_2.B("appearance", json)?.let { TypedHolder(20, it) }
            }

            else -> {
                // Else schema: each background_color and border element becomes a w10.n3_2 paired
                // with s9.j(26) or s9.j(27), and an absent field leaves null.
                primary =
                    p40.d_2.A("background_color", json)?.map {
                        w10.n3_2(
                            it,
                            s9.j(
                                26
                            )
                        )
                    }

                secondary = p40.d_2.A("border", json)?.map {
                    w10.n3_2(
                        it,
                        s9.j(
                            27
                        )
                    )
                }
            }
        }
    }

    /**
     * Kinds without JSON: 23, 24 and 27 get their own contents, and every other kind gets two new
     * i40.a_2 instances.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            23 -> {
                // Both slots refer to the same immutable empty list.
                primary = Collections.EMPTY_LIST
                secondary = primary
            }

            24 -> {
                // Two separate maps, each keeping insertion order.
                primary = LinkedHashMap<Any?, Any?>()
                secondary = LinkedHashMap<Any?, Any?>()
            }

            27 -> {
                // Kind 27 builds a client info record: the env map is stored in primary, and the
                // JSON of name, version and env goes into secondary as Base64.
                val str = "3.13.0"

                TextUtils.isEmpty("Auth0.Android")
                TextUtils.isEmpty("3.13.0")
                val hashMap = hashMapOf<String, Any?>()
                val hashMap1 = HashMap<String, String?>()
                // The platform SDK level is stored as decimal text.
                hashMap1.put("android", Build.VERSION.SDK_INT.toString())
                if (!TextUtils.isEmpty(null)) {
                    hashMap1.put("auth0.android", null)
                }
                // The read-only view is shared by primary and the serialized env field.
                val unmodifiableMap = Collections.unmodifiableMap(hashMap1)
                primary = unmodifiableMap
                hashMap["name"] = "Auth0.Android"
                hashMap["version"] = str
                hashMap["env"] = unmodifiableMap
                val json: String = com.auth0.android.request.internal.d_2.a.toJson(hashMap)
                // Encoding as UTF-8 first makes the Base64 text independent of the platform's
                // default charset.
                val bytes: ByteArray = json.toByteArray(StandardCharsets.UTF_8)
                // URL-safe, unwrapped Base64 of the client info JSON
                secondary = String(Base64.encode(bytes, 10), StandardCharsets.UTF_8)
            }

            else -> {
                primary = i40.a_2()
                secondary = i40.a_2()
            }
        }
    }

    /**
     * Despite its name, this centres both the title and the description.
     */
    fun resetPadding() {
        val config = primary as DialogConfig
        config.titleGravity = Gravity.CENTER
        config.descriptionGravity = Gravity.CENTER
    }

    fun addButton(
        title: String, style: ButtonStyle?,
        contentDescription: String?, listener: View.OnClickListener?
    ) {
        (primary as DialogConfig).let {
            // Buttons are keyed by title, so adding the same title again replaces the earlier
            // button.
            it.buttons[title] = DialogButton(listener, style, contentDescription)
        }
    }

    fun build(): ActionDialogFragment {
        // The config is attached by reference, so setters called after build still change the
        // fragment's config, and every call returns the same fragment.
        return (secondary as ActionDialogFragment).also {
            it.config = primary as DialogConfig?
        }
    }

    /**
     * Kind 5 snaps a list: each item not excluded by d2.h0_2.c yields a distance equal to its
     * offset minus snapPosition.a of viewport, item size and paddings. lowerBound keeps the
     * largest distance at or below zero and upperBound the smallest at or above zero. For example,
     * distances -120, -30, 40 and 200 give -30 and 40.
     */
    override fun g(velocity: Float): Float = when (kind) {
        5 -> {
            val listState = primary as b2.x_2
            val items = listState.h().k as List<b2.q_2>
            val snapPosition = secondary as w1.n_2
            val size = items.size
            var lowerBound = Float.NEGATIVE_INFINITY
            var upperBound = Float.POSITIVE_INFINITY
            var index = 0
            while (index < size) {
                val item = items[index]
                val header = item as? d2.h0_2
                if (header == null || !header.c()) {
                    val viewportSize = ps.d_2.C(listState.h())
                    val beforePadding = -listState.h().l
                    val afterPadding = listState.h().p
                    val itemSize = item.m
                    val itemOffset = item.l
                    listState.h().n
                    val distance = itemOffset.toFloat() -
                        snapPosition.a(viewportSize, itemSize, beforePadding, afterPadding)
                    if (distance <= 0.0f && distance > lowerBound) {
                        lowerBound = distance
                    }
                    if (distance >= 0.0f && distance < upperBound) {
                        upperBound = distance
                    }
                }
                index++
            }
            val density = (listState.f.value as b2.p_2).i
            // Speeds below the threshold from density.a0 choose direction 0, and otherwise
            // positive velocity gives 1 and negative gives 2.
            val direction = if (Math.abs(velocity) < density.a0(w1.k_2.a_3)) 0 else if (velocity > 0.0f) 1 else 2
            when (direction) {
                // Slow fling picks the nearer bound: with -30 and 40, |40| > |-30| keeps -30. A
                // positive fling takes the upper bound and a negative one keeps the lower.
                0 -> if (Math.abs(upperBound) <= Math.abs(lowerBound)) {
                    lowerBound = upperBound
                }
                1 -> lowerBound = upperBound
                2 -> {}
                else -> lowerBound = 0.0f
            }
            // A bound with no item on its side stays infinite, so the result falls back to 0.
            if (lowerBound != Float.POSITIVE_INFINITY && lowerBound != Float.NEGATIVE_INFINITY) lowerBound else 0.0f
        }

        else -> {
            // Pager branch: every page uses the same page size, and only page offsets differ.
            val pagerState = primary as e2.b0_2
            val snapPosition = pagerState.l().n
            val pages = pagerState.l().a
            val size = pages.size
            var upperBound = Float.POSITIVE_INFINITY
            var lowerBound = Float.NEGATIVE_INFINITY
            var index = 0
            while (index < size) {
                val page = pages[index] as e2.f_2
                val viewportSize = b0.c_2.A(pagerState.l())
                val beforePadding = -pagerState.l().f
                val afterPadding = pagerState.l().d
                val pageSize = pagerState.l().b
                val pageOffset = page.j
                pagerState.m()
                val distance = pageOffset.toFloat() -
                    snapPosition.a(viewportSize, pageSize, beforePadding, afterPadding)
                if (distance <= 0.0f && distance > lowerBound) {
                    lowerBound = distance
                }
                if (distance >= 0.0f && distance < upperBound) {
                    upperBound = distance
                }
                index++
            }
            // If pages lie on only one side, the found bound is copied to the other, so both are
            // finite whenever any page exists.
            if (lowerBound == Float.NEGATIVE_INFINITY) {
                lowerBound = upperBound
            }
            if (upperBound == Float.POSITIVE_INFINITY) {
                upperBound = lowerBound
            }
            // When d() is false, both bounds become 0 if ps.e_2.H holds for this velocity;
            // otherwise only the upper bound does.
            if (!pagerState.d()) {
                if (ps.e_2.H(pagerState, velocity)) {
                    lowerBound = 0.0f
                    upperBound = 0.0f
                } else {
                    upperBound = 0.0f
                }
            }
            // When c() is false, the lower bound becomes 0, and the upper bound does too unless
            // ps.e_2.H holds.
            if (!pagerState.c()) {
                val matchesDirection = ps.e_2.H(pagerState, velocity)
                lowerBound = 0.0f
                if (!matchesDirection) {
                    upperBound = 0.0f
                }
            }
            // The selector is called with velocity, lower and upper, and its result is expected to
            // equal one of the bounds or 0; any other value passes the message to y1.a_2.c.
            val finalOffset = (secondary as (Float, Float, Float) -> Float).invoke(
                velocity,
                lowerBound,
                upperBound
            )
            if (finalOffset != lowerBound && finalOffset != upperBound && finalOffset != 0.0f) {
                y1.a_2.c("Final Snapping Offset Should Be one of $lowerBound, $upperBound or 0.0")
            }
            if (finalOffset != Float.POSITIVE_INFINITY && finalOffset != Float.NEGATIVE_INFINITY) finalOffset else 0.0f
        }
    }

    /**
     * Kind 5 shrinks the fling by the average item size, keeps the sign and floors at zero. For
     * example, offset -500 with items of 100, 140 and 180 gives an average of 140 by integer
     * division and a result of -360. An empty list leaves the offset unchanged.
     */
    override fun f(velocity: Float, offset: Float): Float = when (kind) {
        5 -> {
            val absOffset = Math.abs(offset)
            val layoutInfo = (primary as b2.x_2).h()
            val items = layoutInfo.k as List<b2.q_2>
            var averageSize = 0
            if (!items.isEmpty()) {
                val size = items.size
                for (item in items) {
                    averageSize += item.m
                }
                averageSize /= size
            }
            val remaining = absOffset - averageSize
            val clamped = if (remaining < 0.0f) 0.0f else remaining
            Math.signum(offset) * clamped
        }

        else -> {
            val pagerState = primary as e2.b0_2
            val pageSize = pagerState.n()
            val layoutState = pagerState.p
            // One step is the page size plus the spacing field c of the layout value.
            val pageSizeWithSpacing = (layoutState.value as e2.s_2).c + pageSize
            var approachOffset = 0.0f
            // A zero step returns 0, which avoids dividing by it below.
            if (pageSizeWithSpacing != 0) {
                // A negative velocity counts from page e + 1, a positive one from page e.
                val startPage = if (velocity < 0.0f) pagerState.e + 1 else pagerState.e
                val targetPage = (offset / pageSizeWithSpacing).toInt() + startPage
                val boundedTarget = pr.a_2.p(targetPage, 0, pagerState.m())
                pagerState.n()
                (layoutState.value as e2.s_2).c
                val start = startPage.toLong()
                val lowerPage = start - 1
                val upperPage = start + 1
                // The target passes through pr.a_2.p twice, bounded by start ± 1 and then by 0 and
                // m(). Then |pages from start| × step minus one step, floored at 0, is signed by
                // velocity: two pages away with a 1000 step gives 1000.
                val distance = Math.abs(
                    (pr.a_2.p(
                        pr.a_2.p(
                            boundedTarget,
                            (if (lowerPage < 0L) 0L else lowerPage).toInt(),
                            (if (upperPage > 2147483647L) 2147483647L else upperPage).toInt()
                        ),
                        0, pagerState.m()
                    ) - startPage) * pageSizeWithSpacing
                ) - pageSizeWithSpacing
                val clamped = if (distance >= 0) distance else 0
                approachOffset = if (clamped == 0) clamped.toFloat() else Math.signum(velocity) * clamped
            }
            approachOffset
        }
    }

    /**
     * Kind 26: the call only posts the ha.k_2 task to the executor's a and does not run it on the
     * caller's thread.
     */
    fun startWork(workSpecId: z9.i_2, code: Int) {
        val executor = secondary as ia.a_2
        executor.a.execute(ha.k_2(primary as z9.d_2, workSpecId, false, code))
    }

    fun getWorkInfo(id: ga.i_2): z9.i_2 {
        synchronized(secondary!!) {
            return (primary as v30.c_2).i(id)
        }
    }

    fun removeWork(id: ga.i_2): z9.i_2? {
        synchronized(secondary!!) {
            return (primary as v30.c_2).j(id)
        }
    }

    fun contains(id: ga.i_2): Boolean {
        synchronized(secondary!!) {
            return (primary as v30.c_2).a.containsKey(id)
        }
    }

    /**
     * Kind 4: releases the SurfaceTexture in primary, then clears the owner's j if it is set.
     */
    override fun onSuccess(result: Any?) {
        q6.f_2.g(
            (result as b0.i_2).a != 3,
            "Unexpected result from SurfaceRequest. Surface was provided twice."
        )
        yb.b_2.y("TextureViewImpl", "SurfaceTexture about to manually be destroyed")
        (primary as SurfaceTexture).release()
        val surfaceOwner = (secondary as w0.r_2).a
        if (surfaceOwner.j != null) {
            surfaceOwner.j = null
        }
    }

    /**
     * Any failure is rethrown as IllegalStateException with the original as cause.
     */
    override fun onFailure(e: Throwable) {
        throw IllegalStateException("SurfaceReleaseFuture did not complete nicely.", e)
    }

    /**
     * Kind 1: the first call reads and parses the stored remote config key under lock c and caches
     * it in d, and later calls return that cache. If parsing throws, nothing is cached and the
     * next call tries again.
     */
    fun getRemoteConfig(): j40.f_2 {
        val holder = secondary as ka.f_2
        synchronized(holder.c) {
            var config = holder.d as j40.f_2?
            if (config == null) {
                val json = (holder.b as i10.y_2).e("com.urbanairship.config.REMOTE_CONFIG_KEY")
                config = a.b_2.v(json.n())
                holder.d = config
            }
            return config
        }
    }

    /**
     * Kind 12: a fresh location replaces the cached one; a null fetch returns the last cached
     * value, which is null if none was ever fetched.
     */
    suspend fun fetchOrCache(): GeoLocation? {
        val location = (primary as LocationPermissionUseCase).getLocation() as GeoLocation?
        if (location == null) {
            return secondary as GeoLocation?
        }
        secondary = location
        return location
    }

    /**
     * Kind 13: only AuthException is mapped through AuthErrorMapper; any other exception
     * propagates unchanged.
     */
    suspend fun fetchTariffsV1(): ArrayList<*> {
        try {
            (secondary as TaggedHolder).let {
                return it.handleResponse((primary as TariffsApi).getAllTariffsV1(),
                    false) as ArrayList<*>
            }
        } catch (e: AuthException) {
            throw AuthErrorMapper.map(e)
        }
    }

    /**
     * Same flow as fetchTariffsV1, with the query passed to the tariffs and payment methods call.
     */
    suspend fun fetchAllTariffs(query: String): TariffsAndPaymentMethodsDto {
        try {
            (secondary as TaggedHolder).let {
                return it.handleResponse((primary as TariffsApi).getAllTariffsAndPaymentMethods(query), false) as TariffsAndPaymentMethodsDto
            }
        } catch (e: AuthException) {
            throw AuthErrorMapper.map(e)
        }
    }

    /**
     * Kind 3: fetches the document URL. On success the text is delivered on the main dispatcher.
     * On failure the error is reported and a local copy is delivered from the calling context
     * without switching dispatchers.
     */
    suspend fun loadContent(context: Context, service: AuthServiceAdapter): Unit {
        val documentsViewModel = secondary as DocumentsViewModel?
        val result = service.fetch((primary as LegalDocument).getUrl(context))
        if (result.value is ResultFailure) {
            ErrorReporter.report(result.exceptionOrNull() as ErrorInfo)
            documentsViewModel!!.setLoadState(LoadState.COMPLETED)
            val onContentLoaded = documentsViewModel.onContentLoaded
            val appContext = documentsViewModel.context
            val document = documentsViewModel.document
            // Falls back to the locally stored copy, seeding it from the bundled resource
            var content = ""
            val url = document.getUrl(appContext)
            val format = ExportFormat.TXT
            // fileName is used only in log messages.
            val fileName = com.google.android.gms.internal.icing.a_2.k(url, format.extension)
            try {
                val file = ps.d_2.s(appContext, document.getUrl(appContext), format)
                if (!file.exists()) {
                    val logger = x60.c_2.a
                    logger.f("No content file found for %s", fileName)
                    try {
                        // The bundled resource is copied only when createNewFile reports it
                        // created the file; otherwise content stays empty.
                        if (file.createNewFile()) {
                            content = ps.d_2.N(appContext, document.rawResId, format)
                            logger.f("Copying %s file into default location.", fileName)
                            p2.d_2.y(appContext, content, document)
                        }
                    } catch (e: Exception) {
                        x60.c_2.a.e(e, "Content file loading failed.")
                    }
                } else {
                    // An existing file is read as-is, and the bundled resource is not consulted.
                    content = ps.d_2.O(file)
                }
            } catch (e: Exception) {
                // Any file system failure is logged, and the empty content is delivered instead.
                x60.c_2.a.e(e, "Could not load content from file system. Using default text instead")
            }
            onContentLoaded(content, true)
            return
        }
        val text = result.value as String
        try {
            // Exceptions inside the main-thread block are logged and not rethrown, so the caller
            // never sees them.
            withContext(Dispatchers.Main) {
                documentsViewModel!!.setLoadState(LoadState.COMPLETED)

                documentsViewModel.onContentLoaded(text, true)
            }
        } catch (e: Exception) {
            x60.c_2.a.e(e, "Could not retrieve string from response.")
        }
    }
}
