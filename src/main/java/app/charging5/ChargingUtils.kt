/*
 * Gathers helpers behind one class whose integer type switches the behaviour of a few methods:
 * mapping charging-location data into marker, availability and enum values, plus text editing, TLS
 * protocol and socket helpers, preference summaries, profile-install logging and user session
 * calls. Location and point DTOs are parsed into enums with UNKNOWN fallbacks, and real-time point
 * records are reduced to a single availability status. User calls (login, logout, token, email
 * check) all go through loadUser, which runs a UserLoadTask on the IO dispatcher and returns a
 * Result. Only provideSummary, onDiagnostic and onResult read type; a value of 5 selects the
 * edit-text summary and 28 silences logging.
 */
package app.charging5

import accounts.EmailLookup
import app.analytics.AnalyticsParam
import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import app.analytics.TrackingUtils
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.util.Log
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.navstate.AnnotatedText
import applog.AppLog
import bitmaps.BitmapStore
import buffers.ByteBuffer2
import app.charging.AvailablePoints
import chargingmodel.ChargingAvailability
import app.charging.NoneStatus
import app.charging.Provider2
import app.charging.OutOfServiceStatus
import app.charging.ParkingFeature
import app.charging.PaymentMethod
import chargingmodel.PlugType
import app.charging.PoiCategory
import app.charging.UnknownAvailability
import app.charging.UnknownStatus
import com.bravara.ev.R
import com.bravara.lib.data.charginglocation.dto.point.ChargingPointRealTimeDataDto
import com.bravara.lib.data.charginglocation.dto.point.ChargingPointStaticDataDto
import app.connection.ConnectionState
import converters.Converter
import converters.ConverterFactory
import converters.ConverterSource
import converters.ImageUrl
import converters.PlatformAdapter
import decoding.DecodeListener
import inputedit.EditableDeleter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.chargingstations.model.ChargingOperator
import locations.ChargingStatus
import app.chargingstations.model.Location2
import login.LoginClient
import mapping.Mapper
import app.map.marker.ClusterMarker
import app.map.marker.MarkerIcon
import app.map.marker.MarkerKind
import masking.MaskedText
import okhttp3.Protocol
import app.charging.mapping.BarrierTypeParser
import app.charging.mapping.ConnectorTypeParser
import app.charging.mapping.MobilityCardMapper
import app.charging.mapping.PlaceTypeMapper
import app.sellator.SimplePlugInfo
import profiles.UserProfile
import profiling.DiagnosticsListener
import session.SessionStore
import sockets.OpenSslSocketAdapter
import sockets.SocketAdapter
import sockets.SocketAdapterFactory
import app.navstate.SpanRangeEntry
import app.editing.FormattedOutput
import app.editing.OffsetMapper
import app.editing.TextFormatter
import userload.UserLoadTask
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import javax.net.ssl.SSLSocket

/**
 * One class serves many interfaces, and type chooses the branch in provideSummary (5 means an
 * EditTextPreference, any other value a ListPreference) and in the two profile-install callbacks
 * (28 suppresses logging).
 */
class ChargingUtils(@JvmField val type: Int) :
    PlatformAdapter,
    Mapper,
    TextFormatter,
    OffsetMapper,
    DecodeListener,
    SocketAdapterFactory,
    DiagnosticsListener {

    /**
     * The four mapper arguments are not kept, so this constructor only produces an instance with
     * type 2.
     */
    constructor(
        mobilityCardMapper: MobilityCardMapper,
        connectorTypeParser: ConnectorTypeParser,
        placeTypeMapper: PlaceTypeMapper,
        barrierTypeParser: BarrierTypeParser,
    ) : this(2)

    companion object {
        // Holds an instance shared through the companion; nothing in this class assigns or reads
        // these three fields.
        @JvmField
        var primaryInstance: ChargingUtils? = null

        @JvmField
        var secondaryInstance: ChargingUtils? = null

        @JvmField
        var tertiaryInstance: ChargingUtils? = null

        // Deletes the text around a collapsed cursor, but only when at least one SpanRangeEntry
        // lies in that range; the range then grows to cover every such span, and the deletion is
        // wrapped in one batch edit. Returns false without changing anything for null text,
        // negative lengths, a missing or non-collapsed selection, a broken surrogate pair, or no
        // matching span.
        @JvmStatic
        fun handleDeleteSurroundingText(
            deleterContext: EditableDeleter,
            text: Editable?,
            hardMinGuidanceLength: Int,
            hardGuidanceLength: Int,
            respectEmpirical: Boolean,
        ): Boolean {
            if (text == null || hardMinGuidanceLength < 0 || hardGuidanceLength < 0) {
                return false
            }
            val selectionStart = Selection.getSelectionStart(text)
            val selectionEnd = Selection.getSelectionEnd(text)
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }
            var start: Int
            var end: Int
            // With respectEmpirical the two lengths count code points rather than chars, so an
            // emoji made of two chars counts as one step.
            if (respectEmpirical) {
                val textLength = text.length
                // Walk back by code points; a broken surrogate pair makes the range invalid
                var remainingBefore = Math.max(hardMinGuidanceLength, 0)
                start = -1
                // Example: for the chars a, high, low, b with the cursor at 3 and one code point
                // to go back, index 2 is a low surrogate, so the loop waits; index 1 is its high
                // surrogate, so the count drops to 0 and start becomes 1.
                if (selectionStart >= 0 && textLength >= selectionStart && remainingBefore >= 0) {
                    var index = selectionStart
                    var waitingForHighSurrogate = false
                    while (true) {
                        if (remainingBefore == 0) {
                            start = index
                            break
                        }
                        index--
                        if (index < 0) {
                            // Running off the front of the text ends at 0 even if fewer code
                            // points were found, unless a low surrogate was still waiting for its
                            // high half, in which case start stays -1.
                            if (!waitingForHighSurrogate) {
                                start = 0
                            }
                            break
                        }
                        val c = text[index]
                        if (waitingForHighSurrogate) {
                            if (!Character.isHighSurrogate(c)) break
                            remainingBefore--
                            waitingForHighSurrogate = false
                        } else if (!Character.isSurrogate(c)) {
                            remainingBefore--
                        } else if (Character.isHighSurrogate(c)) {
                            // A high surrogate met while no low half is pending is unpaired, so
                            // the loop stops with start still -1.
                            break
                        } else {
                            waitingForHighSurrogate = true
                        }
                    }
                }
                // Walk forward by code points; a broken surrogate pair makes the range invalid
                var remainingAfter = Math.max(hardGuidanceLength, 0)
                end = -1
                if (selectionEnd >= 0 && textLength >= selectionEnd && remainingAfter >= 0) {
                    var index = selectionEnd
                    var waitingForLowSurrogate = false
                    while (true) {
                        if (remainingAfter == 0) {
                            end = index
                            break
                        }
                        // Reaching the end clamps end to the text length, the same way the
                        // backward walk clamps to 0, unless it stops midway through a pair.
                        if (index >= textLength) {
                            if (!waitingForLowSurrogate) {
                                end = textLength
                            }
                            break
                        }
                        val c = text[index]
                        if (waitingForLowSurrogate) {
                            if (!Character.isLowSurrogate(c)) break
                            remainingAfter--
                            index++
                            waitingForLowSurrogate = false
                        } else if (!Character.isSurrogate(c)) {
                            remainingAfter--
                            index++
                        } else if (Character.isLowSurrogate(c)) {
                            break
                        } else {
                            index++
                            waitingForLowSurrogate = true
                        }
                    }
                }
                if (start == -1 || end == -1) {
                    return false
                }
            } else {
                // Without code-point counting the lengths are plain char offsets, clamped to the
                // text: cursor 5, lengths 2 and 3 and text length 6 give the range 3 to 6.
                start = Math.max(selectionStart - hardMinGuidanceLength, 0)
                end = Math.min(selectionEnd + hardGuidanceLength, text.length)
            }
            val spans = text.getSpans(start, end, SpanRangeEntry::class.java)
            if (spans == null || spans.isEmpty()) {
                return false
            }
            // Each overlapping span can push the range outward, so one span running from 1 to 8
            // turns the range 3 to 6 into 1 to 8.
            for (span in spans) {
                val spanStart = text.getSpanStart(span)
                val spanEnd = text.getSpanEnd(span)
                start = Math.min(spanStart, start)
                end = Math.max(spanEnd, end)
            }
            // The clamps keep delete within the text bounds after the spans have widened the
            // range.
            val delStart = Math.max(start, 0)
            val delEnd = Math.min(end, text.length)
            deleterContext.beginBatchEdit()
            text.delete(delStart, delEnd)
            deleterContext.endBatchEdit()
            return true
        }

        @JvmStatic
        fun protocolsToStrings(protocols: List<Protocol>): List<String> {
            // Drops HTTP_1_0 and keeps the remaining protocols in their given order as OkHttp's
            // protocol ids, for example http/1.1 and h2.
            return protocols.filter { it != Protocol.HTTP_1_0 }.map { it.toString() }
        }

        /** Encodes the protocol names, each prefixed with its length byte. */
        @JvmStatic
        @Throws(EOFException::class)
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            // Each entry is a length byte followed by the name, so HTTP_1_1 and HTTP_2 give 8,
            // then http/1.1, then 2, then h2, which is 12 bytes in all; the length comes from the
            // char count, which equals the byte count for these ASCII names.
            val buffer = ByteBuffer2()
            for (protocol in protocolsToStrings(protocols)) {
                buffer.writeByte(protocol.length)
                buffer.writeUtf8(protocol)
            }
            return buffer.readByteArray(buffer.size)
        }

        @JvmStatic
        fun toClusterMarker(location: Location2): ClusterMarker {
            val cluster = location.cluster
            // A cluster takes priority over the point's own status, so a clustered location always
            // gets CLUSTERED whatever status() reports.
            val marker = when {
                cluster != null -> MarkerKind.CLUSTERED
                location.status() == ChargingStatus.UNKNOWN -> MarkerKind.UNKNOWN
                location.status() == ChargingStatus.OCCUPIED -> MarkerKind.OCCUPIED
                location.status() == ChargingStatus.OUT_OF_SERVICE -> MarkerKind.OUT_OF_SERVICE
                else -> MarkerKind.AVAILABLE
            }
            val clusterMarker = ClusterMarker(marker)
            // Power values of 50.0 kW or more count as fast charging. powerLabel truncates, so
            // 49.9 kW reads as 49.
            if (cluster != null) {
                clusterMarker.power = cluster.maxPower
                clusterMarker.isFastCharging = cluster.maxPower >= 50.0
                clusterMarker.operator = if (cluster.operatorId == "ENBW" || cluster.isEnbwPartner == true) ChargingOperator.ENBW else ChargingOperator.OTHER
                clusterMarker.label = labelFor(marker, location)
                clusterMarker.powerLabel = clusterMarker.power.toInt().toString()
            }
            // When both cluster and summary are present, the summary's values overwrite the ones
            // taken from the cluster; a summary without power data gives power 0.0.
            val locationPin = location.summary
            if (locationPin != null) {
                val chargingHours = locationPin.power
                clusterMarker.power = chargingHours?.maxPower ?: 0.0
                clusterMarker.isFastCharging = (chargingHours?.maxPower ?: 0.0) >= 50.0
                clusterMarker.operator = if (locationPin.operatorId == "ENBW" || locationPin.isEnbwPartner == true) ChargingOperator.ENBW else ChargingOperator.OTHER
                clusterMarker.label = labelFor(marker, location)
                clusterMarker.powerLabel = clusterMarker.power.toInt().toString()
            }
            // Only UNKNOWN and OUT_OF_SERVICE get fixed icons by kind; iconRes is never set here,
            // so CUSTOM_ICON depends on the value the ClusterMarker already holds, and otherwise
            // the icon is TEXT whenever a label was set.
            clusterMarker.icon = when {
                marker == MarkerKind.UNKNOWN -> MarkerIcon.UNKNOWN_ICON
                marker == MarkerKind.OUT_OF_SERVICE -> MarkerIcon.OUT_OF_SERVICE_ICON
                clusterMarker.iconRes != 0 -> MarkerIcon.CUSTOM_ICON
                clusterMarker.label != null -> MarkerIcon.TEXT
                else -> MarkerIcon.NONE
            }
            return clusterMarker
        }

        @JvmStatic
        fun labelFor(kind: MarkerKind, location: Location2): String? {
            return when (kind) {
                MarkerKind.CLUSTERED -> {
                    // The summary total is used ahead of the cluster count, and counts above 999
                    // are capped, so 1000 gives 999+ while 999 stays 999.
                    val count = location.summary?.totalCount ?: location.cluster?.count

                    count?.let { it.takeUnless { it > 999 }?.toString() ?: "999+" }
                }
                MarkerKind.AVAILABLE,
                MarkerKind.OCCUPIED -> {
                    val locationPin = location.summary
                    val left = locationPin?.availableCount
                    // For available or occupied pins the label is available over total, for
                    // example 3/8, and a total of 1500 gives 3/999+.
                    val right = locationPin?.totalCount?.let { it.takeUnless { it > 999 }?.toString() ?: "999+" }
                    "$left/$right"
                }
                else -> null
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openConnection2(url: String): ConnectionState {
            // The cast assumes an http or https URL; connect performs the GET request before the
            // connection is wrapped with state 0.
            val httpConnection = URL(url).openConnection() as HttpURLConnection
            httpConnection.requestMethod = "GET"
            httpConnection.connect()
            return ConnectionState(httpConnection, 0)
        }

        @JvmStatic
        fun parseChargingStatus(string: String?): Boolean {
            if (string == null) {
                return false
            }
            val operatorType = if (string.isBlank()) {
                Provider2.UNKNOWN
            } else {
                runCatching { Provider2.valueOf(string) }.getOrDefault(Provider2.UNKNOWN)
            }
            return operatorType == Provider2.ENBW || operatorType == Provider2.LIKE_ENBW
        }

        @JvmStatic
        fun availabilityStatus(point: List<ChargingPointRealTimeDataDto>?): ChargingAvailability {
            // A null list and an empty list are told apart (NoneStatus versus UnknownStatus). Any
            // AVAILABLE point wins: AVAILABLE, OCCUPIED, AVAILABLE gives AvailablePoints(2), while
            // a mix of OUT_OF_SERVICE and UNKNOWN gives UnknownAvailability.
            return when {
                point == null -> NoneStatus
                point.isEmpty() -> UnknownStatus
                point.any { it.availability == "AVAILABLE" } -> AvailablePoints(point.count { it.availability == "AVAILABLE" })
                point.all { it.availability == "OUT_OF_SERVICE" } -> OutOfServiceStatus
                point.all { it.availability == "UNKNOWN" } -> UnknownStatus
                else -> UnknownAvailability
            }
        }

        @JvmStatic
        fun minPlugPowerKw(point: List<ChargingPointStaticDataDto>?): Float? {
            // Returns the largest maxPowerInKw over all plugs of all points, despite the name;
            // null powers rank as 0 but are returned as null when every plug lacks a value, and a
            // null or plug-free list gives null.
            return point?.flatMap { it.plugs }?.maxByOrNull { it.maxPowerInKw ?: 0f }?.maxPowerInKw
        }
    }

    private fun ignoreDiagnostic() {}

    private fun ignoreResult(code: Int, data: Any?) {}

    /**
     * Null, blank or unmatched names all become UNKNOWN, and distinct then merges them, so the
     * output holds at most one UNKNOWN and keeps first-seen order.
     */
    fun parseEnums(pois: List<String?>?): List<PoiCategory> {
        if (pois == null) {
            return emptyList()
        }
        return pois.map { poi ->
            if (poi == null || poi.isBlank()) {
                PoiCategory.UNKNOWN
            } else {
                runCatching { PoiCategory.valueOf(poi) }.getOrDefault(PoiCategory.UNKNOWN)
            }
        }.distinct()
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSigningSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? {
        return packageManager.getPackageInfo(
            packageName,
            PackageManager.GET_SIGNATURES
        ).signatures
    }

    override fun expandByQuarter(paddingSizeDp: Int): Int {
        // Integer division drops remainders: 10 becomes 12 and 3 stays 3.
        return paddingSizeDp / 4 + paddingSizeDp
    }

    fun isMaskedSequence(text: CharSequence): Boolean {
        return text is MaskedText
    }

    /**
     * Any exception from logout or from the session reset ends up as a failed Result rather than
     * being thrown. The state is cleared and listeners are notified only when the session was
     * active, so a second logout triggers no notification.
     */
    suspend fun logout(activity: Activity): Result<Unit> = runCatching {
        LoginClient.logout(activity)
        val state = SessionStore.state
        if (state.isActive) {
            state.isActive = false
            state.pending = null
            state.current = null
            state.notifyChanged()
        }
    }

    fun provideSummary(preference: Preference): CharSequence? {
        // The cast follows type, so an instance whose type does not match the preference's real
        // class throws ClassCastException. An empty value shows the not_set string.
        return when (type) {
            5 -> {
                val editTextPreference = preference as EditTextPreference
                if (TextUtils.isEmpty(editTextPreference.text)) editTextPreference.context.getString(R.string.not_set) else editTextPreference.text
            }
            else -> {
                val listPreference = preference as ListPreference
                if (TextUtils.isEmpty(listPreference.entry)) listPreference.context.getString(R.string.not_set) else listPreference.entry
            }
        }
    }

    suspend fun refreshUser(): Result<UserProfile> {
        // Forces a fresh load instead of accepting a cached profile.
        return loadUser(true)
    }

    override fun isConscryptSocket(socket: SSLSocket): Boolean {
        // Matches on the runtime class name under the Play services package prefix,
        // case-sensitive, with no check of the class hierarchy.
        return socket.javaClass.name.startsWith("com.google.android.gms.org.conscrypt.", false)
    }

    override fun apply(value: Any?): Any? {
        return value
    }

    override fun createConverter(source: ConverterSource): Converter {
        // The source builds a loader from ImageUrl to InputStream, which is then wrapped in a
        // ConverterFactory created with flag 1.
        return ConverterFactory(source.build(ImageUrl::class.java, InputStream::class.java), 1)
    }

    @Throws(NoSuchMethodException::class)
    override fun createAdapter(socket: SSLSocket): SocketAdapter {
        // Walks up the superclass chain until a class whose simple name is OpenSSLSocketImpl is
        // found; reaching the top of the chain throws AssertionError.
        val socketClass: Class<in SSLSocket> = socket.javaClass
        var current: Class<in SSLSocket> = socketClass
        while (current.simpleName != "OpenSSLSocketImpl") {
            current = current.superclass
                ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $socketClass")
        }
        return OpenSslSocketAdapter(current)
    }

    override fun onDiagnostic() {
        when (type) {
            28 -> {}
            else -> Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
        }
    }

    override fun onResult(code: Int, data: Any?) {
        // Codes 6, 7 and 8 are logged as errors with data cast to Throwable; every other code logs
        // at debug, with an empty message for unlisted codes such as 9.
        when (type) {
            28 -> {}
            else -> {
                val message = when (code) {
                    1 -> "RESULT_INSTALL_SUCCESS"
                    2 -> "RESULT_ALREADY_INSTALLED"
                    3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                    4 -> "RESULT_NOT_WRITABLE"
                    5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                    6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                    7 -> "RESULT_IO_EXCEPTION"
                    8 -> "RESULT_PARSE_EXCEPTION"
                    10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                    11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                    else -> ""
                }
                if (code != 6 && code != 7 && code != 8) {
                    Log.d("ProfileInstaller", message)
                } else {
                    Log.e("ProfileInstaller", message, data as Throwable?)
                }
            }
        }
    }

    override fun onDecodeComplete(bitmap: Bitmap, pool: BitmapStore) {}

    override fun onBoundsObtained() {}

    suspend fun login(activity: Activity): Result<UserProfile> {
        // Login, both tracking calls and a forced profile load run inside one runCatching, so a
        // failed profile load turns the whole login into a failure even after sign-in succeeded.
        val result = runCatching {
            LoginClient.login(activity, android.R.color.white)
            val provider = AnalyticsProvider.ADJUST
            provider.service.trackEvent(null, "5vo6b9")
            TrackingUtils.logEvent("5vo6b9", provider, null)
            loadUser(true).getOrThrow()
        }
        if (result.isSuccess) {
            val user = result.getOrThrow()
            // Tracking receives only the hash, never the raw id; users with a null id get no user
            // property.
            var hashedId: String? = null
            val id = user.id
            if (id != null) {
                // Pseudonymous user id: first 32 hex chars of SHA-256(id + suffix)
                val salted = id + "moby"
                val digest = MessageDigest.getInstance("SHA-256")
                val bytes = digest.digest(salted.toByteArray(Charsets.UTF_8))
                // SHA-256 yields 32 bytes, which become 64 hex characters; keeping 32 keeps the
                // first 16 bytes.
                hashedId = bytes.joinToString("") { "%02x".format(it) }.substring(0, 32)
            }
            if (hashedId != null) {
                Tracking.setUserProperty(AnalyticsParam.USER_ID, hashedId)
            }
        }
        return result
    }

    /** Groups four characters per block, separated by a space. */
    override fun onFormatTextChanged(annotatedText: AnnotatedText): FormattedOutput {
        // A space follows every fourth character, including the last one, so 12345678 becomes 1234
        // 5678 with a trailing space.
        val newText = buildString {
            annotatedText.text.forEachIndexed { index, c ->
                append(c)
                if ((index + 1) % 4 == 0) {
                    append(" ")
                }
            }
        }

        // The formatted text carries an empty span list. Its mapper is a new type-9 instance whose
        // expandByQuarter maps 8 to 10, matching one space added per four characters.
        val annotatedText1 = AnnotatedText(newText, ArrayList())
        return FormattedOutput(annotatedText1, ChargingUtils(9))
    }

    fun availabilityByPlugType(
        points: List<SimplePlugInfo>,
        realTimeData: List<ChargingPointRealTimeDataDto>?,
    ): Map<PlugType, ChargingAvailability> {
        // An empty point list or empty real-time data gives an empty map, not per-type statuses.
        if (points.isEmpty() || realTimeData.isNullOrEmpty()) {
            return emptyMap()
        }
        // associateBy keeps the last record for a duplicated pointId. Points with no matching
        // record or a null availability are dropped before grouping.
        val byPointId = realTimeData.associateBy { it.pointId }
        val pairs = points.mapNotNull { point ->
            val availability = byPointId[point.pointId]?.availability
            if (availability != null) {
                Pair(ConnectorTypeParser.parse(point.plugType), availability)
            } else {
                null
            }
        }
        val grouped = pairs.groupBy({ it.first }, { it.second })
        // Each plug type is judged like availabilityStatus: one AVAILABLE and one OCCUPIED point
        // of the same type give AvailablePoints(1).
        return grouped.mapValues { (_, availabilities) ->
            val availableCount = availabilities.count { it == "AVAILABLE" }
            when {
                availableCount > 0 -> AvailablePoints(availableCount)
                availabilities.all { it == "OUT_OF_SERVICE" } -> OutOfServiceStatus
                availabilities.all { it == "UNKNOWN" } -> UnknownStatus
                else -> UnknownAvailability
            }
        }
    }

    suspend fun checkUserEmail(): Result<Boolean> {
        // Uses the cached profile; a null email and any exception from the lookup both become a
        // failed Result.
        return loadUser(false).mapCatching { user ->
            val email = user.email ?: throw IllegalArgumentException("User email is null")
            EmailLookup.isRegistered(email)
        }
    }

    suspend fun getToken(context: Context): String? {
        // On failure a refresh_token_error broadcast carries the error message and null is
        // returned; a successful load can still return null if the profile has no token.
        return loadUser(false).fold(
            onSuccess = { user ->
                AppLog.debug("token loaded successfully")
                user.token
            },
            onFailure = { error ->
                AppLog.debug("Error getting token: " + error.message)
                context.sendBroadcast(Intent("refresh_token_error").putExtra("error", error.message))
                null
            }
        )
    }

    suspend fun loadUserSilently() {
        // The Result is discarded, so load failures are silently ignored.
        loadUser(false)
    }

    override fun shrinkByFifth(offset: Int): Int {
        // Integer division drops remainders: 12 becomes 10, and any value below 5 is returned
        // unchanged.
        return offset - offset / 5
    }

    suspend fun loadUser(forceRefresh: Boolean): Result<UserProfile> {
        // The load runs on the IO dispatcher, so callers may suspend from the main thread;
        // forceRefresh is passed to the task unchanged.
        return withContext(Dispatchers.IO, UserLoadTask(forceRefresh, null))
    }

    fun mergeProperties(
        locationProperties: List<String>?,
        points: List<ChargingPointStaticDataDto>?,
    ): List<ParkingFeature> {
        val source = locationProperties ?: emptyList()
        val pointList = points ?: emptyList()
        val pointProperties = pointList.flatMap { it.properties ?: emptyList() }
        // Location-level properties come before point-level ones, and the order within each list
        // is kept.
        val combined = BarrierTypeParser.parseAll(source) + BarrierTypeParser.parseAll(pointProperties)
        // Known features first (deduplicated), unknown ones appended as they came
        val (unknown, known) = combined.partition { it == ParkingFeature.UNKNOWN }
        // Known features keep first-seen order with duplicates removed, while every UNKNOWN is
        // kept, so A, B, A, X (unknown), Y (unknown) yields A, B, UNKNOWN, UNKNOWN.
        return known.distinct() + unknown
    }

    fun parseAuthMethods(locations: List<ChargingPointStaticDataDto>?): List<PaymentMethod> {
        if (locations == null) {
            return emptyList()
        }
        // Deduplication runs on the raw strings before mapping, so two different unrecognized
        // names both appear as UNKNOWN in the result.
        return locations.flatMap { it.authenticationMethods ?: emptyList() }.distinct().map { method ->
            if (method == null || method.isBlank()) {
                PaymentMethod.UNKNOWN
            } else {
                runCatching { PaymentMethod.valueOf(method) }.getOrDefault(PaymentMethod.UNKNOWN)
            }
        }
    }

    fun parsePlugTypes(locations: List<ChargingPointStaticDataDto>?): List<PlugType> {
        if (locations == null) {
            return emptyList()
        }
        // Unlike parseAuthMethods, deduplication runs after parsing, so several raw names that
        // parse to one PlugType appear once.
        return locations.flatMap { it.plugs }
            .map { it.plugType }
            .map { ConnectorTypeParser.parse(it) }
            .distinct()
    }
}
