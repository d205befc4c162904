/*
 * Shows a searchable, type-filterable list of customer attributes and forwards user actions to a
 * presenter fetched from ServiceLocator. When the binding is created, a search component is added
 * as a child fragment and the list is wired to a lazily built adapter. When the presenter is
 * created, it is attached, and the search text and type-filter streams are collected and forwarded
 * to it. The presenter calls back into setCustomerAttributes and setSelectedCustomerAttribute.
 * Search collection only starts if onBindingCreated has already stored searchComponent; if it is
 * null, the null-checked chain skips collection.
 */
package com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.ui

import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.designtime.R
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.state.CustomerAttributeTypeFilters
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyDesignTime
import com.zalbetia.mxo.internal.ui.binding.CustomerAttributesListViewBinding
import com.zalbetia.mxo.internal.ui.binding.SearchBoxViewBinding
import com.zalbetia.mxo.internal.ui.components.search.UiComponentSearch
import com.zalbetia.mxo.internal.ui.components.search.UiComponentSearchImpl
import com.zalbetia.mxo.internal.ui.logger
import com.zalbetia.mxo.internal.ui.mvp.UiViewBaseScopeFragment

import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

import kotlin.time.Duration.Companion.milliseconds

internal class CustomerAttributesListScopeFragment :
    UiViewBaseScopeFragment<CustomerAttributesListView, CustomerAttributesListPresenter, CustomerAttributesListViewBinding>(),
    CustomerAttributesListView {

    // region Variables
    private val customerAttributesListAdapter: CustomerAttributesListAdapter by lazy {
        // Built lazily, so requireContext runs on first use rather than at construction. A tapped
        // row is passed to the presenter, which is skipped while no presenter exists.
        CustomerAttributesListAdapter(requireContext(), true) { customerAttribute ->
            presenter?.onCustomerAttributeSelected(customerAttribute)
        }
    }
    /**
     * Kept so the empty-list message can depend on the current search text and the create button
     * can close the keyboard.
     */
    private var searchComponent: UiComponentSearch<SearchBoxViewBinding>? = null
    // endregion

    // region Class
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }
    // endregion

    // region View
    override fun setCustomerAttributes(customerAttributes: List<CustomerAttribute>) {
        try {
            // The empty-list message depends on the search text. With no text it reads "no
            // attributes found"; with text such as "ag" it reads "no results found", since the
            // search matched nothing.
            binding?.viewEmptyList?.setText(
                if (searchComponent?.searchText.isNullOrEmpty()) {
                    context?.getText(R.string.th_no_attributes_found)
                } else {
                    context?.getText(R.string.th_no_results_found)
                }
            )

            customerAttributesListAdapter.customerAttributes = customerAttributes
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    override fun setSelectedCustomerAttribute(customerAttribute: CustomerAttribute) {
        customerAttributesListAdapter.setSelectedCustomerAttribute(customerAttribute)
    }
    // endregion

    // region Binding
    override fun createBinding(context: Context): CustomerAttributesListViewBinding =
        CustomerAttributesListViewBinding(context)

    override fun createPresenter(): CustomerAttributesListPresenter? {
        return try {
            // The as? cast yields null instead of throwing when the located object is not a
            // CustomerAttributesListPresenter.
            ServiceLocator.instance
                ?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_CUSTOMER_ATTRIBUTES_LIST_PRESENTER, false) as? CustomerAttributesListPresenter
        } catch (e: Exception) {
            logger.error(e)
            null
        }
    }

    override fun onBindingCreated(binding: CustomerAttributesListViewBinding) {
        try {
            val searchComponent: UiComponentSearch<SearchBoxViewBinding> = UiComponentSearchImpl().apply {
                hint = R.string.th_search_attributes
                setFilters(CustomerAttributeTypeFilters.values().map { it.name.lowercase() })
            }
            this.searchComponent = searchComponent

            childFragmentManager.beginTransaction().apply {
                add(binding.viewSearchContainerId, searchComponent)
                commit()
            }

            // Shown until the presenter's first setCustomerAttributes call replaces it with a
            // no-attributes or no-results message.
            binding.viewEmptyList?.setText(context?.getText(R.string.th_loading_label) ?: "Loading...")

            binding.viewCustomerAttributesList?.apply {
                setEmptyView(binding.viewEmptyList)

                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(requireContext())
                adapter = customerAttributesListAdapter
            }

            binding.viewCreateCustomerAttribute?.apply {
                setAllCaps(false)
                setOnClickListener {
                    try {
                        // Closes the keyboard before the presenter starts the creation flow.
                        this@CustomerAttributesListScopeFragment.searchComponent?.closeKeyboard()
                        presenter?.onCreateNewAttribute()
                    } catch (e: Exception) {
                        logger.error(e)
                    }
                }
            }

        } catch (e: Exception) {
            logger.error(e)
        }
    }

    override fun onPresenterCreated(presenter: CustomerAttributesListPresenter) {
        try {
            presenter.attach(this)

            // Each flow is collected in its own coroutine, because collect suspends until its flow
            // ends or mainScope is cancelled.
            mainScope.launch {
                try {
                    // Typing "a" then "ab" within 300 ms sends only "ab". distinctUntilChanged
                    // then drops a value equal to the last one sent, such as "ab" retyped after a
                    // pause.
                    searchComponent?.onSearch()
                        ?.debounce(300.milliseconds)
                        ?.distinctUntilChanged()
                        ?.collect { presenter.onSearch(it) }
                } catch (e: Exception) {
                    logger.error(e)
                }
            }

            mainScope.launch {
                try {
                    searchComponent?.onFilterByType()
                        ?.debounce(300.milliseconds)
                        ?.distinctUntilChanged()
                        ?.collect { selectedFilter ->
                            selectedFilter?.value?.uppercase()?.let {
                                presenter.onFilterByCustomerAttributeType(CustomerAttributeTypeFilters.valueOf(it))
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
    // endregion
}
