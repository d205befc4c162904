/*
 * Shows a list of three template attributes, one per attribute type, and passes the one the user
 * taps to a presenter. The base class builds the view binding and the presenter through the two
 * factory methods. Once the binding exists, the list gets its layout manager and adapter. Once a
 * presenter exists, it is attached to this fragment as its view. Failures in lookup, binding and
 * attach are logged rather than thrown, so the screen can still show.
 */
package com.zalbetia.mxo.internal.designtime.customermetadata.customerattributecreate.ui

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.designtime.R
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttributeType
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.ui.CustomerAttributesListAdapter
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyDesignTime
import com.zalbetia.mxo.internal.ui.binding.CustomerAttributeCreateViewBinding
import com.zalbetia.mxo.internal.ui.logger
import com.zalbetia.mxo.internal.ui.mvp.UiViewBaseScopeFragment

internal class CustomerAttributeCreateScopeFragment :
    UiViewBaseScopeFragment<CustomerAttributeCreateView, CustomerAttributeCreatePresenter, CustomerAttributeCreateViewBinding>(), CustomerAttributeCreateView {

    // One template attribute per type the user can choose to create.
    private val customerAttributesAdapter: CustomerAttributesListAdapter by lazy {
        // Because the adapter is lazy, requireContext and getString only run on first access, from
        // onBindingCreated, when the fragment has a context. Taps go through the nullable
        // presenter, so with no presenter a selection is silently dropped.
        CustomerAttributesListAdapter(requireContext(), true) { customerAttribute ->
            presenter?.onCustomerAttributeTypeToCreateSelected(customerAttribute)
        }.apply {
            // The list order sets the display order: boolean, then number, then text. The names
            // come from string resources, so they follow the app's current locale.
            customerAttributes = (
                listOf(
                    CustomerAttribute(
                        type = CustomerAttributeType.BOOLEAN,
                        name = Name(getString(R.string.th_boolean))
                    ),
                    CustomerAttribute(
                        type = CustomerAttributeType.NUMERIC,
                        name = Name(getString(R.string.th_number))
                    ),
                    CustomerAttribute(
                        type = CustomerAttributeType.SYMBOLIC,
                        name = Name(getString(R.string.th_text))
                    )
                )
            )
        }
    }

    override fun createBinding(context: Context): CustomerAttributeCreateViewBinding =
        CustomerAttributeCreateViewBinding(context)

    override fun createPresenter(): CustomerAttributeCreatePresenter? =
        try {
            // With assertOnMissing = false and the safe cast, a missing or wrongly typed service
            // gives null instead of throwing. The catch also turns other lookup failures into
            // null, so the screen still shows without a presenter.
            ServiceLocator.instance?.locate(
                ServiceLocatorKeyDesignTime.DESIGNTIME_CUSTOMER_ATTRIBUTES_CREATE_PRESENTER,
                false
            ) as? CustomerAttributeCreatePresenter
        } catch (e: Exception) {
            logger.error(e)
            null
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opts the fragment into options menu callbacks.
        setHasOptionsMenu(true)
    }

    override fun onBindingCreated(binding: CustomerAttributeCreateViewBinding) {
        super.onBindingCreated(binding)
        try {
            with(binding) {
                // The list view is nullable; when it is missing, nothing is set up and the lazy
                // adapter is never built.
                viewCustomerAttributesList?.apply {
                    layoutManager = LinearLayoutManager(requireContext())
                    adapter = customerAttributesAdapter
                }
            }
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    override fun onPresenterCreated(presenter: CustomerAttributeCreatePresenter) {
        super.onPresenterCreated(presenter)
        try {
            // Gives the presenter this fragment as its view. If attach throws, the error is logged
            // and the presenter stays unattached.
            presenter.attach(this)
        } catch (e: Exception) {
            logger.error(e)
        }
    }
}
