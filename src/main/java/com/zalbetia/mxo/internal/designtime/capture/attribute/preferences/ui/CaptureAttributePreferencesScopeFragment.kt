/*
 * Shows capture attribute preferences as a checkable list of preference headers and their value
 * entries, driven by a presenter from the service locator. createBinding and createPresenter
 * supply the parts; onBindingCreated puts the lazily built adapter into the RecyclerView, and
 * onPresenterCreated attaches this view. The presenter pushes rows through setEntries and a
 * selection through setSelectedEntry, while taps store the selection and report it back. The
 * adapter's checked state reads the shared selectedEntry field.
 */
package com.zalbetia.mxo.internal.designtime.capture.attribute.preferences.ui

import com.zalbetia.mxo.internal.phoneconfiguration.runOnUiThread
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalbetia.mxo.internal.designtime.R
import com.zalbetia.mxo.internal.designtime.capture.attribute.preferences.PreferenceEntryItem
import com.zalbetia.mxo.internal.services.getDesigntimeCaptureAttributePreferencesPresenter
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.ui.logger
import com.zalbetia.mxo.internal.ui.binding.CaptureAttributePreferencesViewBinding
import com.zalbetia.mxo.internal.ui.mvp.UiViewBaseScopeFragment
import com.zalbetia.mxo.internal.ui.views.CheckableListAdapter
import com.zalbetia.mxo.internal.ui.views.CheckableListViewHolder

internal class CaptureAttributePreferencesScopeFragment :
  UiViewBaseScopeFragment<
    CaptureAttributePreferencesView,
    CaptureAttributePreferencesPresenter,
    CaptureAttributePreferencesViewBinding,
    >(),
  CaptureAttributePreferencesView {

  /**
   * Built on first access, from onBindingCreated or setEntries; stable IDs let the RecyclerView
   * keep row views across submitList updates.
   */
  private val listAdapter: CheckableListAdapter<PreferenceEntryItem> by lazy {
    createAdapter().apply {
      setHasStableIds(true)
    }
  }

  private fun createAdapter(): CheckableListAdapter<PreferenceEntryItem> =
    CheckableListAdapter.CheckableListAdapterBuilder<PreferenceEntryItem>().apply {
      // Preference items become section headers; every other subtype is a selectable entry row.
      listItemType {
        when (it) {
          is PreferenceEntryItem.Preference -> CheckableListAdapter.CheckableListItemType.HEADER
          else -> CheckableListAdapter.CheckableListItemType.ENTRY
        }
      }
      headerConfiguration {
        primaryText {
          val text = getString(R.string.th_preference_name, it.name)
          // Uses the missing-name string only when the formatted header text comes out empty.
          if (text.isEmpty()) {
            getString(R.string.th_missing_preference_name)
          } else {
            text
          }
        }
      }
      entryConfiguration {
        primaryText {
          it.name.ifEmpty { getString(R.string.th_entry_name_missing) }
        }
        secondaryText {
          // Value entries show their stringValue under the name; a Preference gets no secondary
          // line.
          if (it is PreferenceEntryItem.Preference) null else it.stringValue
        }
        // Compared with ==, so an equal item from a newly submitted list still shows as selected.
        isChecked {
          it == selectedEntry
        }
        // Stores the selection before notifying; if presenter creation failed, only the local
        // selection changes.
        onClick {
          selectedEntry = it
          presenter?.onEntrySelected(it)
        }
        // A long click is handled the same way as a plain click.
        onLongClick {
          selectedEntry = it
          presenter?.onEntrySelected(it)
        }
        rightFontIcon {
          when (it) {
            is PreferenceEntryItem.BoolEntry -> CheckableListViewHolder.Configuration.FontIcon(R.string.th_icon_boolean, R.color.th_icon_boolean)
            is PreferenceEntryItem.NumericEntry -> CheckableListViewHolder.Configuration.FontIcon(R.string.th_icon_numeric, R.color.th_icon_numeric)
            is PreferenceEntryItem.StringEntry -> CheckableListViewHolder.Configuration.FontIcon(R.string.th_icon_symbolic, R.color.th_icon_symbolic)
            is PreferenceEntryItem.Preference -> null
          }
        }
      }
    }.build()

  private var selectedEntry: PreferenceEntryItem? = null

  override fun setEntries(entries: List<PreferenceEntryItem>) {
    runOnUiThread {
      // An empty list hides the RecyclerView and shows emptyView; with a null binding only the
      // adapter is updated.
      binding?.entries?.visibility = if (entries.isEmpty()) View.GONE else View.VISIBLE
      binding?.emptyView?.visibility = if (entries.isEmpty()) View.VISIBLE else View.GONE
      listAdapter.submitList(entries)
    }
  }

  override fun setSelectedEntry(entryItem: PreferenceEntryItem) {
    // Only stores the value; isChecked reads it when rows are next bound.
    selectedEntry = entryItem
  }

  override fun createBinding(context: Context) = CaptureAttributePreferencesViewBinding(context)

  override fun createPresenter(): CaptureAttributePreferencesPresenter? {
    // Any failure to resolve the presenter is logged and gives null, so the screen opens without a
    // presenter instead of crashing.
    return try {
      ServiceLocator.getInstance().getDesigntimeCaptureAttributePreferencesPresenter()
    } catch (e: Throwable) {
      logger.error(e)
      null
    }
  }

  override fun onBindingCreated(binding: CaptureAttributePreferencesViewBinding) {
    super.onBindingCreated(binding)
    try {
      // The entries view may be null; attaching listAdapter here also triggers its lazy creation.
      binding.entries?.apply {
        layoutManager = LinearLayoutManager(requireContext())
        adapter = listAdapter
      }
    } catch (e: Throwable) {
      logger.error(e)
    }
  }

  override fun onPresenterCreated(presenter: CaptureAttributePreferencesPresenter) {
    try {
      // Gives the presenter this view so it can call setEntries; errors are logged and swallowed.
      presenter.attach(this)
    } catch (e: Throwable) {
      logger.error(e)
    }
  }
}
