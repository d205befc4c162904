/*
 * A Hilt-injected fragment whose view is a ComposeView built in code. Its content is a
 * ScreenLambda bound to this fragment, registered as a composable lambda. Each time the fragment
 * resumes, a "personalData" screen view is tracked.
 */
package app.onboarding2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import app.analytics.TrackingUtils
import app.navigation.RequirementsActivityKt
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PersonalDataFragment : BaseHiltFragment(), RequirementsActivityKt {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Whatever the base class returns is discarded, and the ComposeView built here becomes the
        // fragment's view.
        super.onCreateView(inflater, container, savedInstanceState)
        val context = requireContext()
        val composeView = ComposeView(context)
        val content = ScreenLambda(this, 0)
        // The screen content is a tracked composable lambda with a fixed group key.
        composeView.setContent(composableLambdaInstance(818252657, true, content) as @Composable () -> Unit)
        return composeView
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to this screen from another one is tracked
        // again.
        TrackingUtils.trackScreenView("personalData")
    }
}
