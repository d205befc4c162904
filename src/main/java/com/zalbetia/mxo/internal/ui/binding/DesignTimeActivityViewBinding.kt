/*
 * Binds the design-time activity layout, exposing the progress bar and toolbar as views and three
 * fragment containers as resource ids, with the main container also available as a view.
 */
package com.zalbetia.mxo.internal.ui.binding

import android.content.Context
import android.widget.ProgressBar
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.appbar.MaterialToolbar
import com.zalbetia.mxo.internal.designtime.R
import com.zalbetia.mxo.internal.lazyUnsafe

class DesignTimeActivityViewBinding(
    context: Context,
) : ViewBinding(
    context = context,
    layoutRes = R.layout.th_activity_design_time
) {

    // MARK - Views

    val viewProgressBar: ProgressBar? by lazyUnsafe { root.findViewById<ProgressBar>(R.id.th_design_time_ui_progress_bar) }

    /**
     * These three are plain ids, for code that needs a container id rather than the view itself.
     */
    val viewFragmentContainerId = R.id.th_design_time_activity_fragment_container
    val fragmentMenuContainerId = R.id.th_design_time_activity_fragment_container_menu
    val fragmentMessageContainerId = R.id.th_design_time_activity_fragment_container_message

    /**
     * Same id as viewFragmentContainerId; declared nullable so a missing view is typed as null
     * rather than as a platform type.
     */
    val viewFragmentContainer: FragmentContainerView? by lazyUnsafe { root.findViewById<FragmentContainerView>(R.id.th_design_time_activity_fragment_container) }
    val viewToolbar: MaterialToolbar? by lazyUnsafe { root.findViewById<MaterialToolbar>(R.id.th_design_time_activity_toolbar) }
}
