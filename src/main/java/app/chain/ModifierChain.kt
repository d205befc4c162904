/*
 * Wraps one mutable list of untyped items and offers views that each cast every element to their
 * own type: keyframes, chain elements, continuations, layer transforms or codec descriptors. A
 * caller must build the list with the matching constructor and use only the methods written for
 * that element type. Most lookups scan in insertion order and return the first match, while
 * applyToPath walks from the end. resumeAll locks the list itself, but getHandlerFor locks the
 * chain object, so the two do not exclude each other.
 */
package app.chain

import android.content.Context
import android.graphics.Path
import android.net.ConnectivityManager
import android.os.Build
import animation.animators.KeyframeAnimation
import animation.animators.MultiKeyframeAnimation
import animation.animators.SingleKeyframeAnimation
import animation.keyframes.AnimatableValue
import app.animation2.Keyframe2
import app.constraints.ActiveTracker
import app.constraints.ConstraintController
import app.constraints.ConstraintTracker
import app.constraints.IdleTracker
import app.dispatch5.ChainElement
import app.matrix.MatrixHelper
import app.network.ConstraintTag
import app.network.NetworkTracker
import app.tracking.TrackerSet
import app.types.CodecDescriptor
import com.bumptech.glide.load.ResourceEncoder
import java.util.Collections
import kotlin.coroutines.Continuation

class ModifierChain : AnimatableValue {
    val items: ArrayList<Any?>
    override val keyframes: List<*>
        get() = items
    /**
     * && short-circuits, so an empty list gives false without reaching the cast.
     */
    override val isAnimated: Boolean
        get() = items.size == 1 && (items[0] as Keyframe2).isStatic

    override fun createAnimation(): KeyframeAnimation {
        // Needs at least one item; a static first keyframe picks the single-keyframe animation
        // however many keyframes follow.
        return if ((items[0] as Keyframe2).isStatic) {
            SingleKeyframeAnimation(items, 1)
        } else {
            MultiKeyframeAnimation(items)
        }
    }

    constructor(list: List<*>) {
        // Copies the given list, so later changes to the caller's list are not seen here.
        items = ArrayList<Any?>(list)
    }

    constructor(kind: Int, flag: Boolean) {
        // kind and flag are not used; the chain starts empty.
        items = ArrayList()
    }

    constructor(items: ArrayList<Any?>) {
        // Keeps the caller's list itself, so changes on either side are shared.
        this.items = items
    }

    constructor(capacity: Int) {
        items = ArrayList(capacity)
    }

    fun hasInstanceOf(type: Class<*>): Boolean {
        // Matches subclasses too, and any element that is not a ChainElement throws
        // ClassCastException.
        return items.any {
            type.isAssignableFrom((it as ChainElement)::class.java)
        }
    }

    fun addSpread(obj: Any?) {
        // Collection comes before Iterable so that collections go through one addAll call; an
        // Iterator is drained as it is read, and a null argument adds nothing.
        when (obj) {
            null -> {
            }
            is Array<*> -> {
                if (obj.isEmpty()) return
                // For example, 3 items plus a 2-element array reserve room for 5 before copying.
                items.ensureCapacity(items.size + obj.size)
                Collections.addAll(items, *obj)
            }
            is Collection<*> -> {
                items.addAll(obj)
            }
            is Iterable<*> -> {
                obj.forEach(items::add)
            }
            is Iterator<*> -> {
                obj.forEach(items::add)
            }
            else -> {
                throw UnsupportedOperationException("Don't know how to spread ${obj::class.java}")
            }
        }
    }

    fun filterByType(type: Class<*>): ArrayList<ChainElement> {
        val list = ArrayList<ChainElement>()
        for (item in items) {
            val element = item as ChainElement
            if (type.isAssignableFrom(element::class.java)) {
                list.add(element)
            }
        }

        return list
    }

    fun findExact(type: Class<*>): ChainElement? {
        for (item in items) {
            val element = item as ChainElement
            // Needs class equality, so a subclass of type never matches; the first exact match
            // wins.
            if (element::class.java == type) {
                return element
            }
        }

        return null
    }

    fun resumeAll() {
        synchronized(items) {
            items.forEach {
                (it as Continuation<Unit>).resumeWith(Result.success(Unit))
            }

            // Clearing under the same lock keeps a later call from resuming these continuations a
            // second time.
            items.clear()
        }
    }

    constructor(trackers: TrackerSet) {
        val networkTracker = trackers.networkTracker
        // The array holds eight entries, and the last is null below API 28.
        val chain = arrayOf<ConstraintController?>(
            ConstraintTracker(trackers.storageTracker, 0),
            ConstraintTracker(trackers.batteryTracker),
            ConstraintTracker(trackers.chargingTracker, 4),
            ConstraintTracker(networkTracker, 2),
            ConstraintTracker(networkTracker, 3),
            ActiveTracker(networkTracker),
            IdleTracker(networkTracker),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val context: Context = trackers.context
                val tag: String = ConstraintTag.tag
                NetworkTracker(
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                )
            } else {
                null
            }
        )

        this.items = d50.n_2.h0(chain)
    }

    fun applyToPath(path: Path) {
        // Walks from the last layer back to the first and skips null or hidden ones.
        var i = items.size - 1
        while (i >= 0) {
            val layer = items[i] as OnValueChange?
            val m: android.graphics.Matrix = MatrixHelper.matrix

            if (layer != null && !layer.hidden) {
                // Scale values are percentages: 50 becomes 0.5.
                val scaleX = layer.scaleX.value() / 100f
                val scaleY = layer.scaleY.value() / 100f
                // Rotation is divided by 360, so 90 becomes 0.25 of a turn.
                val rotationX = layer.rotation.value() / 360f

                MatrixHelper.applyTransform(path, scaleX, scaleY, rotationX)
            }
            i--
        }
    }

    @Synchronized
    fun getHandlerFor(targetType: Class<*>): ResourceEncoder<*>? {
        for (i in 0 until items.size) {
            val item = (items[i] as CodecDescriptor)

            // Returns the codec of the first descriptor whose type is the target or one of its
            // supertypes, so a broad type listed early shadows narrower ones after it.
            if (item.type.isAssignableFrom(targetType)) {
                return item.codec
            }
        }

        return null
    }

    companion object {
        @JvmStatic
        fun describeItems(mcl: ModifierChain): String {
            // Joins simple class names as "A | B"; an empty chain gives an empty string.
            return mcl.items.map {
                (it as ChainElement)::class.java.simpleName
            }.joinToString(" | ")
        }
    }
}
