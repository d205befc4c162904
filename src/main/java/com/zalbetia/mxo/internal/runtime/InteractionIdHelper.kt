package com.zalbetia.mxo.internal.runtime

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.zalbetia.mxo.R

/**
 * The interaction path of a screen: the one the app assigned to its root view, else one made from
 * the activity's (and fragment's) class name, e.g. `/MainActivity` or `/MainActivity/MapFragment`.
 * A generated path is kept on the view, so the view keeps its path once it has one.
 */
object InteractionIdHelper {

    @JvmStatic
    fun getDefinedInteractionPath(view: View?): String? = view?.getTag(R.id.th_interaction_path) as? String

    @JvmStatic
    fun setDefinedInteractionPath(view: View?, path: String?) {
        view?.setTag(R.id.th_interaction_path, path)
    }

    @JvmStatic
    fun setIgnoreInteractionTag(view: View?) {
        view?.setTag(R.id.th_interaction_ignore, true)
    }

    @JvmStatic
    fun isInteractionViewIgnored(view: View?): Boolean = view?.getTag(R.id.th_interaction_ignore) == true

    @JvmStatic
    fun generateInteractionPathForView(activity: Activity, view: View?): String = "/" + activity.javaClass.simpleName

    @JvmStatic
    fun getInteractionPathForView(activity: Activity, view: View): String =
        getDefinedInteractionPath(view)?.takeIf { it.isNotEmpty() }
            ?: generateInteractionPathForView(activity, view).also { setDefinedInteractionPath(view, it) }

    @JvmStatic
    fun getInteractionPathForView(fragment: Fragment, view: View): String? =
        getDefinedInteractionPath(view)?.takeIf { it.isNotEmpty() }
            ?: fragment.activity?.let { generateInteractionPathForView(it, view) + "/" + fragment.javaClass.simpleName }
                ?.also { setDefinedInteractionPath(view, it) }

    /** The path for a view of a fragment of either kind (androidx or android.app). */
    @JvmStatic
    fun getInteractionPathForView(fragment: Any?, view: View): String? = when (fragment) {
        is Fragment -> getInteractionPathForView(fragment, view)
        is android.app.Fragment -> getDefinedInteractionPath(view)?.takeIf { it.isNotEmpty() }
            ?: fragment.activity?.let { generateInteractionPathForView(it, view) + "/" + fragment.javaClass.simpleName }
                ?.also { setDefinedInteractionPath(view, it) }
        else -> null
    }

    /** The interaction's name from its path: its last segment, e.g. `MainActivity` for `/MainActivity`. */
    @JvmStatic
    fun generateInteractionNameFromPath(path: String): String = path.trimEnd('/').substringAfterLast('/')
}
