/*
 * Shows capture preferences as a list of header rows with checkable entry rows under them, and
 * lets the user pick one entry and submit it, acting as the view for a
 * CapturePreferencesPresenter. onViewCreated gets a presenter from OneInternalProvider and
 * attaches this fragment. The presenter then drives the screen through the set... methods and
 * showError. Row clicks and the admin menu's submit action go back to the presenter. onDestroyView
 * releases the adapter, presenter, binding and dialog, so the list, empty and loading setters do
 * nothing after it through their null-safe calls.
 */
package com.quatato.android.infrastructure.features.captures.preferences.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quatato.OneInternalProvider
import com.quatato.R
import com.quatato.android.domain.functional.Unit
import com.quatato.android.infrastructure.features.captures.preferences.PreferenceEntryItem
import com.quatato.android.infrastructure.ui.binding.Binding
import com.quatato.android.infrastructure.ui.lists.CheckableListAdapter
import com.quatato.android.infrastructure.ui.lists.CheckableListViewHolder
import com.quatato.android.infrastructure.ui.menus.AdminScreenMenu
import com.quatato.android.infrastructure.util.ThreadUtils
import com.quatato.utils.OneAlertDialog

internal class CapturePreferencesFragment : Fragment(), CapturePreferencesView
{
	// Wraps the inflated layout. Each view is looked up again on every access rather than kept in
	// a field, and the recycler view's visibility is worked out from the two text flags.
	class CapturePreferencesBinding(inflater: LayoutInflater, parent: ViewGroup?) : Binding(inflater.inflate(R.layout.th_fragment_capture_preferences, parent, false))
	{
		private val emptyView get() = root.findViewById<AppCompatTextView>(R.id.th_fragment_capture_preferences_tv_empty)
		private val loadingView get() = root.findViewById<AppCompatTextView>(R.id.th_fragment_capture_preferences_tv_loading)
		val recyclerView get() = root.findViewById<RecyclerView>(R.id.th_fragment_capture_preferences_rv)

		private fun updateRecyclerView()
		{
			// The list is visible only when neither text is shown; for example, showEmpty false
			// with showLoading true hides it.
			this.recyclerView?.visibility = if (this.showEmpty || this.showLoading) View.GONE else View.VISIBLE
		}

		var showEmpty: Boolean
            get() = this.emptyView?.visibility == View.VISIBLE
            set(value)
            {
                // Each flag setter refreshes the list's visibility after changing its own view, so
                // the final state does not depend on which flag is set first.
                if (value) this.emptyView?.visibility = View.VISIBLE
                else if (!value) this.emptyView?.visibility = View.GONE

                this.updateRecyclerView()
            }

        var showLoading: Boolean
            get() = this.loadingView?.visibility == View.VISIBLE
            set(value)
            {
                if (value) this.loadingView?.visibility = View.VISIBLE
                else if (!value) this.loadingView?.visibility = View.GONE

                this.updateRecyclerView()
            }
	}

	private var binding: CapturePreferencesBinding? = null
	private var listAdapter: CheckableListAdapter<PreferenceEntryItem>? = null
    private var errorDialog: OneAlertDialog? = null
	internal var presenter: CapturePreferencesPresenter? = null
	private var adminMenu: AdminScreenMenu? = null
	// Holds what addSubmitOnClickListener returned; onDestroyOptionsMenu calls apply() on it and
	// then clears it, so the submit listener is undone together with the menu.
	private var removeAdminMenuClick: Unit? = null
	// The adapter's isChecked compares each row to this by equality when the row is bound.
	internal var selectedEntry: PreferenceEntryItem? = null

	override fun close()
    {
        this.requireActivity().finish()
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // Without this flag onCreateOptionsMenu is not called, and the admin menu and its submit
        // listener never exist.
        this.setHasOptionsMenu(true)
    }

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater)
	{
		super.onCreateOptionsMenu(menu, inflater)

		this.adminMenu = AdminScreenMenu(menu, inflater)

		this.removeAdminMenuClick = this.adminMenu?.addSubmitOnClickListener {
            this.presenter?.onSubmit()
        }
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
	{
		this.binding = CapturePreferencesBinding(inflater, container)
		// The screen starts in the loading state with the list hidden until the presenter reports
		// data.
		this.binding?.showEmpty = false
		this.binding?.showLoading = true

        this.listAdapter = this.createAdapter()
		this.binding?.recyclerView?.apply {
			this.layoutManager = LinearLayoutManager(this@CapturePreferencesFragment.requireContext())
			this.adapter = this@CapturePreferencesFragment.listAdapter
		}

		return this.binding?.root
	}

	override fun onDestroyOptionsMenu()
	{
        super.onDestroyOptionsMenu()

        this.removeAdminMenuClick?.apply()
		this.removeAdminMenuClick = null
		this.adminMenu = null
	}

	override fun onDestroyView()
    {
        super.onDestroyView()

        this.listAdapter = null
        // Detaching comes before onDestroy, the reverse of the attach-then-onCreate order in
        // onViewCreated.
        this.presenter?.detach()
        this.presenter?.onDestroy()
        this.presenter = null
        this.selectedEntry = null
        this.binding = null

        this.errorDialog?.dismiss()
        this.errorDialog = null
    }

	override fun onResume()
	{
		super.onResume()

		this.requireActivity().setTitle(this.getString(R.string.th_capture_app_preferences))

		// Forces the options menu to be built again each time the fragment resumes.
		this.requireActivity().invalidateOptionsMenu()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?)
	{
		super.onViewCreated(view, savedInstanceState)

		// A presenter left over from an earlier view is torn down before the new one is attached.
		// attach runs before onCreate so the presenter already has a view when it starts pushing
		// state.
		this.presenter?.detach()
		this.presenter?.onDestroy()
        this.presenter = OneInternalProvider.getCapturePreferencesPresenter()
        this.presenter?.attach(this)
        this.presenter?.onCreate()
	}

	override fun setEnableSubmit(enable: Boolean)
	{
		ThreadUtils.runOnUiThread { this.adminMenu?.enableSubmit(enable) }
	}

	override fun setEntries(model: List<PreferenceEntryItem>)
	{
		ThreadUtils.runOnUiThread { this.listAdapter?.submitList(model) }
	}

	override fun setSelectedEntry(selectedEntry: PreferenceEntryItem?)
	{
        // This is stored and the list is refreshed so visible rows show the new check state.
        this.selectedEntry = selectedEntry
        ThreadUtils.runOnUiThread { this.listAdapter?.notifyDataSetChanged() }
	}

	override fun setShowEmpty(show: Boolean)
	{
		ThreadUtils.runOnUiThread { this.binding?.showEmpty = show }
	}

	override fun setShowLoading(show: Boolean)
	{
		ThreadUtils.runOnUiThread { this.binding?.showLoading = show }
	}

	override fun showError()
	{
		// The dialog is built on the first error and reused for later ones; onDestroyView
		// dismisses it and drops the reference.
		if (this.errorDialog == null) this.errorDialog = OneAlertDialog(this.getString(R.string.th_error), this.getString(R.string.th_an_error_has_occurred), this.getString(R.string.th_button_ok), "")
		this.errorDialog?.show(this.requireActivity())
	}

    private fun createAdapter(): CheckableListAdapter<PreferenceEntryItem>
    {
        return CheckableListAdapter.CheckableListAdapterBuilder<PreferenceEntryItem>().apply {
            // Preference items become header rows; every other item becomes a checkable entry row.
            this.listItemType { item -> if (item is PreferenceEntryItem.Preference) CheckableListAdapter.CheckableListItemType.HEADER else CheckableListAdapter.CheckableListItemType.ENTRY }
            this.headerConfiguration {
                // The header text is the preference name formatted into a string resource, with a
                // fallback resource used only when the formatted result is empty.
                this.primaryText { item ->
                    this@CapturePreferencesFragment.getString(R.string.th_preference_name, item.name).let { value ->
                        if (value.isNotEmpty()) value else this@CapturePreferencesFragment.getString(R.string.th_missing_preference_name)
                    }
                }
            }
            this.entryConfiguration {
                // An entry with an empty name shows a placeholder string instead of a blank row.
                this.primaryText { entry ->
                    entry.name.let { value ->
                        if (value.isNotEmpty()) value else this@CapturePreferencesFragment.getString(R.string.th_entry_name_missing)
                    }
                }
                // Entry rows show the item's stringValue as their second line; Preference items
                // get none.
                this.secondaryText { entry ->
                    if (entry !is PreferenceEntryItem.Preference) entry.stringValue else null
                }
                this.isChecked { entry -> entry == this@CapturePreferencesFragment.selectedEntry }
                // Click and long click both pass the row's item to the presenter in the same way.
                this.onClick { entry -> this@CapturePreferencesFragment.presenter?.onEntrySelected(entry) }
                this.onLongClick { entry -> this@CapturePreferencesFragment.presenter?.onEntrySelected(entry) }
                // Each entry kind gets its own glyph and color, and Preference items get no icon.
                this.rightFontIcon { entry ->
                    when (entry) {
                        is PreferenceEntryItem.BoolEntry -> CheckableListViewHolder.Configuration.FontIcon(R.string.th_icon_boolean, R.color.th_icon_boolean)
                        is PreferenceEntryItem.NumericEntry -> CheckableListViewHolder.Configuration.FontIcon(R.string.th_icon_numeric, R.color.th_icon_numeric)
                        is PreferenceEntryItem.StringEntry -> CheckableListViewHolder.Configuration.FontIcon(R.string.th_icon_symbolic, R.color.th_icon_symbolic)
                        is PreferenceEntryItem.Preference -> null
                    }
                }
            }
        }.build()
    }
}
