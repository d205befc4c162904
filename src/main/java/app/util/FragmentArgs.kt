package app.util

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Sets the arguments of a fragment before it is added.
 */
object FragmentArgs {

    /**
     * Adds the entries of [bundle] to the fragment's arguments, creating them when the fragment
     * has none; an entry of the same key is overwritten. A null bundle changes nothing.
     */
    @JvmStatic
    fun putArguments(fragment: Fragment, bundle: Bundle?) {
        if (bundle == null) return
        val arguments = fragment.arguments
        if (arguments == null) {
            fragment.arguments = Bundle(bundle)
        } else {
            arguments.putAll(bundle)
        }
    }

    /** Replaces the fragment's arguments with [bundle]; null clears them. */
    @JvmStatic
    fun replaceArguments(fragment: Fragment, bundle: Bundle?) {
        fragment.arguments = bundle
    }
}
