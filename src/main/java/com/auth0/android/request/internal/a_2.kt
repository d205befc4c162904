/*
 * Holds several unrelated roles in one class, chosen by which constructor built the instance, and
 * every method casts the shared untyped fields to the types that constructor stored. The roles are
 * an HTTP request that maps failures to AuthenticationException, a camera provider that caches
 * camera info and binds use cases to lifecycle owners, a channel registrar that creates or updates
 * a stored channel id and publishes it through a state flow, and a view model parsed from JSON.
 * Calling a method on an instance built by a different constructor fails with ClassCastException
 * or NullPointerException. For channels, z chooses y (update) when a channel id is stored and o
 * (create) otherwise, and both end with t to choose between SUCCESS and NEEDS_UPDATE.
 */
package com.auth0.android.request.internal

import app.ui.be_2
import android.content.Context
import android.os.Trace
import app.order.ui.a0_2
import app.order.ui.f1_2
import app.order.ui.i2_2
import app.order.ui.o_2
import app.order.ui.p_2
import app.order.ui.v_2
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.dpop.DPoPException
import com.urbanairship.UALog
import com.urbanairship.json.JsonException
import f40.j
import app.dispatch5.b0_2
import app.dispatch5.c0_2
import app.dispatch5.d0_2
import app.dispatch5.d1_2
import app.dispatch5.h0_2
import app.dispatch5.j3_2
import app.dispatch5.t0_2
import app.dispatch5.z_2
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.Collections
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import l40.h_2
import app.telemetry.state.h1_2
import app.telemetry.state.i1_2
import app.flow7.i0_2
import app.flow7.m0_2
import app.flow7.o0_2
import app.flow7.p0_2
import app.flow7.s_2
import app.support3.e2_2
import app.support.bridge.i_2
import app.embedded.i3_2
import app.embedded.o3_2
import app.pager.n_2
import app.pager.u3_2
import app.pager.v3_2

/**
 * The i3_2 getters below read the fields that the JSON constructor fills, and return null for any
 * optional field that was absent.
 */
class a_2 : i3_2 {
    /**
     * Holds the request method, a lock object for the camera cache, the data store, or the parsed
     * type, depending on the constructor.
     */
    @JvmField
    var b: Any? = null

    /**
     * Holds the HTTP client, k0.j.c, the activity monitor, or the parsed border, depending on the
     * constructor.
     */
    @JvmField
    var c: Any? = null

    /**
     * Holds the result parser, the shared camera repository, the clock, or the parsed visibility.
     */
    @JvmField
    var d: Any? = null

    /**
     * This is the only val, so every constructor assigns it: request options, the camera info
     * cache, the channel id state flow, an empty map, or the parsed state triggers.
     */
    @JvmField
    val g: Any?

    @JvmField
    var h: Any? = null

    /**
     * Holds the URL, the channel client, the string value, or the parsed background colour.
     */
    @JvmField
    var a_3: Any? = null

    /**
     * Holds the error mapper, the privacy manager, or the parsed enabled list; the camera methods
     * read it as v_2, and the camera constructor leaves it null.
     */
    @JvmField
    var e: Any? = null

    /**
     * Holds the thread switcher or the parsed view overrides. The channel methods invoke it as a
     * payload provider, and when it is null, o and y return FAILED and t returns true.
     */
    @JvmField
    var f: Any? = null

    constructor(
        method: oy.b_2,
        url: String,
        client: xb.e_2,
        resultParser: xb.d_2,
        errorMapper: sb.b_2,
        threadSwitcher: b_2,
        dpop: vb.a_2
    ) {
        this.b = method
        a_3 = url
        c = client
        d = resultParser
        e = errorMapper
        f = threadSwitcher
        // Wraps the method in i_2, whose two maps f and g later fill before p sends the request.
        g = i_2(method)
        // Starts empty, and p iterates it before sending.
        h = ArrayList<Any?>()
    }

    constructor() {
        b = Any()
        c = k0.j.c
        // Creates the process-wide repository lazily under its class lock, so every camera
        // instance shares one repository.
        val repository = synchronized(v0.e_2.f) {
            if (v0.e_2.g == null) {
                v0.e_2.g = v0.e_2()
            }
            v0.e_2.g
        }
        d = repository
        // Caches h0.d_2 objects keyed by p_2, which combines the camera ids with the compatibility
        // id; see q.
        g = HashMap<Any?, Any?>()
        // Records each owner and camera key that i binds, so x can pass the whole set to the
        // repository.
        h = HashSet<Any?>()
    }

    constructor(context: Context, dataStore: i10.y_2, runtimeConfig: v20.b_2, privacyManager: i10.d0_2) {
        // The client receives the runtime config before runtimeConfig.a() is called.
        val client = f40.m_2(runtimeConfig, 4)
        val activityMonitor = w60.a_2.A(context)
        runtimeConfig.a()
        val clock = h_2.a
        this.b = dataStore
        a_3 = client
        c = activityMonitor
        d = clock
        e = privacyManager
        // b must already hold the data store, because r() reads it; the flow therefore starts with
        // the stored channel id, or null if none is stored.
        g = MutableStateFlow(r())
        // Exposes a read-only view of the same flow, which u updates.
        h = (g as MutableStateFlow<String?>).asStateFlow()
    }

    /**
     * Sets only the value and an empty map, and leaves the other fields null.
     */
    constructor(value: String) {
        this.a_3 = value
        g = HashMap<Any?, Any?>()
    }

    /**
     * Parses a view model from a JSON map. Missing required fields throw JsonException, and
     * missing optional fields leave their field null.
     */
    @Throws(JsonException::class)
    constructor(json: v30.e_2) {
        // 'type' is required and is read as a string through k().
        val typeJson = json.b("type") ?: throw JsonException("Missing required field: 'type'")
        val typeClass: KClass<*> = String::class
        val typeName: String = if (typeClass == String::class) {
            typeJson.k()
        } else if (typeClass == CharSequence::class) {
            typeJson.k()
        } else if (typeClass == Boolean::class) {
            typeJson.b(false) as String
        } else if (typeClass == Long::class) {
            typeJson.h(0L) as String
        } else if (typeClass == c50.z_2::class) {
            c50.z_2(typeJson.h(0L)) as String
        } else if (typeClass == Double::class) {
            typeJson.c(0.0) as String
        } else if (typeClass == Float::class) {
            typeJson.d(0.0f) as String
        } else if (typeClass == Int::class) {
            typeJson.e(0) as String
        } else if (typeClass == c50.w_2::class) {
            c50.w_2(typeJson.e(0)) as String
        } else if (typeClass == v30.b_2::class) {
            (typeJson.m() ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String
        } else if (typeClass == v30.e_2::class) {
            (typeJson.n() ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String
        } else if (typeClass == v30.m_2::class) {
            typeJson as String
        } else {
            throw JsonException("Invalid type 'String' for field 'type'")
        }
        // The type name is turned into the v3_2 that getType returns.
        b = u3_2.a(typeName)
        // The background colour, border and visibility are optional, and each is built only when
        // its key is present.
        a_3 = json.b("background_color")?.let { p30.n_2.l(it) }
        this.c = json.b("border")?.let { p30.c_2.r(it) }
        d = p40.d_2.B("visibility", json)?.let { o3_2(it) }
        // Each event handler entry and each enabled entry is converted one by one, so the
        // resulting lists keep the order of the JSON arrays.
        h = p40.d_2.A("event_handlers", json)?.map { y10.d0_2(it.q()) }
        e = p40.d_2.A("enabled", json)?.map { y10.z_2.a(it.s()) }
        f = p40.d_2.B("view_overrides", json)?.let { e2_2(8, it) }
        // Each state_triggers entry must be a map with 'identifier', 'trigger_when_state_matches'
        // and 'on_trigger', and each becomes an h1_2.
        g = p40.d_2.A("state_triggers", json)?.map { entry ->
            val triggerJson = entry.q()

            val identifierJson = triggerJson.b("identifier")
                ?: throw JsonException("Missing required field: 'identifier'")
            val identifierClass: KClass<*> = String::class
            val identifier: String = if (identifierClass == String::class) {
                identifierJson.k()
            } else if (identifierClass == CharSequence::class) {
                identifierJson.k()
            } else if (identifierClass == Boolean::class) {
                identifierJson.b(false) as String
            } else if (identifierClass == Long::class) {
                identifierJson.h(0L) as String
            } else if (identifierClass == c50.z_2::class) {
                c50.z_2(identifierJson.h(0L)) as String
            } else if (identifierClass == Double::class) {
                identifierJson.c(0.0) as String
            } else if (identifierClass == Float::class) {
                identifierJson.d(0.0f) as String
            } else if (identifierClass == Int::class) {
                identifierJson.e(0) as String
            } else if (identifierClass == c50.w_2::class) {
                c50.w_2(identifierJson.e(0)) as String
            } else if (identifierClass == v30.b_2::class) {
                (identifierJson.m() ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String
            } else if (identifierClass == v30.e_2::class) {
                (identifierJson.n() ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String
            } else if (identifierClass == v30.m_2::class) {
                identifierJson as String
            } else {
                throw JsonException("Invalid type 'String' for field 'identifier'")
            }

            // The match value stays a raw JSON value, because the target class is the JSON value
            // type itself, and p50.a_2.q then parses it.
            var matchesJson: v30.m_2? = triggerJson.b("trigger_when_state_matches")
                ?: throw JsonException("Missing required field: 'trigger_when_state_matches'")
            val matchesClass: KClass<*> = v30.m_2::class
            if (matchesClass == String::class) {
                matchesJson = matchesJson!!.k() as v30.m_2
            } else if (matchesClass == CharSequence::class) {
                matchesJson = matchesJson!!.k() as v30.m_2
            } else if (matchesClass == Boolean::class) {
                matchesJson = matchesJson!!.b(false) as v30.m_2
            } else if (matchesClass == Long::class) {
                matchesJson = matchesJson!!.h(0L) as v30.m_2
            } else if (matchesClass == c50.z_2::class) {
                matchesJson = c50.z_2(matchesJson!!.h(0L)) as v30.m_2
            } else if (matchesClass == Double::class) {
                matchesJson = matchesJson!!.c(0.0) as v30.m_2
            } else if (matchesClass == Float::class) {
                matchesJson = matchesJson!!.d(0.0f) as v30.m_2
            } else if (matchesClass == Int::class) {
                matchesJson = matchesJson!!.e(0) as v30.m_2
            } else if (matchesClass == c50.w_2::class) {
                matchesJson = c50.w_2(matchesJson!!.e(0)) as v30.m_2
            } else if (matchesClass == v30.b_2::class) {
                matchesJson = matchesJson!!.m() as v30.m_2?
            } else if (matchesClass == v30.e_2::class) {
                matchesJson = matchesJson!!.n() as v30.m_2?
            } else if (matchesClass != v30.m_2::class) {
                throw JsonException(
                    "Invalid type '" + v30.m_2::class.java.simpleName + "' for field 'trigger_when_state_matches'"
                )
            }
            val matchesPredicate = p50.a_2.q(matchesJson)
            // 'reset_when_state_matches' is optional, so q may receive null here.
            val resetPredicate = p50.a_2.q(triggerJson.b("reset_when_state_matches"))

            // 'on_trigger' must be a JSON map; if n() returns null, a NullPointerException is
            // thrown.
            val onTriggerValue = triggerJson.b("on_trigger")
                ?: throw JsonException("Missing required field: 'on_trigger'")
            val onTriggerClass: KClass<*> = v30.e_2::class
            val onTriggerJson: v30.e_2 = if (onTriggerClass == String::class) {
                onTriggerValue.k() as v30.e_2
            } else if (onTriggerClass == CharSequence::class) {
                onTriggerValue.k() as v30.e_2
            } else if (onTriggerClass == Boolean::class) {
                onTriggerValue.b(false) as v30.e_2
            } else if (onTriggerClass == Long::class) {
                onTriggerValue.h(0L) as v30.e_2
            } else if (onTriggerClass == c50.z_2::class) {
                c50.z_2(onTriggerValue.h(0L)) as v30.e_2
            } else if (onTriggerClass == Double::class) {
                onTriggerValue.c(0.0) as v30.e_2
            } else if (onTriggerClass == Float::class) {
                onTriggerValue.d(0.0f) as v30.e_2
            } else if (onTriggerClass == Int::class) {
                onTriggerValue.e(0) as v30.e_2
            } else if (onTriggerClass == c50.w_2::class) {
                c50.w_2(onTriggerValue.e(0)) as v30.e_2
            } else if (onTriggerClass == v30.b_2::class) {
                (onTriggerValue.m()
                    ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")) as v30.e_2
            } else if (onTriggerClass == v30.e_2::class) {
                onTriggerValue.n()
                    ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")
            } else if (onTriggerClass == v30.m_2::class) {
                onTriggerValue as v30.e_2
            } else {
                throw JsonException(
                    "Invalid type '" + v30.e_2::class.java.simpleName + "' for field 'on_trigger'"
                )
            }
            // Actions are optional, so i1_2 may receive a null list.
            val stateActions = p40.d_2.A("state_actions", onTriggerJson)?.map { p2.d_2.n(it.q()) }
            h1_2(identifier, matchesPredicate, resetPredicate, i1_2(stateActions))
        }
    }

    /**
     * Returns the enabled list parsed from 'enabled'.
     */
    override fun e(): List<*>? {
        return e as ArrayList<*>?
    }

    /**
     * Writes into the c map of the request options; a second call with the same name replaces the
     * earlier value.
     */
    fun f(name: String, value: String) {
        ((g as i_2).c as LinkedHashMap<String, String>)[name] = value
    }

    /**
     * Copies the input so the caller's map is never changed. 'scope' is first passed through
     * gu.b_2.P, and putAll overwrites any keys already set.
     */
    fun g(parameters: Map<String, String>) {
        val map = parameters.toMutableMap()
        if (parameters.containsKey("scope")) {
            map["scope"] = gu.b_2.P(parameters.getValue("scope"))
        }
        ((g as i_2).b as LinkedHashMap<String, String>).putAll(map)
    }

    /**
     * Returns the parsed type.
     */
    override fun getType(): v3_2? {
        return b as v3_2?
    }

    /**
     * Returns the parsed visibility.
     */
    override fun getVisibility(): o3_2? {
        return d as o3_2?
    }

    /**
     * Returns the parsed state triggers.
     */
    override fun h(): List<*>? {
        return g as ArrayList<*>?
    }

    /**
     * Returns the parsed border.
     */
    override fun k(): y10.i_2? {
        return c as y10.i_2?
    }

    /**
     * Returns the parsed event handlers.
     */
    override fun l(): List<*>? {
        return h as ArrayList<*>?
    }

    /**
     * Returns the parsed view overrides.
     */
    override fun m(): e2_2? {
        return f as e2_2?
    }

    /**
     * Returns the parsed background colour.
     */
    override fun n(): n_2? {
        return a_3 as n_2?
    }

    /**
     * Creates a new channel from the current payload.
     */
    suspend fun o(): p0_2 {
        // Returns FAILED without any network call when there is no provider or the provider yields
        // no payload.
        val payload = (f as be_2?)?.invoke() as m0_2? ?: return p0_2.FAILED
        val mode = u20.a0_2.a
        if (mode != mode) {
            throw NoWhenBranchMatchedException()
        }
        return v(payload)
    }

    /**
     * Runs the request on the calling thread. It returns the parsed body for 2xx responses and
     * throws AuthenticationException otherwise.
     */
    fun p(): Any? {
        val url = a_3 as String
        val options = g as i_2
        val errorAdapter = e as sb.b_2
        val interceptors = (h as ArrayList<*>).iterator()
        if (interceptors.hasNext()) {
            throw com.google.android.gms.internal.icing.a_2.f(interceptors)
        }
        // Transport and DPoP failures are wrapped by sb.b_2.a and rethrown, so callers see a
        // single exception type.
        val response: xb.f_2 = try {
            (c as xb.a_2).a(url, options)
        } catch (exception: DPoPException) {
            throw sb.b_2.a(exception)
        } catch (exception: IOException) {
            throw sb.b_2.a(exception)
        }
        val headers = response.c
        val statusCode = response.a
        // Decodes the body as UTF-8. use closes the reader on both the success path and the error
        // path.
        val reader = InputStreamReader(response.b, StandardCharsets.UTF_8)
        return reader.use {
            // Any status outside 200..299 is an error; for example, 199 and 404 both throw, while
            // 200 and 299 are parsed.
            if (statusCode < 200 || statusCode >= 300) {
                val error: AuthenticationException = try {
                    // When response.a() is true, the error adapter parses the body; otherwise the
                    // raw text goes into a plain error with a fixed code and the status.
                    if (response.a()) {
                        errorAdapter.b(statusCode, reader)
                    } else {
                        val body = w60.a_2.v(reader)
                        val plainError = AuthenticationException(
                            "An error occurred when trying to authenticate with the server.",
                            null as Throwable?
                        )
                        plainError.a = "a0.sdk.internal_error.plain"
                        plainError.b = body
                        plainError.c = statusCode
                        plainError
                    }
                } catch (exception: Exception) {
                    sb.b_2.a(exception)
                }
                throw error
            }
            // The success body is parsed together with the response headers, and any parse
            // exception is wrapped.
            try {
                (d as xb.d_2).k(reader, headers)
            } catch (exception: Exception) {
                throw sb.b_2.a(exception)
            }
        }
    }

    /**
     * Returns a cached h0.d_2 for the selected camera, inside a trace section that finally always
     * closes.
     */
    fun q(cameraSelector: b0.r_2): h0.d_2 {
        Trace.beginSection(b0.z_2.U("CX:getCameraInfo"))
        try {
            val cameraX = e as v_2?
            val cameraInfo: h0_2 = cameraSelector.c(cameraX!!.a_3.e()).p()
            // The extended config comes from the companion method a and supplies the compatibility
            // id used in the cache key.
            val extendedConfig = a_2.a(this, cameraSelector, cameraInfo)
            val cameraId = cameraInfo.d()
            val compatibilityId = (extendedConfig as c0_2).a
            val cameraIds = arrayListOf(cameraId)
            val key = p_2(cameraIds, compatibilityId)
            // Locks on b so that concurrent callers build at most one h0.d_2 per key and then
            // share it.
            val info = synchronized(b!!) {
                var cached = (g as HashMap<Any?, Any?>).get(key)
                if (cached == null) {
                    cached = h0.d_2(cameraInfo, extendedConfig)
                    (g as HashMap<Any?, Any?>).put(key, cached)
                }
                cached
            }
            return info as h0.d_2
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Returns the stored channel id, or null if none is stored.
     */
    fun r(): String? {
        return (b as i10.y_2).h("com.urbanairship.push.CHANNEL_ID", null)
    }

    /**
     * Returns the last registration info, or null when the info is missing or its JSON cannot be
     * parsed.
     */
    fun s(): o0_2? {
        val json = (b as i10.y_2).j("com.urbanairship.channel.LAST_CHANNEL_REGISTRATION_INFO") ?: return null
        return try {
            o0_2(json.q())
        } catch (exception: JsonException) {
            null
        }
    }

    /**
     * Returns true when the channel needs no further update: false with no channel id, true with
     * no payload, and otherwise the opposite of w.
     */
    suspend fun t(): Boolean {
        val channelId = r() ?: return false
        val payload = (f as be_2?)?.invoke() as m0_2? ?: return true
        return !w(payload, s(), (a_3 as f40.m_2).c(channelId).toString())
    }

    /**
     * Handles a create response. It stores the id and registration info, emits the id, and then
     * decides between SUCCESS and NEEDS_UPDATE.
     */
    suspend fun u(response: c30.r_2, payload: m0_2?, updateLastPayload: Boolean): p0_2 {
        val dataStore = this.b as i10.y_2
        val value = response.b
        // On failure, SUCCESS is returned only when c() is false, the status is not 429 and e is
        // null; for example, a 429 gives FAILED.
        if (!response.d() || value == null) {
            if (!response.c()) {
                val status = response.a
                if ((status == null || status != 429) && response.e == null) {
                    return p0_2.SUCCESS
                }
            }
            return p0_2.FAILED
        }
        UALog.i(null, j(response, 3))
        val channelResponse = value as s_2
        val channelId = channelResponse.a
        // The id must be stored before t() runs, because t reads it back through r().
        dataStore.m("com.urbanairship.push.CHANNEL_ID", channelId)
        if (updateLastPayload) {
            val now = System.currentTimeMillis()
            val lastFullUploadMillis = System.currentTimeMillis()
            dataStore.n(
                "com.urbanairship.channel.LAST_CHANNEL_REGISTRATION_INFO",
                o0_2(now, lastFullUploadMillis, payload, channelResponse.b)
            )
        }
        (g as MutableStateFlow<String?>).tryEmit(channelId)
        // t() compares the current payload with the stored info, so a payload that changed during
        // the request yields NEEDS_UPDATE.
        return if (t()) p0_2.SUCCESS else p0_2.NEEDS_UPDATE
    }

    /**
     * Sends the create request, and u then records the payload as the last full upload.
     */
    suspend fun v(payload: m0_2?): p0_2 {
        val response = (a_3 as f40.m_2).b(payload) as c30.r_2
        UALog.i(null, j(response, 4))
        return u(response, payload, true)
    }

    /**
     * Returns true when an update must be sent: when info is null, when the location has changed,
     * or when the payload differs from the last one.
     */
    fun w(payload: m0_2, info: o0_2?, location: String): Boolean {
        if (info != null && info.d == location) {
            // The age check applies only when the privacy manager's c(false) is true. Example:
            // with g true, an elapsed time of 90,000,000 ms exceeds one day and forces an update.
            if ((e as i10.d0_2).c(false)) {
                val elapsed = System.currentTimeMillis() - info.a
                // Clock went backwards, or more than a day (86400000 ms) has passed
                if (elapsed < 0L || (this.c as g20.e_2).g && elapsed > 86400000L) {
                    return true
                }
            }
            // Otherwise an update is needed only when the payload does not match the last uploaded
            // one.
            return !payload.a(info.c, false)
        }
        return true
    }

    /**
     * Unbinds every use case. It resets the operating mode to 0 through c, then asks the
     * repository to unbind the keys recorded in h.
     */
    fun x() {
        Trace.beginSection(b0.z_2.U("CX:unbindAll"))
        try {
            i0.f_2.b()
            a_2.c(this, 0)
            (d as v0.e_2).i(h as HashSet<Any?>)
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Updates an existing channel, sending either the full payload, only the changed fields, or
     * nothing at all.
     */
    suspend fun y(channelId: String): p0_2 {
        val dataStore = this.b as i10.y_2
        val client = this.a_3 as f40.m_2
        // With no payload provider, or with no payload from it, the update fails at once.
        val fullPayload = (f as be_2?)?.invoke() as m0_2? ?: return p0_2.FAILED
        val lastInfo = s()
        val payload: m0_2? = if (lastInfo == null) {
            fullPayload
        } else {
            val location = client.c(channelId).toString()
            val lastFullUpload = lastInfo.b
            // A full upload is sent when the location has changed, when no full upload time is
            // stored, or when the last one was more than one day ago; for example, 25 hours ago
            // qualifies.
            if (location != lastInfo.d || lastFullUpload == null ||
                System.currentTimeMillis() - lastFullUpload > 86400000L
            ) {
                fullPayload
            } else if (w(fullPayload, lastInfo, location)) {
                val last = lastInfo.c
                if (last == null) {
                    fullPayload
                } else {
                    // Only send what changed since the last uploaded payload
                    val lastTags = last.f
                    // Starts from a copy of every field of the full payload, with h cleared, and
                    // then blanks the fields that are unchanged.
                    val builder = i0_2()
                    builder.a = fullPayload.a
                    builder.b = fullPayload.b
                    builder.c = fullPayload.c
                    builder.d = fullPayload.d
                    builder.e = fullPayload.e
                    builder.f = fullPayload.f
                    builder.g = fullPayload.g
                    builder.i = fullPayload.j
                    builder.j = fullPayload.o
                    builder.k = fullPayload.p
                    builder.l = fullPayload.t
                    builder.m = fullPayload.v
                    builder.n = fullPayload.X
                    builder.o = fullPayload.Y
                    builder.p = fullPayload.Z
                    builder.q = fullPayload.j0
                    builder.r = fullPayload.k0
                    builder.s = fullPayload.l0
                    builder.t = fullPayload.m0
                    builder.h = null
                    // When both payloads carry tags: equal tags are dropped entirely, and
                    // different tags are stored in g as the change computed by fullPayload.b. If
                    // that fails, it is logged and g keeps the copied value.
                    if (last.e && fullPayload.e && lastTags != null) {
                        if (lastTags == fullPayload.f) {
                            builder.e = false
                            builder.f = null
                        } else {
                            try {
                                builder.g = fullPayload.b(lastTags)
                            } catch (exception: JsonException) {
                                UALog.d(exception, "ChannelRegistrationPayload - Failed to wrap tag changes to JsonMap")
                            }
                        }
                    }
                    // The fields equal to the last upload are nulled only when k0 is null or
                    // unchanged; when k0 has changed, they are all sent.
                    if (fullPayload.k0 == null || fullPayload.k0 == last.k0) {
                        if (last.p == fullPayload.p) {
                            builder.k = null
                        }
                        if (last.o == fullPayload.o) {
                            builder.j = null
                        }
                        if (last.j == fullPayload.j) {
                            builder.i = null
                        }
                        if (last.t == fullPayload.t) {
                            builder.l = null
                        }
                        if (last.v == fullPayload.v) {
                            builder.m = null
                        }
                        if (last.X == fullPayload.X) {
                            builder.n = null
                        }
                        if (last.Y == fullPayload.Y) {
                            builder.o = null
                        }
                        if (last.Z == fullPayload.Z) {
                            builder.p = null
                        }
                    }
                    if (fullPayload.m0 !== last.m0) {
                        builder.t = fullPayload.m0
                    }
                    m0_2(builder)
                }
            } else {
                null
            }
        }
        if (payload == null) {
            UALog.v(null, u20.b0_2(0))
            return p0_2.SUCCESS
        }
        val response = client.s(channelId, payload) as c30.r_2
        UALog.i(null, j(response, 5))
        // The time is refreshed only when the full payload was sent; after a partial upload, the
        // earlier full upload time is carried forward.
        val lastFullUploadMillis: Long? = if (fullPayload == payload) {
            System.currentTimeMillis()
        } else {
            s()?.b
        }
        val status = response.a
        val value = response.b
        if (!response.d() || value == null) {
            // Failures other than 409 follow the same SUCCESS or FAILED rule as u.
            if (status != 409) {
                return if (!response.c() && status != 429 && response.e == null) p0_2.SUCCESS else p0_2.FAILED
            }
            // Conflict: forget the stored channel and create a new one
            UALog.d(null, u20.b0_2(2))
            // Both keys must be cleared before o(), so that later calls to z take the create path.
            dataStore.n("com.urbanairship.channel.LAST_CHANNEL_REGISTRATION_INFO", null)
            dataStore.m("com.urbanairship.push.CHANNEL_ID", null)
            return o()
        }
        UALog.i(null, u20.b0_2(1))
        val now = System.currentTimeMillis()
        // Stores the full payload rather than the partial one, so the next comparison covers every
        // field.
        dataStore.n(
            "com.urbanairship.channel.LAST_CHANNEL_REGISTRATION_INFO",
            o0_2(now, lastFullUploadMillis, fullPayload, (value as s_2).b)
        )
        return if (t()) p0_2.SUCCESS else p0_2.NEEDS_UPDATE
    }

    /**
     * Updates when a channel id is stored and creates a channel otherwise.
     */
    suspend fun z(): p0_2 {
        return r()?.let { y(it) } ?: o()
    }

    companion object {
        @JvmStatic
        fun a(provider: a_2, cameraSelector: b0.r_2, cameraInfo: h0_2): z_2 {
            var extendedConfig: z_2? = null
            for (next in cameraSelector.a) {
                // Every filter in the selector must be an o_2, or the cast throws
                // ClassCastException.
                next as o_2
                val id = o_2.a
                if (id != id) {
                    synchronized(d1_2.a) {
                        d1_2.b.get(id) as b0_2?
                    }
                    val context = provider.f as Context?
                    val config = b0_2.a(cameraInfo, context!!) ?: continue
                    if (extendedConfig != null) {
                        // At most one extended config can be applied; a second one throws.
                        throw IllegalArgumentException("Cannot apply multiple extended camera configs at the same time.")
                    }
                    extendedConfig = config
                }
            }
            // Falls back to d0_2.a when no filter supplies a config.
            return extendedConfig ?: d0_2.a
        }

        @JvmStatic
        fun c(provider: a_2, cameraOperatingMode: Int) {
            // Does nothing when no CameraX instance is set.
            val cameraX = provider.e as v_2? ?: return
            val cameraFactory = cameraX.g ?: throw IllegalStateException("CameraX not initialized yet.")
            val coordinator = cameraFactory.b
            var previousMode = 0
            var listeners = ArrayList<Any?>()
            synchronized(coordinator.a) {
                previousMode = coordinator.g
                // Setting the same mode again returns early, and no listener is notified.
                if (cameraOperatingMode == previousMode) {
                    return
                }
                coordinator.g = cameraOperatingMode
                // Copies the listeners while holding the lock, so their callbacks run outside the
                // coordinator lock.
                listeners = ArrayList<Any?>(coordinator.c)
                // Leaving mode 2 clears the coordinator's f collection.
                if (previousMode == 2 && cameraOperatingMode != 2) {
                    coordinator.f.clear()
                }
            }
            for (next in listeners) {
                val listener = next as t0_2
                synchronized(listener.b) {
                    // Mode 2 maps to 2 and every other mode maps to 1. Example: going from 0 to 1
                    // sets 1 without calling b(), while going from 1 to 2 sets 2 and calls b().
                    listener.c = if (cameraOperatingMode == 2) 2 else 1
                    val entering = previousMode != 2 && cameraOperatingMode == 2
                    val leaving = previousMode == 2 && cameraOperatingMode != 2
                    if (entering || leaving) {
                        listener.b()
                    }
                }
            }
        }

        /**
         * Binds a group of use cases to a lifecycle owner. It reuses or creates that owner's
         * camera and records the key for x.
         */
        @JvmStatic
        fun i(
            provider: a_2,
            lifecycleOwner: androidx.lifecycle.d0_2,
            cameraSelector: b0.r_2,
            useCaseGroup: f1_2
        ): v0.b_2? {
            val defaultConfig = a0_2.d
            Trace.beginSection(b0.z_2.U("CX:bindToLifecycle-internal"))
            var lifecycleCamera: v0.b_2?
            try {
                i0.f_2.b()
                val cameraX = provider.e as v_2?
                val camera = cameraSelector.c(cameraX!!.a_3.e())
                camera.o(true)
                // Uses the q cache, so repeated binds of the same selector reuse one h0.d_2.
                val cameraInfo = provider.q(cameraSelector)
                val compatibilityId = (cameraInfo.c as c0_2).a
                val cameraIds = arrayListOf(cameraInfo.a.d())
                val cameraIdentifier = p_2(cameraIds, compatibilityId)
                val repository = provider.d as v0.e_2
                lifecycleCamera = synchronized(repository.a) {
                    // Owners are keyed by identity hash together with the camera identifier, so
                    // two equal but distinct owners get separate cameras.
                    repository.b.get(v0.a_2(System.identityHashCode(lifecycleOwner), cameraIdentifier)) as v0.b_2?
                }
                val allRepository = provider.d as v0.e_2
                val lifecycleCameras = synchronized(allRepository.a) {
                    Collections.unmodifiableCollection(allRepository.b.values)
                }
                // Rejects any use case that is already bound to a camera owned by a different
                // lifecycle owner.
                for (useCase in useCaseGroup.e as List<i2_2>) {
                    for (next in lifecycleCameras) {
                        val candidate = next as v0.b_2
                        val contains = synchronized(candidate.a) {
                            (candidate.c.A() as ArrayList<*>).contains(useCase)
                        }
                        if (contains && candidate.q() != lifecycleOwner) {
                            throw IllegalStateException(
                                String.format("Use case %s already bound to a different lifecycle.", useCase)
                            )
                        }
                    }
                }
                // The camera is created only on the first bind for this owner and camera, with the
                // default config passed twice.
                if (lifecycleCamera == null) {
                    val createRepository = provider.d as v0.e_2
                    val createCameraX = provider.e as v_2?
                    val components = createCameraX!!.k ?: throw IllegalStateException("CameraX not initialized yet.")
                    lifecycleCamera = createRepository.b(
                        lifecycleOwner,
                        l0.f_2(
                            camera,
                            null,
                            cameraInfo,
                            null,
                            defaultConfig,
                            defaultConfig,
                            components.c as z.a_2,
                            components.e as ge.k_2,
                            components.d as j3_2
                        )
                    )
                }
                // An empty group can still create the camera, but it binds nothing and records no
                // key.
                if (!useCaseGroup.e.isEmpty()) {
                    val bindRepository = provider.d as v0.e_2
                    val bindCameraX = provider.e as v_2?
                    val cameraFactory = bindCameraX!!.g ?: throw IllegalStateException("CameraX not initialized yet.")
                    bindRepository.a(lifecycleCamera, useCaseGroup, cameraFactory.b)
                    (provider.h as HashSet<Any?>).add(v0.a_2(System.identityHashCode(lifecycleOwner), cameraIdentifier))
                }
            } finally {
                Trace.endSection()
            }
            return lifecycleCamera
        }
    }
}
