/*
 * Fragment whose whole view is a Compose screen showing the reusable component list inside an
 * extended colour theme. The theme's back action goes through the injected navigator. The fragment
 * also hides the host activity's bottom navigation bar every time it resumes.
 */
package com.bravara.lib.mobile_ui.debug.components.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import config.ConfigProvider
import fragment.BaseFragment
import host.BottomNavBarHost
import javax.inject.Inject
import navigation.AppNavigator

class ReusableComponentsFragment : BaseFragment() {

    @Inject
    lateinit var navigator: AppNavigator

    @Inject
    lateinit var configProvider: ConfigProvider

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so it lives
            // exactly as long as the view returned here.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                AppColorThemeExtended(
                    navigateBack = { navigator.navigateBack() },
                ) {
                    ReusableComponentList()
                }
            }
        }

    /**
     * The bar is hidden only when the activity implements BottomNavBarHost; otherwise the safe
     * cast gives null and nothing happens.
     */
    override fun onResume() {
        super.onResume()
        (activity as? BottomNavBarHost)?.hideBottomNavBar()
    }
}
