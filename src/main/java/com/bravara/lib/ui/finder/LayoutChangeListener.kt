package com.bravara.lib.ui.finder

import android.view.View
import android.widget.FrameLayout

/**
 * Reagiert einmalig auf das erste Layout-Ereignis der beobachteten Shell:
 * meldet sich wieder ab, informiert das ViewModel und aktualisiert danach
 * den Tooltip, sofern einer vorhanden ist.
 * @param layout Beobachtete [FrameLayout]-Shell.
 * @param fragment Übergeordnetes [FinderFragment].
 */
class LayoutChangeListener internal constructor(
    private val layout: FrameLayout,
    private val fragment: FinderFragment,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Unregistering first makes this a one-shot listener, so later layout passes do not repeat
        // the calls below.
        layout.removeOnLayoutChangeListener(this)
        // The view model is told before the tooltip refreshes; a null tooltipController skips only
        // the refresh.
        fragment.viewModel.onLayoutCompleted()
        fragment.tooltipController?.refresh()
    }
}
