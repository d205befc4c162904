/*
 * Hosts a searchable list of activity types as the view side of an MVP pair. onBindingCreated puts
 * a search component into the child fragment manager, shows a loading label in the empty view, and
 * attaches the adapter to the list. After the presenter is located and attached, search text is
 * debounced, filtered for changes and sent to presenter.onSearch. The presenter answers through
 * setActivityTypes and setSelectedActivityType, and row taps go back to it through the adapter
 * callback.
 */
package com.zalbetia.mxo.internal.designtime.activitytype.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.designtime.R
import com.zalbetia.mxo.internal.designtime.capture.activitytype.ActivityType
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyDesignTime
import com.zalbetia.mxo.internal.ui.binding.SearchableListViewBinding
import com.zalbetia.mxo.internal.ui.components.search.UiComponentSearch
import com.zalbetia.mxo.internal.ui.components.search.UiComponentSearchImpl
import com.zalbetia.mxo.internal.ui.logger
import com.zalbetia.mxo.internal.ui.mvp.UiViewBaseScopeFragment
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

internal class ActivityTypeListScopeFragment :
    UiViewBaseScopeFragment<ActivityTypeListView, ActivityTypeListPresenter, SearchableListViewBinding>(),
    ActivityTypeListView {

    override fun createBinding(context: Context) = SearchableListViewBinding(context)

    /**
     * Searching the Activity Types list.
     */
    private var searchComponent: UiComponentSearch<*>? = null

    /**
     * The [RecyclerView.Adapter] to display the list of Activity Types.
     */
    private val activityTypeListAdapter: ActivityTypeListAdapter by lazy {
        // The adapter is created lazily, on its first use.
        ActivityTypeListAdapter {
            // If the presenter is null when a row is tapped, the row still shows as checked but no
            // presenter is told.
            presenter?.onActivityTypeSelected(it)
        }
    }

    override fun setActivityTypes(activityTypes: List<ActivityType>) {
        try {
            binding?.viewEmptyList?.run {
                // An empty or missing search text means the whole list came back empty; otherwise
                // the empty view says that the search found nothing.
                text = when (searchComponent?.searchText.isNullOrEmpty()) {
                    true -> this@ActivityTypeListScopeFragment.context?.getText(R.string.th_no_activities_found)
                    else -> this@ActivityTypeListScopeFragment.context?.getText(R.string.th_no_results_found)
                }
            }
            activityTypeListAdapter.activityTypes = activityTypes
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    override fun setSelectedActivityType(activityType: ActivityType) {
        activityTypeListAdapter.setSelectedType(activityType)
    }

    override fun createPresenter(): ActivityTypeListPresenter? {
        return try {
            // If the lookup throws or returns something that is not an ActivityTypeListPresenter,
            // the result is null.
            ServiceLocator.instance?.locate(
                ServiceLocatorKeyDesignTime.DESIGNTIME_ACTIVITY_TYPE_LIST_PRESENTER,
                false
            ) as? ActivityTypeListPresenter
        } catch (e: Exception) {
            logger.error(e)
            null
        }
    }

    override fun onBindingCreated(binding: SearchableListViewBinding) {
        try {
            searchComponent = UiComponentSearchImpl().apply {
                setHint(R.string.th_search_activities)
            }

            // The search fragment goes into the binding's search container, so onSearch can only
            // be collected after this commit.
            val transaction = childFragmentManager.beginTransaction()
            searchComponent?.let {
                transaction.replace(binding.viewSearchContainerId, it)
                transaction.commit()
            }

            binding.viewEmptyList?.run {
                text = this@ActivityTypeListScopeFragment.context?.getText(R.string.th_loading_label) ?: "Loading..."
            }

            binding.viewItemsList?.run {
                // The empty view shows in place of the list while the adapter has no rows,
                // starting with the loading text set above.
                setEmptyView(binding.viewEmptyList)
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(requireContext())
                adapter = activityTypeListAdapter
            }
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    override fun onPresenterCreated(presenter: ActivityTypeListPresenter) {
        try {
            presenter.attach(this)

            // collect suspends for as long as mainScope is active, so each debounced query reaches
            // the presenter on that scope.
            mainScope.launch {
                try {
                    searchComponent?.onSearch()?.let { searchQuery ->
                        searchQuery
                            .debounce(DEBOUNCE_VALUE)
                            .distinctUntilChanged().collect {
                                presenter.onSearch(it)
                            }
                    }
                } catch (e: Exception) {
                    logger.error(e)
                }
            }
        } catch (e: Exception) {
            logger.error(e)
        }
    }
    companion object{
        /**
         * With this window, typing "a" and then "ab" within 300 ms sends only "ab", and a later
         * repeat of "ab" is dropped by distinctUntilChanged.
         */
        private val DEBOUNCE_VALUE = 300.milliseconds
    }
}
