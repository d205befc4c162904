/*
 * Shows a design-time searchable list that switches, through a radio group, between propositions
 * and customer attributes, each with its own adapter on one RecyclerView. The presenter is fetched
 * from the ServiceLocator, attached in onPresenterCreated, and then pushes data and selections
 * back through the view methods. Search text from the child search component is debounced,
 * de-duplicated and passed to the presenter. showingAttributeAdapter records which adapter is on
 * screen, and it decides which empty-list message is written. Opening a proposition hands the
 * current list to the presenter as parents, and the presenter later returns them through
 * updatePropositionAdapterToParents.
 */
package com.zalbetia.mxo.internal.designtime.propositions.propositionslist.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.designtime.R
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.ui.CustomerAttributesListAdapter
import com.zalbetia.mxo.internal.runtime.propositions.Proposition
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyDesignTime
import com.zalbetia.mxo.internal.ui.binding.SearchBoxViewBinding
import com.zalbetia.mxo.internal.ui.binding.SearchableListViewBinding
import com.zalbetia.mxo.internal.ui.components.search.UiComponentSearch
import com.zalbetia.mxo.internal.ui.components.search.UiComponentSearchImpl
import com.zalbetia.mxo.internal.ui.logger
import com.zalbetia.mxo.internal.ui.mvp.UiViewBaseScopeFragment
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

// Design-time list of propositions.  A radio group at the top switches between the
// proposition list and the customer attribute list.
internal class PropositionListScopeFragment :
    UiViewBaseScopeFragment<PropositionListView, PropositionListPresenter, SearchableListViewBinding>(),
    PropositionListView {

    //////////////////////////  Private Instance Properties /////////////////////////////////

    private var showingAttributeAdapter = false
    /**
     * Set in onBindingCreated and null before that; a null component counts as empty search text
     * in the zero-state checks.
     */
    private var searchComponent: UiComponentSearch<*>? = null
    /**
     * Limits the attribute hint snackbar to one showing per fragment instance.
     */
    private var hasShowAutoToast = false
    /**
     * The second callback opens a proposition's children in place rather than selecting it.
     */
    private val propositionListAdapter by lazy {
        PropositionListAdapter(
            { proposition -> presenter?.onPropositionSelected(proposition) },
            { proposition -> updatePropositionAdapterToChild(proposition) })
    }
    /**
     * Lazy because requireContext throws when the fragment is not attached; setCustomerAttributes
     * catches that case and logs it.
     */
    private val customerAttributeListAdapter by lazy {
        CustomerAttributesListAdapter(requireContext(), true)
        { customerAttribute -> presenter?.onCustomerAttributeSelected(customerAttribute) }
    }

    //////////////////////////////  Private Instance Methods ///////////////////////////////

    private fun setAttributeZeroState() {
        // Writes only while the attribute list is showing, so proposition updates arriving in the
        // background cannot overwrite its message.
        if (showingAttributeAdapter) {
            // With a blank search this shows "no attributes"; once any text is typed it shows the
            // generic no-results message instead.
            binding?.viewEmptyList?.text = if (searchComponent?.getSearchText().isNullOrEmpty()) {
                context?.getText(R.string.th_no_attributes_found)
            } else {
                context?.getText(R.string.th_no_results_found)
            }
        }
    }

    private fun setPropositionZeroState() {
        if (!showingAttributeAdapter) {
            binding?.viewEmptyList?.text = if (searchComponent?.getSearchText().isNullOrEmpty()) {
                context?.getText(R.string.th_no_propositions_found)
            } else {
                context?.getText(R.string.th_no_results_found)
            }
        }
    }

    /**
     * A null proposition is ignored and leaves the list unchanged.
     */
    private fun updatePropositionAdapterToChild(proposition: Proposition?) {
        if (proposition == null) return
        // Hands the list currently shown to the presenter before it is replaced, so the presenter
        // can return it later through updatePropositionAdapterToParents.
        presenter?.addParentPropositions(propositionListAdapter.propositions)
        // Children are ordered by name value, and sortedBy places null names first.
        propositionListAdapter.propositions = proposition.children.sortedBy { it.name?.value }
    }

    //////////////////////// Inherited from PropositionListView ///////////////////////////

    override fun setCustomerAttributes(customerAttributes: List<CustomerAttribute>) {
        try {
            setAttributeZeroState()
            // The sort ignores case, so "apple" comes before "Banana"; null names sort first.
            customerAttributeListAdapter.customerAttributes = customerAttributes.sortedBy { it.name()?.lowercase() }
        }
        catch (error: Exception) {
            this.logger.error(error)
        }
    }

    override fun setPropositions(propositions: List<Proposition>) {
        try {
            setPropositionZeroState()
            // Unlike children, top-level propositions are shown in the order the presenter
            // supplies.
            propositionListAdapter.propositions = propositions
        }
        catch (error: Exception) {
            this.logger.error(error)
        }
    }

    override fun setSelectedCustomerAttribute(customerAttribute: CustomerAttribute) {
        customerAttributeListAdapter.setSelectedCustomerAttribute(customerAttribute)
        // Checking the button fires the radio listener, which swaps in the attribute adapter and
        // may show the one-time snackbar.
        if (!showingAttributeAdapter) {
            binding?.radioButtonGroup?.check(R.id.th_view_dynamically_button)
        }
        // Clearing the other adapter's selection keeps at most one highlighted item across both
        // lists.
        propositionListAdapter.setSelectedProposition(null)
    }

    override fun setSelectedProposition(proposition: Proposition) {
        customerAttributeListAdapter.setSelectedCustomerAttribute(null)
        propositionListAdapter.setSelectedProposition(proposition)
    }

    // Update the Adapter to show the given parent Propositions.  This is called via the Presenter.
    override fun updatePropositionAdapterToParents(propositions: List<Proposition>) {
        propositionListAdapter.propositions = propositions
    }

    ///////////////////////// Inherited from UiViewBaseScopeFragment /////////////////////////

    override fun createBinding(context: Context): SearchableListViewBinding = SearchableListViewBinding(context)

    /**
     * Yields null when there is no locator, the key resolves to another type (the safe cast
     * fails), or the lookup throws.
     */
    override fun createPresenter(): PropositionListPresenter? = try {
        ServiceLocator.getInstance()
            ?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_PROPOSITION_LIST_PRESENTER, false) as? PropositionListPresenter
    }
    catch (error: Exception) {
        this.logger.error(error)
        null
    }

    @Suppress("DEPRECATION")
    override fun onBindingCreated(binding: SearchableListViewBinding) {
        try {
            // Add the generic Search Component
            this.searchComponent = UiComponentSearchImpl().apply { setHint(R.string.th_search_propositions) }

            // Falls back to the literal text when the fragment has no context.
            binding.viewEmptyList?.text = context?.getText(R.string.th_loading_label) ?: "Loading..."
            searchComponent?.let { childFragmentManager.beginTransaction().replace(binding.viewSearchContainerId, it).commit() }

            // This listener is the only place showingAttributeAdapter changes, and each branch
            // updates the search hint to match the list.
            binding.radioButtonGroup?.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.th_view_manually_button -> {
                        this.searchComponent?.setHint(R.string.th_search_propositions)
                        binding.viewItemsList?.let {
                            it.adapter = propositionListAdapter
                            showingAttributeAdapter = false
                            setPropositionZeroState()
                        }
                    }
                    R.id.th_view_dynamically_button -> {
                        this.searchComponent?.setHint(R.string.th_search_attributes)
                        binding.viewItemsList?.let {
                            it.adapter = customerAttributeListAdapter
                            showingAttributeAdapter = true
                            setAttributeZeroState()
                        }

                        if (!hasShowAutoToast) {
                            hasShowAutoToast = true

                            Snackbar.make(
                                binding.root,
                                getString(R.string.th_dynamic_proposition_data_attributes_hint),
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            }

            binding.radioButtonGroup?.visibility = View.VISIBLE

            binding.viewItemsList?.apply {
                // Until data arrives, the empty view shows the loading text set above.
                setEmptyView(binding.viewEmptyList)
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(requireContext())
                adapter = propositionListAdapter
            }
        }
        catch (error: Exception) {
            this.logger.error(error)
        }
    }

    @OptIn(FlowPreview::class)
    override fun onPresenterCreated(presenter: PropositionListPresenter) {
        try {
            // Attaches before collecting so the presenter has a view when search results come
            // back.
            presenter.attach(this)

            mainScope.launch {
                try {
                    // If no search component exists, the chain short-circuits and the coroutine
                    // ends. debounce emits only after 300 ms without new text, and
                    // distinctUntilChanged drops repeats: typing "a", "ab", then back to "a"
                    // inside the window re-sends nothing if "a" was the last value sent.
                    searchComponent?.onSearch()
                        ?.debounce(300.milliseconds)
                        ?.distinctUntilChanged()
                        ?.collect { presenter.onSearch(it) }
                }
                catch (error: Exception) {
                    logger.error(error)
                }
            }
        }
        catch (error: Exception) {
            this.logger.error(error)
        }
    }
}
