/*
 * Concrete UiComponentNavigation that inherits navigate unchanged, inflates
 * th_component_navigation as its view and has nothing to release in destroy.
 */
package com.zalbetia.mxo.internal.ui.components.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalbetia.mxo.internal.ui.R

internal class UiComponentNavigationImpl : UiComponentNavigation() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached here; the fragment manager adds the returned view to the container.
        return inflater.inflate(R.layout.th_component_navigation, container,false)
    }

    override fun destroy() {
        // nothing to do
    }
}
