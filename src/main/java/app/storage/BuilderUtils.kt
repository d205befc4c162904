/*
 * Groups small static helpers: StringBuilder concatenation, null checks for composable arguments,
 * hash steps of the form (hashCode + a) * b, a dimension lookup wrapped in a Compose replace
 * group, a solid-color background setter and a Dagger provider wrapper. The object declares no
 * fields. Several members only forward their arguments to another member, so any change in
 * behavior belongs in that target. The file-level suppressions and the opt-in let this code call
 * Compose members that are marked internal or invisible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.storage

import dagger.internal.DoubleCheck
import dagger.internal.Provider
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.text.TextStyle
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.flow.noImpl
import kotlinx.serialization.json.JsonElement
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.animation.AnimatedContentScope
import app.injection.AppComponent2
import app.injection.SwitchingProvider
import com.urbanairship.json.JsonValue

object BuilderUtils {
    @JvmStatic
    fun checkArguments(
        value: Int?,
        scope: AnimatedContentScope?,
        scopeName: String,
        entry: NavBackStackEntry?,
        entryName: String
    ) {
        // The checks run in the order value, scope, entry, so a null value throws
        // NullPointerException before either name is used. The two intrinsic checks report
        // scopeName or entryName as the name of the null parameter.
        value!!
        Intrinsics.checkNotNullParameter(scope, scopeName)
        Intrinsics.checkNotNullParameter(entry, entryName)
    }

    @JvmStatic
    fun StringBuilder.appendFields(value: Int, suffix: String, enabled: Boolean, extra: String) {
        // Appends with no separators and returns nothing, so the caller reads the builder
        // afterwards; e.g. 3, "px", true, "!" appends "3pxtrue!".
        append(value)
        append(suffix)
        append(enabled)
        append(extra)
    }

    @JvmStatic
    fun mapRange(fromStart: Float, toStart: Float, fromEnd: Float, toEnd: Float): Float {
        // Despite the parameter names this is a plain multiply-add: mapRange(5f, 1f, 2f, 3f) = (5
        // - 1) * 2 + 3 = 11.
        return (fromStart - toStart) * fromEnd + toEnd
    }

    // Opens a group, resolves the dimension and closes the group again.
    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun Composer.resolveDimenScoped(key: Int, dimen: Int, dimenComposer: Composer, isNode: Boolean): Float {
        startReplaceGroup(key)
        // The group is opened on the receiver, but the locals are read from dimenComposer.
        // getDimension yields pixels, and dividing by density converts them to dp; e.g. 48 px at
        // density 3.0 gives 16.
        val result = dimenComposer.consume(LocalContext).resources.getDimension(dimen) / dimenComposer.consume(LocalDensity).density
        endReplaceGroup()
        return result
    }

    @JvmStatic
    fun hashFloat(seed: Float, prime1: Int, prime2: Int): Int {
        // A Float's hashCode is its IEEE bit pattern as an Int, so 1.0f and the Int 1 hash
        // differently. Products wrap on Int overflow.
        return (seed.hashCode() + prime1) * prime2
    }

    @JvmStatic
    fun hashInt(seed: Int, prime1: Int, prime2: Int): Int {
        // An Int's hashCode is the value itself: hashInt(7, 31, 17) = (7 + 31) * 17 = 646.
        return (seed.hashCode() + prime1) * prime2
    }

    /**
     * From this member on the seed comes last, unlike in hashFloat and hashInt, so positional
     * calls must follow each signature.
     */
    @JvmStatic
    fun hashLong(prime1: Int, prime2: Int, seed: Long): Int {
        // A Long's hashCode folds the high half into the low half, so 1L shl 32 hashes the same as
        // 1L.
        return (seed.hashCode() + prime1) * prime2
    }

    @JvmStatic
    fun hashObject(prime1: Int, prime2: Int, value: TextStyle): Int {
        return (value.hashCode() + prime1) * prime2
    }

    @JvmStatic
    fun hashString(prime1: Int, prime2: Int, seed: String): Int {
        return (seed.hashCode() + prime1) * prime2
    }

    @JvmStatic
    fun hashBoolean(prime1: Int, prime2: Int, seed: Boolean): Int {
        // A Boolean's hashCode is 1231 for true and 1237 for false, so hashBoolean(0, 1, true) =
        // 1231.
        return (seed.hashCode() + prime1) * prime2
    }

    @JvmStatic
    fun wrapFlowProvider(component: AppComponent2, id: Int): Provider<Any> = DoubleCheck.provider(SwitchingProvider(component, id))

    @JvmStatic
    fun concatWithChar(suffix: Char, prefix: String, middle: String): String {
        // The first parameter is appended last: concatWithChar('!', "a", "b") gives "ab!".
        return StringBuilder(prefix).append(middle).append(suffix).toString()
    }

    @JvmStatic
    fun concatWithInt(value: Int, prefix: String, suffix: String): String {
        return StringBuilder(prefix).append(value).append(suffix).toString()
    }

    @JvmStatic
    fun concatWithLong(value: Long, prefix: String): String {
        return StringBuilder(prefix).append(value).toString()
    }

    @JvmStatic
    fun concatIntPair(prefix: String, first: Int, second: Int, separator: String): String {
        return StringBuilder(prefix).append(first).append(separator).append(second).toString()
    }

    @JvmStatic
    fun concatLongPair(prefix: String, value: Long, suffix: String): String {
        // Gives the same result as concat further down, since both build prefix, value, suffix.
        return StringBuilder(prefix).append(value).append(suffix).toString()
    }

    @JvmStatic
    fun concatThree(prefix: String, x: String, y: String): String {
        return prefix + x + y
    }

    @JvmStatic
    fun concatWithObject(prefix: String, code: JsonValue): String {
        return StringBuilder(prefix).append(code).toString()
    }

    @JvmStatic
    fun StringBuilder.appendDouble(value: Double, suffix: String): String {
        // Returns the builder's whole contents, including anything appended before the call; a
        // builder holding "w=" gives "w=1.5dp" for 1.5 and "dp".
        append(value)
        append(suffix)
        return this.toString()
    }

    @JvmStatic
    fun StringBuilder.appendFloatChar(value: Float, suffix: Char): String {
        append(value)
        append(suffix)
        return this.toString()
    }

    @JvmStatic
    fun StringBuilder.appendFloatString(value: Float, suffix: String): String {
        append(value)
        append(suffix)
        return this.toString()
    }

    @JvmStatic
    fun StringBuilder.appendFourStrings(x: String, y: String, z: String, w: String): String {
        append(x)
        append(y)
        append(z)
        append(w)
        return this.toString()
    }

    @JvmStatic
    fun StringBuilder.appendBoolean(value: Boolean, suffix: String): String {
        append(value)
        append(suffix)
        return this.toString()
    }

    @JvmStatic
    fun newBuilderDouble(x: String, y: Double, z: String): StringBuilder {
        // Returns the builder rather than a String, so callers can keep appending.
        return StringBuilder(x).append(y).append(z)
    }

    @JvmStatic
    fun unsupportedOperation(): Nothing {
        // noImpl() returns Nothing (it always throws).
        noImpl()
    }

    @JvmStatic
    fun setBackgroundColor(value: Int, view: View) {
        // Each call installs a new ColorDrawable holding the color Int, replacing the current
        // background.
        view.setBackground(ColorDrawable(value))
    }

    @JvmStatic
    fun appendTypeNames(type: Class<*>, builder: StringBuilder, suffix: String, element: JsonElement, extra: String) {
        // simpleName is null for anonymous classes, and that null is appended as "null".
        // element::class gives the runtime subclass of the element, not JsonElement.
        builder.append(type.kotlin.simpleName)
        builder.append(suffix)
        builder.append(element::class.simpleName)
        builder.append(extra)
    }

    /**
     * This member and checkNotNullParams both forward unchanged to checkArguments, so they throw
     * in the same order.
     */
    @JvmStatic
    fun checkComposableArgs(value: Int?, scope: AnimatedContentScope?, scopeName: String, entry: NavBackStackEntry?, entryName: String) =
        checkArguments(value, scope, scopeName, entry, entryName)

    @JvmStatic
    fun checkNotNullParams(value: Int?, scope: AnimatedContentScope?, scopeName: String, entry: NavBackStackEntry?, entryName: String) =
        checkArguments(value, scope, scopeName, entry, entryName)

    // One step of a data-class hash: (hash + term) * multiplier.
    @JvmStatic
    fun combineHash(hash: Int, multiplier: Int, term: Boolean): Int = (hash + term.hashCode()) * multiplier

    /**
     * This overload takes the term first. An Int's hashCode is the value itself, so combineHash(2,
     * 10, 31) = (10 + 2) * 31 = 372.
     */
    @JvmStatic
    fun combineHash(term: Int, hash: Int, multiplier: Int): Int = (hash + term.hashCode()) * multiplier

    @JvmStatic
    fun hashWith(hash: Int, multiplier: Int, term: Long): Int = (hash + term.hashCode()) * multiplier

    @JvmStatic
    fun mixHash(hash: Int, multiplier: Int, term: Long): Int = (hash + term.hashCode()) * multiplier

    @JvmStatic
    fun concat(prefix: String, value: Long, suffix: String): String = StringBuilder(prefix).append(value).append(suffix).toString()

    /**
     * Forwards with composer as the receiver of resolveDimenScoped.
     */
    @JvmStatic
    fun dimensionInGroup(composer: Composer, key: Int, dimen: Int, dimenComposer: Composer, isNode: Boolean): Float =
        composer.resolveDimenScoped(key, dimen, dimenComposer, isNode)

    @JvmStatic
    fun tintBackground(value: Int, view: View) = setBackgroundColor(value, view)

    @JvmStatic
    fun appendDoubleAndBuild(builder: StringBuilder, value: Double, suffix: String): String = builder.appendDouble(value, suffix)

    @JvmStatic
    fun appendFlag(builder: StringBuilder, value: Boolean, suffix: String): String = builder.appendBoolean(value, suffix)
}
