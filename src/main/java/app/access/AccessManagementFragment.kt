/*
 * Hosts the access-management Compose screen in a fragment. It passes the screen the injected
 * notice queue, and passes itself as AccessManagementUtils so the screen can call navigateBack.
 * The window switches to edge-to-edge once the view exists.
 */
package app.access

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import app.accessmanagement.AccessManagementUtils
import app.feedback.send.HiltBaseFragment
import app.coroutines4.NoticeEvents
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity

class AccessManagementFragment : HiltBaseFragment(2), AccessManagementUtils {

    /**
     * The hinter queue; HiltBaseFragment's injection (kind 2) assigns it before onCreateView, so
     * composing can read it.
     */
    lateinit var viewModel: NoticeEvents

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            // Tying disposal to viewLifecycleOwner rather than the fragment means a back-stacked
            // fragment that rebuilds its view gets a fresh composition.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                AccessManagementScreen(
                    hinterEventQueue = viewModel,
                    utils = this@AccessManagementFragment
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets content draw behind the system bars; nothing happens while the fragment has no
        // activity.
        activity?.let { WindowCompat.setDecorFitsSystemWindows(it.window, false) }
    }

    override fun navigateBack() {
        // Inside AccessManagementActivity, back goes through the activity; elsewhere the top
        // fragment back-stack entry is popped, and with no activity nothing happens.
        when (val parentActivity = activity) {
            is AccessManagementActivity -> parentActivity.onBackPressed()
            else -> parentActivity?.supportFragmentManager?.popBackStack()
        }
    }
}
