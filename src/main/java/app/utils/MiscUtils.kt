/*
 * Small helpers that join strings and values through StringBuilder, fill PermutationMatcher lists
 * with image format requests, make empty exceptions for callers to throw, and close resources by
 * type. Several helpers change the object passed in and then return a fresh, empty object for the
 * caller to keep using. The helpers share no state, so they can be called in any order.
 */
package app.utils

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.util.Log

import androidx.appcompat.widget.v_2

import app.coroutines2.FunctionNodeFactory

import app.dispatch5.ImageFormat
import app.dispatch5.ImageFormatRequest
import app.dispatch5.ImageFormatSpec
import app.dispatch5.PermutationMatcher

import app.holder.MultiTypeHolder

import app.ordersummary.ChargingAvailability
import app.ordersummary.SummaryLine

import app.ui4.SharedFlowHolder

import app.util.AppHelpers2

import content.ContentLambda

import app.coroutines2.s_2

import errors.Failures

import graphics.Color2

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

import kotlin.KotlinNothingValueException
import kotlin.jvm.internal.j0_2

import l3.d_2

import node.ComposeNodeUpdater

object MiscUtils {
    fun appendFour(builder: StringBuilder, a: String, b: String, c: String, d: String) {
        builder.append(a).append(b).append(c).append(d)
    }

    fun appendBooleanPair(builder: StringBuilder, left: Boolean, separator: String, right: Boolean, suffix: String) {
        builder.append(left).append(separator).append(right).append(suffix)
    }

    /**
     * The settings are reset first, so the delay set next is not cleared by the reset.
     */
    fun restartAt(holder: MultiTypeHolder, delay: Long) {
        holder.settings.reset()
        holder.setDelay(delay)
    }

    fun singleStringBundle(key: String, value: String): Bundle {
        return Bundle().apply { putString(key, value) }
    }

    fun provideFromTimestamp(timestamp: Long, factory: FunctionNodeFactory): v_2 {
        return factory.createTransformNode(Color2(timestamp))
    }

    /**
     * The request goes into matcher, but the list receives spec2, not matcher. The caller then
     * carries on with the new empty matcher that is returned.
     */
    fun addPairAndReturn(
        keyFormat: ImageFormat,
        keySpec: ImageFormatSpec,
        matcher: PermutationMatcher,
        list: ArrayList<PermutationMatcher>,
        spec2: PermutationMatcher,
    ): PermutationMatcher {
        matcher.add(ImageFormatRequest.create(keyFormat, keySpec))
        list.add(spec2)
        return PermutationMatcher()
    }

    /**
     * The filled matcher is stored in the list, and a new empty one is returned for the next
     * group.
     */
    fun addAndReturnNew(list: ArrayList<PermutationMatcher>, matcher: PermutationMatcher): PermutationMatcher {
        list.add(matcher)
        return PermutationMatcher()
    }

    /**
     * The holder is created with 1 and passed to text.j0 before it is returned.
     */
    fun createAndRegister(text: s_2): SharedFlowHolder =
        SharedFlowHolder(1).also { text.j0(it) }

    /**
     * The argument is only read for its class. The result is a ClassCastException with no message,
     * built but not thrown here.
     */
    fun castFailure(editorBackendService: Any): ClassCastException =
        editorBackendService::class.java.let { ClassCastException() }

    fun concat4(a: String, b: String, c: String, d: String): String = StringBuilder(a).append(b).append(c).append(d)
            .toString()

    fun concat5(a: String, b: String, c: String, d: String, e: String): String = StringBuilder(a).append(b).append(c)
        .append(d).append(e).toString()

    /**
     * The list is written through its toString, so a list of 1 and 2 turns "a", "b" into "a[1,
     * 2]b".
     */
    fun concatWithList(a: String, b: String, component1: List<*>): String =
        StringBuilder(a).append(component1).append(b).toString()

    fun concatWithPair(a: String, k: SummaryLine, format: String, value: SummaryLine): String =
        StringBuilder(a).append(k).append(format).append(value).toString()

    fun appendThreeAndGet(builder: StringBuilder, a: String, b: String, c: String): String =
        builder.append(a).append(b).append(c).toString()

    fun appendListAndGet(builder: StringBuilder, tmpList: List<*>, text: String): String =
        builder.append(tmpList).append(text).toString()

    /**
     * The output order is flag, i, trimmed, index, text. For example, "x", 2, "-", 5, "" gives
     * "x2-5".
     */
    fun buildIndexed(i: Int, index: Int, flag: String, trimmed: String, text: String): StringBuilder =
        StringBuilder(flag).append(i).append(trimmed).append(index).append(text)

    /**
     * All five strings are joined in the order they are passed.
     */
    fun buildFour(a: String, b: String, c: String, d: String, e: String): StringBuilder = StringBuilder(a).append(b)
        .append(c).append(d).append(e)

    /**
     * The boolean goes before d. For example, "a", "b", "c", "!", true gives "abctrue!".
     */
    fun buildWithBoolean(a: String, b: String, c: String, d: String, value: Boolean): StringBuilder =
        StringBuilder(a).append(b).append(c).append(value).append(d)

    /**
     * This replaces any earlier value stored under key. The returned set is new and empty and is
     * not linked to the map.
     */
    fun putAndNewSet(
        map: LinkedHashMap<String, ChargingAvailability>,
        key: String,
        h: ChargingAvailability,
    ): LinkedHashSet<Any> {
        map[key] = h
        return LinkedHashSet()
    }

    // Reports the failure; the returned exception is what the caller throws afterwards.
    fun failWith(message: String): KotlinNothingValueException {
        Failures.fail(message)
        return KotlinNothingValueException()
    }

    /**
     * The j0_2 is only created once throwIfFailure has returned for editor.
     */
    fun checkNotNullAndCreate(editor: Any): j0_2<Any> {
        AppHelpers2.throwIfFailure(editor)
        return j0_2()
    }

    fun pushAndInvoke(a: Int, text: s_2, b: Int, content: ComposeNodeUpdater) {
        text.j0(a)
        text.b(b, content)
    }

    /**
     * str is the log tag. The message is flag followed by j, so "n=" and 3 log "n=3".
     */
    fun logDebugWithCount(j: Int, flag: String, str: String) {
        Log.d(str, StringBuilder(flag).append(j).toString())
    }

    fun invokeAndSetFlag(i: Int, d: d_2, b: s_2, d1: Boolean) {
        d.invoke(b, i)
        b.p(d1)
    }

    fun invokeAndSetIntFlag(i: Int, d: ContentLambda, b: s_2, d1: Boolean) {
        d.invoke(b, i)
        b.p(d1)
    }

    /**
     * value is wrapped in Color2 and appended through its toString, then key follows it.
     */
    fun appendLongString(value: Long, key: String, builder: StringBuilder) {
        builder.append(Color2(value))
        builder.append(key)
    }

    /**
     * The key pair's request is added before the value pair's request.
     */
    fun addTwoPairs(
        keySpec: ImageFormat,
        key2Spec: ImageFormatSpec,
        matcher: PermutationMatcher,
        value2: ImageFormat,
        valueSpec: ImageFormatSpec,
    ) {
        matcher.add(ImageFormatRequest.create(keySpec, key2Spec))
        matcher.add(ImageFormatRequest.create(value2, valueSpec))
    }

    /**
     * The branch is chosen by the runtime type: close for AutoCloseable, shutdown and waiting for
     * executors, recycle for TypedArray, and release for the media types.
     */
    fun closeAnyResource(resource: AutoCloseable) {
        when (resource) {
            is AutoCloseable -> {
                resource.close()
            }
            is ExecutorService -> {
                // The shared common pool is left running and is never shut down here.
                if (resource !== ForkJoinPool.commonPool()) {
                    var interrupted = false
                    var terminated = resource.isTerminated
                    if (!terminated) {
                        resource.shutdown()
                        while (!terminated) {
                            try {
                                // This waits in one-day steps and loops until the executor reports
                                // that it has terminated.
                                terminated = resource.awaitTermination(1, TimeUnit.DAYS)
                            } catch (e: InterruptedException) {
                                // Only the first interrupt forces shutdownNow. Later interrupts
                                // just lead to another wait.
                                if (!interrupted) {
                                    resource.shutdownNow()
                                    interrupted = true
                                }
                            }
                        }
                        if (interrupted) {
                            // The interrupt status cleared by the catch is set again, so callers
                            // can still see it.
                            Thread.currentThread().interrupt()
                        }
                    }
                }
            }
            is TypedArray -> {
                resource.recycle()
            }
            is MediaMetadataRetriever -> {
                resource.release()
            }
            is MediaDrm -> {
                resource.release()
            }
            else -> {
                // Any other type is rejected with an exception.
                throw IllegalArgumentException()
            }
        }
    }

    /**
     * c is written as decimal digits between b and d.
     */
    fun appendWithInt(builder: StringBuilder, a: String, b: String, c: Int, d: String) {
        builder.append(a).append(b).append(c).append(d)
    }
}
