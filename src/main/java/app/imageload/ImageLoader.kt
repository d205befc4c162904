/*
 * Starts an image load into an ImageView by first choosing a request manager scoped to the
 * narrowest owner it can find: the fragment hosting the view, else its activity, else the
 * application context. A call off the main thread, a context with no activity, or an activity that
 * is not a FragmentActivity falls back to the application context. The chosen manager then builds
 * a Drawable request with the URL, a ResourceReadyHandler, an optional placeholder, the default
 * sample strategy and a transition, and delivers it into an ImageViewSizeTarget.
 */
package app.imageload

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import app.io.HexUtil
import app.io.Preconditions

import com.bumptech.glide.b_2
import com.bumptech.glide.l_2
import com.bumptech.glide.n_2

import effects.DefaultTransitionFactory

import managers.ManagerRetriever

import sampling.SampleStrategy

import transitions.TransitionSpec

object ImageLoader : LoaderStrategy {
    override fun load(context:Context, view: ImageView, request: LoadRequest){
        var currentView: View = view
        val resourceReadyHandler = ResourceReadyHandler(request)
        val viewContext = view.context
        Preconditions.checkNotNullWithMessage(viewContext, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).")
        val retriever = b_2.a(viewContext).e
        val hexDigits = HexUtil.hexDigits
        // Off the main thread the lookup skips the fragment and activity search entirely and uses
        // the application context.
        val requestManager: n_2 = if (Looper.myLooper() != Looper.getMainLooper()) {
            retriever.forContext(view.context.applicationContext)
        } else {
            Preconditions.checkNotNullWithMessage(view.context, "Unable to obtain a request manager for a view without a Context")
            val activity = ManagerRetriever.findActivity(view.context)
            if (activity == null) {
                retriever.forContext(view.context.applicationContext)
            } else if (activity is FragmentActivity) {
                val fragmentsByView = retriever.tempViewFragments
                // The view-to-fragment map belongs to the retriever and is reused between loads,
                // so it is emptied before being filled here and again after the walk.
                fragmentsByView.clear()
                ManagerRetriever.collectFragments(activity.supportFragmentManager.c.f(), fragmentsByView)
                val contentView = activity.findViewById<View>(android.R.id.content)
                var fragment: Fragment? = null
                // Walk up the view hierarchy looking for the fragment that hosts the view.
                while (currentView != contentView) {
                    fragment = fragmentsByView[currentView] as Fragment?
                    if (fragment != null || currentView.parent !is View) {
                        break
                    }
                    currentView = currentView.parent as View
                }
                fragmentsByView.clear()
                if (fragment != null) {
                    Preconditions.checkNotNullWithMessage(fragment.context, "You cannot start a load on a fragment before it is attached or after it is destroyed")
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        retriever.forContext(fragment.context!!.applicationContext)
                    } else {
                        // An activity is registered only while the fragment is attached to one.
                        if (fragment.activity != null) {
                            retriever.activityRegistry.register(fragment.activity!!)
                        }
                        val childFragmentManager = fragment.childFragmentManager
                        val fragmentContext = fragment.context
                        val glide = b_2.a(fragmentContext!!.applicationContext)
                        // The manager is tied to the fragment's lifecycle and child fragment
                        // manager, and is given the fragment's current visibility.
                        retriever.lifecycleManagers.getOrCreate(fragmentContext, glide, fragment.lifecycle, childFragmentManager, fragment.isVisible)
                    }
                } else {
                    retriever.forActivity(activity)
                }
            } else {
                retriever.forContext(view.context.applicationContext)
            }
        }
        val url = request.url
        val options = l_2(requestManager.a, requestManager, Drawable::class.java, requestManager.b)
            .B(url)
            .v(resourceReadyHandler)
        val placeholderId = request.placeholderId
        // Zero means no placeholder, which is the default in LoadRequest.
        if (placeholderId != 0) {
            options.j(placeholderId)
        }
        val strategy = SampleStrategy.DEFAULT
        val result = (options.n(SampleStrategy.OPTION, strategy) as l_2<Drawable>).e() as l_2<Drawable>
        val transitionSpec = TransitionSpec()
        transitionSpec.factory = DefaultTransitionFactory()
        val builder = result.C(transitionSpec)
        builder.A(ImageViewSizeTarget(view, request), builder)
    }
}
