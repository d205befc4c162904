package com.bravara.lib.mobile_ui.main.navigation

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView

/**
 * Shows a fragment as the content of a navigation destination: the fragment [create] builds is
 * added to a container view under [tag] when the destination is first shown (a fragment the
 * manager still holds under that tag is reused) and removed when the destination leaves the
 * composition. Shows nothing outside a [FragmentActivity].
 */
@Composable
fun FragmentHost(
    tag: String,
    modifier: Modifier = Modifier.fillMaxSize(),
    create: () -> Fragment,
) {
    val activity = LocalContext.current as? FragmentActivity ?: return
    val fragmentManager = activity.supportFragmentManager
    val containerId = rememberSaveable(tag) { View.generateViewId() }
    AndroidView(
        factory = { context -> FragmentContainerView(context).apply { id = containerId } },
        modifier = modifier,
        update = { container ->
            // The fragment goes in once the container is part of the activity's views.
            if (fragmentManager.findFragmentByTag(tag) == null && !fragmentManager.isStateSaved) {
                fragmentManager.beginTransaction()
                    .setReorderingAllowed(true)
                    .add(container.id, create(), tag)
                    .commitNowAllowingStateLoss()
            }
        },
    )
    DisposableEffect(tag) {
        onDispose {
            val fragment = fragmentManager.findFragmentByTag(tag)
            if (fragment != null && !fragmentManager.isStateSaved) {
                fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
            }
        }
    }
}
