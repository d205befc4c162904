/*
 * Fragment that shows the tariff Compose content, wrapped in the app theme, in its compose view
 * once the view is created.
 */
package app.tariff4

import android.os.Bundle
import android.view.View
import app.accessmanagement.AccessManagementUtils
import app.ui.binding.ComposeBackgroundBinding2
import app.core.MixedComponent
import app.coroutines4.NoticeEvents
import app.navigation.RequirementsActivityKt

/**
 * Fragment hosting the tariff compose content
 */
class TariffFragment : BaseTariffFragment(), RequirementsActivityKt, AccessManagementUtils {
    /**
     * TariffNavigationContent reads both fields while composing, so they must be set before
     * onViewCreated, or composition throws.
     */
    lateinit var hinterEventQueue: NoticeEvents
    lateinit var lifecycleOwnerNavigator: MixedComponent

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as ComposeBackgroundBinding2?)?.composeView?.setContent {
            Content()
        }
    }
}
