/*
 * Gathers unrelated helpers: a class whose constructors fix startType and whose interface methods
 * return profiles, buffers or zeros, plus companion functions for byte sequences, paths, Base64
 * and hex decoding, a timeout watchdog and fragment setup. The two watchdog functions share the
 * static heap queue and condition in TimeoutNode. addToWatchdog computes a node's deadline,
 * inserts the node and signals when it becomes the head, while awaitNextTimeout waits on that
 * condition and removes the head once its deadline passes. The fragment helpers only fill Bundles
 * or transactions and hand the fragment on.
 */
package app.camera3

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.media.CamcorderProfile
import android.os.Bundle
import android.view.GestureDetector
import android.view.ViewConfiguration
import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk
import androidx.fragment.app.a_2
import androidx.fragment.app.k1_2
import app.animation.FloatDecaySpec
import app.chain.ModifierChain
import app.charging6.hasFlashUnit
import app.collectors.ComponentHolder
import app.compat.CameraCharacteristicsHolder
import app.factory.BufferFactory
import app.fragment.FragmentNavigator
import app.fragment.TransitionType
import app.gestures.GestureListener
import app.graphics.GradientShader
import app.hilt.InvoiceOverviewFragment
import app.io.ByteBuffer2
import app.io.ByteSequence
import app.io.FilePath
import app.io.TimeoutNode
import app.json.JsonMap
import app.payment6.PaymentFragment
import app.permissions.fragments.PermissionsFragment
import app.resources.ResourceProvider
import app.screens2.CameraExecutor
import app.screens2.CameraExecutorConfig
import app.telemetry.state.DispatchAdapter
import app.ui11.ComposeUiHelpers
import app.userdata.UserDataItem
import app.views.ViewUtils
import com.squareup.picasso.n0_2
import kotlin.jvm.internal.h_2
import kotlin.math.min
import menu2.ResourceConfig
import net.HexUtils
import net.PathFactory
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Each secondary constructor delegates with its own fixed startType (7, 22, 19 or 0), so the value
 * tells which one built the instance.
 */
class MiscHelpers(val startType: Int) : CamcorderProfileProvider, FloatDecaySpec, BufferFactory, ResourceProvider {
    constructor(params : ComponentHolder?) : this(7)

    /**
     * The result of the quirk lookup is not kept.
     */
    constructor(props : ModifierChain) : this(22) {
        props.hasInstanceOf(UseTorchAsFlashQuirk::class.java)
    }

    constructor(context: Context, props: ResourceConfig?) : this(19) {
        // Called for their side effects only; the values are not kept.
        ViewConfiguration.get(context).scaledTouchSlop
        // The listener is bound to this instance before the detector is built around it; neither
        // is stored.
        val gestureListener = GestureListener(this)
        GestureDetector(context, gestureListener)
    }

    constructor(cameraContext: CameraContext?, cameraCharacteristics: CameraCharacteristicsHolder, props: ModifierChain, execution: CameraExecutor?, traits: CameraExecutorConfig?) : this(0) {
        // Casting to Int? turns an absent characteristic into null rather than an exception.
        val hardwareLevel = cameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) as Int?

        // Called for their side effects only; the values are not kept.
        if (hardwareLevel != null) {
            hardwareLevel.toInt()
        }
        MiscHelpers(props)
        hasFlashUnit(DispatchAdapter(cameraCharacteristics, 5))
    }

    override fun create(): Any {
        return ArrayList<Any>()
    }

    /**
     * get and hasProfile hand the camera id and quality straight to the platform CamcorderProfile
     * API.
     */
    override fun get(cameraId: Int, quality: Int): CamcorderProfile =
        CamcorderProfile.get(cameraId, quality)

    /**
     * All decay-spec members return zero for any input, so this spec has no threshold, value,
     * velocity or duration.
     */
    override fun velocityThreshold(): Float {
        return 0.0F
    }

    override fun hasProfile(cameraId: Int, quality: Int): Boolean =
        CamcorderProfile.hasProfile(cameraId, quality)

    override fun valueAt(x: Float, y: Float, duration: Long): Float {
        return 0.0f
    }

    override fun durationFor(progress: Float): Long {
        return 0L
    }

    override fun targetValue(progressState: Float, value: Float): Float {
        return 0.0f
    }

    override fun velocityAt(playTime: Long, value: Float): Float {
        return 0.0f
    }

    fun showPermissionsFragment(
        arguments: Bundle?,
        fragmentManager: k1_2?,
        containerId: Int,
        animation: TransitionType,
    ) {
        val fragment = PermissionsFragment()
        ComposeUiHelpers.addFragmentArgumentsChecked(fragment, arguments)
        val transaction = a_2(fragmentManager)
        val enter = animation.enter
        val exit = animation.exit
        val popEnter = animation.popEnter
        val popExit = animation.popExit
        // The enter, exit, pop-enter and pop-exit ids are copied onto the transaction in that
        // order before the container id, fragment and tag are passed.
        transaction.b = enter
        transaction.c = exit
        transaction.d = popEnter
        transaction.e = popExit
        transaction.e(containerId, fragment, null, 1)
        transaction.d("PermissionsFragment")
        transaction.i()
    }

    private fun consume(value: Any?) {}

    companion object {

        /**
         * Returns null when either input is null or empty; otherwise it XORs the UTF-8 bytes of
         * originalValue with those of updatedValue, and the result has as many bytes as
         * originalValue.
         */
        fun xorStrings(originalValue: String?, updatedValue: String?): String? {
            if (originalValue == null || originalValue.isEmpty() || updatedValue == null || updatedValue.isEmpty()) {
                return null
            } else {
                val originalBytes = originalValue.toByteArray(Charsets.UTF_8)
                val updatedBytes = updatedValue.toByteArray(Charsets.UTF_8)
                val resultBytes =
                    ByteArray(originalBytes.size) // This defaults all values to (byte) 0x00
                for (i in originalBytes.indices) {
                    val originalByte = originalBytes[i]
                    // The mask repeats when it is shorter: 5 original bytes against a 2-byte mask
                    // use mask indices 0, 1, 0, 1, 0.
                    val maskByte = updatedBytes[i % updatedBytes.size]
                    val updatedByte = (originalByte.toInt() xor maskByte.toInt()).toByte()
                    resultBytes[i] = updatedByte
                }
                val updatedValue = StringBuilder()
                for (byte in resultBytes) {
                    updatedValue.append("".format(byte))
                }
                return updatedValue.toString()
            }
        }

        fun addToWatchdog(timeout: TimeoutNode) {
            // The first call creates the shared marker node and starts the watchdog thread;
            // marking the thread as a daemon keeps it from holding the process open.
            if (TimeoutNode.WATCHDOG_SHALLOW_COPY == null) {
                TimeoutNode.WATCHDOG_SHALLOW_COPY = TimeoutNode()
                val watchdog = n0_2("Okio Watchdog")
                watchdog.isDaemon = true
                watchdog.start()
            }

            val timeoutStartNanos = System.nanoTime()
            val timeoutCapacityNanos = timeout.timeoutNanos
            val hasDeadline = timeout.hasDeadline
            // With both a timeout and a deadline, the earlier one wins: a 5 s timeout and a
            // deadline 3 s away give start plus 3 s. A timeout alone gives start plus timeout, and
            // a deadline alone gives the deadline itself.
            if (timeoutCapacityNanos != 0L && hasDeadline) {
                timeout.timeoutAt =
                    min(timeoutCapacityNanos, timeout.deadlineNanoTime() - timeoutStartNanos) + timeoutStartNanos
            } else if (timeoutCapacityNanos != 0L) {
                timeout.timeoutAt = timeoutStartNanos + timeoutCapacityNanos
            } else {
                if (!hasDeadline) {
                    // A node with neither a timeout nor a deadline is rejected here.
                    throw AssertionError()
                }
                timeout.timeoutAt = timeout.deadlineNanoTime()
            }

            // Grow the heap array when it is full, then insert the node by its deadline.
            val queue = TimeoutNode.queue
            val size = queue.b + 1
            queue.b = size
            val nodes = queue.c as Array<TimeoutNode?>
            // The array doubles when the incremented value reaches its length, e.g. from 8 to 16
            // slots, so that index is in bounds for the insert that follows.
            if (size == nodes.size) {
                val grown = arrayOfNulls<TimeoutNode>(size * 2)
                nodes.copyInto(grown)
                queue.c = grown
            }
            queue.i(size, timeout)

            // A new head of the queue wakes the watchdog so that it picks up the new deadline.
            if (timeout.index == 1) {
                TimeoutNode.condition.signal()
            }
        }

        fun isNotClassFile(fileFromJar: FilePath): Boolean {
            var name = fileFromJar.bytes
            var lastSeparator = ByteSequence.lastIndexOf(name, PathFactory.SLASH)
            // A backslash is searched only when the path holds no forward slash.
            if (lastSeparator == -1) {
                lastSeparator = ByteSequence.lastIndexOf(fileFromJar.bytes, PathFactory.BACKSLASH)
            }
            // With no separator and no lone volume letter, the whole path is tested; the suffix
            // check ignores case, so 'lib/A.CLASS' gives false and 'lib/a.txt' gives true.
            if (lastSeparator != -1) {
                name = ByteSequence.substring(name, lastSeparator + 1, 0, 2)
            } else if (fileFromJar.volumeLetter() != null && name.size() == 2) {
                // A path that is only a volume letter has an empty name.
                name = ByteSequence.EMPTY
            }
            return !name.utf8().endsWith(".class", true)
        }

        /**
         * Returns the node at the head of the queue once it has timed out, removing it from the
         * queue. Returns null after waiting, or [TimeoutNode.WATCHDOG_SHALLOW_COPY] if the queue
         * stayed empty for the whole idle timeout.
         */
        @Throws(InterruptedException::class)
        @JvmStatic
        fun awaitNextTimeout(): TimeoutNode? {
            val queue = TimeoutNode.queue
            val queueHead = (queue.c as Array<TimeoutNode?>)[1]
            if (queueHead == null) {
                // Queue is empty. Wait until a node is added!
                val startNanos = System.nanoTime()
                TimeoutNode.condition
                    .await(TimeoutNode.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                // Both checks matter: the wait can end early on a signal or spuriously, so only a
                // queue still empty after the full idle time returns the marker.
                return if ((queue.c as Array<TimeoutNode?>)[1] == null &&
                    (System.nanoTime() - startNanos) >= TimeoutNode.IDLE_TIMEOUT_NANOS
                ) {
                    TimeoutNode.WATCHDOG_SHALLOW_COPY // The idle timeout elapsed.
                } else {
                    null // The head of the queue may have been updated.
                }
            }

            // A value of zero or less means the head's deadline has already passed.
            val waitNanos = queueHead.timeoutAt - System.nanoTime()

            // Wait until the head of the queue times out to declare it dead.
            if (waitNanos > 0L) {
                TimeoutNode.condition
                    .await(waitNanos, TimeUnit.NANOSECONDS)
                // Null after waiting leaves the head to be read again on the next call, since an
                // insert may have replaced it meanwhile.
                return null
            }

            // The head of the queue has timed out. Remove it.
            queue.o(queueHead)
            queueHead.state = 2

            return queueHead
        }

        /**
         * Accepts the standard alphabet with + and / as well as the URL-safe one with - and _,
         * skips whitespace anywhere, and returns null on any other character.
         */
        fun decodeBase64(input: String): ByteSequence? {
            var limit = input.length
            // Trailing padding and whitespace are cut first so only data chars are counted; an '='
            // before the end reaches the null branch below.
            while (limit > 0) {
                val c = input[limit - 1]
                if (c == '=' || c == '\n' || c == '\r' || c == ' ' || c == '\t') {
                    limit--
                } else {
                    break
                }
            }

            // Every 4 chars of input yield at most 3 bytes of output.
            val out = ByteArray((limit * 6L / 8L).toInt())
            // The out array above rounds the data bits down to whole bytes, e.g. 6 chars give 4
            // bytes; the Long math keeps large inputs from overflowing Int.
            var outCount = 0
            var inCount = 0

            var word = 0
            for (pos in 0 until limit) {
                val c = input[pos]

                val bits: Int
                if (c in 'A'..'Z') {
                    bits = c - 'A'
                } else if (c in 'a'..'z') {
                    bits = c - 'a' + 26
                } else if (c in '0'..'9') {
                    bits = c - '0' + 52
                } else if (c == '+' || c == '-') {
                    bits = 62
                } else if (c == '/' || c == '_') {
                    bits = 63
                } else if (c == '\n' || c == '\r' || c == ' ' || c == '\t') {
                    continue
                } else {
                    return null
                }

                // Append this char's 6 bits to the word.
                word = word shl 6 or bits

                // For every 4 chars of input, we accumulate 24 bits of output. Emit 3 bytes.
                inCount++
                if (inCount % 4 == 0) {
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    // toByte keeps the low 8 bits of each shift, so bits pushed past bit 23 by
                    // earlier chars never reach the output.
                    out[outCount++] = word.toByte()
                }
            }

            val lastWordChars = inCount % 4
            // A remainder of 0 matches no branch, since every full group was already emitted.
            when (lastWordChars) {
                1 -> {
                    // We read 1 char followed by "===". But 6 bits is a truncated byte! Fail.
                    return null
                }
                2 -> {
                    // We read 2 chars followed by "==". Emit 1 byte with 8 of those 12 bits.
                    word = word shl 12
                    // After the shift the 12 bits sit in bits 23 to 12, so shr 16 takes their top
                    // 8.
                    out[outCount++] = (word shr 16).toByte()
                }
                3 -> {
                    // We read 3 chars, followed by "=". Emit 2 bytes for 16 of those 18 bits.
                    word = word shl 6
                    // Here the 18 bits sit in bits 23 to 6, and the two shifts take bits 23 to 16
                    // and 15 to 8.
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                }
            }

            // Skipped whitespace leaves the array larger than the output; trim it.
            if (outCount == out.size) return ByteSequence(out)
            return ByteSequence(out.copyOf(outCount))
        }

        fun decodeHex(hex: String): ByteSequence {
            // An odd length throws IllegalArgumentException; each pair becomes one byte, high
            // digit first, so '4f' gives 0x4F.
            require(hex.length % 2 == 0) { "Unexpected hex string: $hex" }

            val result = ByteArray(hex.length / 2)
            for (i in result.indices) {
                val d1 = HexUtils.decodeHexDigit(hex[i * 2]) shl 4
                val d2 = HexUtils.decodeHexDigit(hex[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return ByteSequence(result)
        }

        fun encodeUtf8(input: String): ByteSequence {
            val result = ByteSequence(input.toByteArray(Charsets.UTF_8))
            // The source string is kept in utf8Cache next to the encoded bytes.
            result.utf8Cache = input
            return result
        }

        fun stringToPath(origin: String): FilePath {
            val buffer = ByteBuffer2()
            buffer.writeUtf8(origin)
            // The string is written into a new buffer, which is then turned into a path.
            return PathFactory.toPath(buffer, false)
        }

        fun fileToPath(file: File): FilePath {
            // Goes through the File's string form, so it yields the same path as stringToPath on
            // that string.
            return stringToPath(file.toString())
        }

        fun MiscHelpers.navigateToInvoiceOverview(
            animation: TransitionType,
            fragmentNavigator: FragmentNavigator,
            chargingSessionId: String?,
        ) {
            // chargingSessionId is stored under the start-destination key as given, and the close
            // icon flag is always false.
            val fragment = InvoiceOverviewFragment().apply {
                arguments = ViewUtils.bundleOf(
                    "KEY_INVOICE_START_DESTINATION_INFORMATION" to chargingSessionId,
                    "KEY_OVERVIEW_SHOW_CLOSE_ICON" to false,
                )
            }
            fragmentNavigator.navigateTo(fragment, animation)
        }

        fun createPaymentFragment(flags: Int, startDestination: h_2): PaymentFragment {
            // True when bit 2 of flags is clear: flags 0 or 1 give true, and 2 or 3 give false.
            val isComingFromRequirements = (flags and 2) == 0
            val paymentFragment = PaymentFragment()
            val bundle = Bundle()
            bundle.putString(
                "args_payment_and_user_data_start_destination",
                startDestination.b()
            )
            bundle.putBoolean(
                "args_is_coming_from_requirements",
                isComingFromRequirements
            )
            bundle.putBoolean("args_payment_data_is_coming_from_finder", false)
            paymentFragment.setArguments(bundle)
            return paymentFragment
        }

        fun byteStringOf(data: ByteArray): ByteSequence {
            ComposeUiHelpers.checkOffsetAndCount(data.size.toLong(), 0, data.size.toLong())
            return ByteSequence(data.copyOfRange(0, 0 + data.size)) // Defensive copy.
        }

        /**
         * Both leading ids are fixed at -1L; only properties and readOnly come from the caller.
         */
        fun createPlaceholderItem(properties: JsonMap?, readOnly: Boolean) = UserDataItem(
            -1L,
            -1L,
            properties,
            readOnly,
        )

        fun createLinearGradient(
            colors: List<*>,
            originX: Float,
            originY: Float,
            tileMode: Int,
        ): GradientShader {
            // Bit 2 of tileMode forces the start y to 0 and bit 4 makes the end y infinite;
            // otherwise originX and originY are used, e.g. tileMode 6 spans 0 to infinity.
            val startOffset = if ((tileMode and 2) != 0) 0.0f else originX
            val endOffset = if ((tileMode and 4) != 0) Float.POSITIVE_INFINITY else originY
            // Each point packs its x into the high 32 bits and its y into the low 32 bits.
            val start = (0.0f.toRawBits().toLong() shl 32) or (startOffset.toRawBits().toLong() and 0xffffffffL)
            // Both points keep x at 0 and differ only in y; the and with 0xffffffff drops the sign
            // extension from toLong, which for a negative y would fill the x half with ones.
            val end = (0.0f.toRawBits().toLong() shl 32) or (endOffset.toRawBits().toLong() and 0xffffffffL)
            return GradientShader(
                colors,
                start,
                end
            )
        }

    }
}
