/*
 * Inflates the submit menu into the given Menu through MenuBinding and exposes its submit item and
 * that item's check icon view, both resolved with Kotlin's standard lazy.
 */
package com.zalbetia.mxo.internal.ui.binding

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.zalbetia.mxo.internal.ui.R

internal class SubmitMenuBinding(
    menu: Menu,
    menuInflater: MenuInflater
) : MenuBinding(R.menu.th_menu_submit, menu, menuInflater) {

    val submitItem: MenuItem? by lazy {
        menuRef?.findItem(R.id.th_menu_submit)
    }

    val submitItemView: View? by lazy {
        submitItem?.actionView?.findViewById<View>(R.id.th_view_menu_submit_item_icon_check)
    }
}
