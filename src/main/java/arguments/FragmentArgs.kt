package arguments

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Adds a bundle to a fragment's arguments. When the fragment already has arguments the values are
 * merged into that bundle (setArguments would throw once the fragment's state is saved); otherwise
 * the bundle becomes its arguments. A null bundle changes nothing.
 */
object FragmentArgs {
    @JvmStatic
    fun putArguments(fragment: Fragment, bundle: Bundle?) {
        if (bundle == null) return
        val current = fragment.arguments
        if (current == null) {
            fragment.arguments = bundle
        } else {
            current.putAll(bundle)
        }
    }
}

fun Fragment.addFragmentArgumentsChecked(bundle: Bundle?) = FragmentArgs.putArguments(this, bundle)
