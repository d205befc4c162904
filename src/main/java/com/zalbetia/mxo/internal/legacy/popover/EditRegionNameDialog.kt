/*
 * Shows an AlertDialog with a text field prefilled with a region's name and, on OK, stores the
 * region under the new name. Both fragment classes pass the region through their arguments bundle
 * under REGION_KEY and build the same dialog with regionNameDialog. renameRegion finds the store
 * and takes the last interaction configuration whose id matches the region. It then dispatches an
 * upsert carrying the region's id, the new name and its path for the current workspace and
 * touchpoint.
 */
package com.zalbetia.mxo.internal.legacy.popover

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.zalbetia.mxo.R
import com.zalbetia.mxo.internal.designtime.interactions.InteractionConfiguration
import com.zalbetia.mxo.internal.designtime.touchpoints.getTouchPointId
import com.zalbetia.mxo.internal.designtime.workspace.selectWorkspaceId
import com.zalbetia.mxo.internal.configuration.Touchpoint
import com.zalbetia.mxo.internal.interactions.InteractionConfigurationAction
import com.zalbetia.mxo.internal.interactions.selectInteractionConfigurations
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyState
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.Store

private const val REGION_KEY = "region"

/**
 * Renames the region of the popover: a dialog with its name, whose OK saves the interaction
 * configuration under the new name.
 */
class EditRegionNameDialog : DialogFragment() {
    /**
     * The region is read from the fragment arguments, which the platform keeps when the fragment
     * is recreated, so getInstance is the way to create this dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        regionNameDialog(requireActivity(), arguments?.getSerializable(REGION_KEY) as RegionMetaInformation)

    companion object {
        @JvmStatic
        fun getInstance(region: RegionMetaInformation): EditRegionNameDialog =
            EditRegionNameDialog().apply { arguments = Bundle().apply { putSerializable(REGION_KEY, region) } }
    }
}

/** The same dialog for an activity without the support fragment manager. */
@Suppress("DEPRECATION")
class EditRegionNameDialogLegacy : android.app.DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        regionNameDialog(activity, arguments?.getSerializable(REGION_KEY) as RegionMetaInformation)

    companion object {
        @JvmStatic
        fun getInstance(region: RegionMetaInformation): EditRegionNameDialogLegacy =
            EditRegionNameDialogLegacy().apply { arguments = Bundle().apply { putSerializable(REGION_KEY, region) } }
    }
}

/**
 * The text is read only when OK is pressed, so the name saved is whatever was typed; Cancel leaves
 * the store untouched.
 */
private fun regionNameDialog(context: Context, region: RegionMetaInformation): Dialog {
    val input = EditText(context).apply { setText(region.name) }
    return AlertDialog.Builder(context)
        .setTitle(R.string.th_region)
        .setView(input)
        .setPositiveButton(R.string.th_ok) { _, _ -> renameRegion(region, input.text.toString()) }
        .setNegativeButton(android.R.string.cancel, null)
        .create()
}

@Suppress("UNCHECKED_CAST")
private fun renameRegion(region: RegionMetaInformation, name: String) {
    // Without a service locator or a store, the rename is silently skipped.
    val store = ServiceLocator.getInstance()?.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState> ?: return
    val state = store.state
    // If several configurations share the id, the last one is used, and with none, null goes to
    // the builder; the id, name and path are set from the region either way.
    val configuration = selectInteractionConfigurations(state).orEmpty().lastOrNull { it.idString == region.id }
    store.dispatch(
        InteractionConfigurationAction.UpsertInteractionConfiguration(
            selectWorkspaceId(state),
            Touchpoint.id(getTouchPointId(state)),
            InteractionConfiguration.builder(configuration).withId(region.id).withName(name).withPath(region.path).build()
        )
    )
}
