/*
 * Presents a combined picker of propositions and customer attributes: it loads both lists into the
 * FlowStore, mirrors the store's list, selection and submit state onto the attached view, and
 * writes user actions back as store actions. attach first installs a single check menu item, then
 * starts the two fetches and three observers as children of one coroutine, and each fetch begins
 * observing its list only once it has finished. A proposition selection and a customer attribute
 * selection clear each other, so onSubmit acts on at most one. propositionTree holds parent lists
 * for drill-down, and addParentPropositions hooks a custom back action onto the menu item to pop
 * them.
 */
package com.zalbetia.mxo.internal.designtime.propositions.propositionslist.ui

import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.designtime.R
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.state.CustomerAttributesListAction
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.state.customerAttributeListAttributeSelectedForCaptureActivity
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.state.customerAttributesListDisplay
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.state.customerAttributesListFetch
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.state.customerAttributesListSubmitEnabled
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.state.selectCustomerAttributesListSelectedCustomerAttribute
import com.zalbetia.mxo.internal.designtime.propositions.propositionslist.state.PropositionsListAction
import com.zalbetia.mxo.internal.designtime.propositions.propositionslist.state.propositionListFetch
import com.zalbetia.mxo.internal.designtime.propositions.propositionslist.state.propositionListPropositionSelected
import com.zalbetia.mxo.internal.designtime.propositions.propositionslist.state.propositionsListDisplay
import com.zalbetia.mxo.internal.designtime.propositions.propositionslist.state.propositionsListSubmitEnabled
import com.zalbetia.mxo.internal.designtime.propositions.propositionslist.state.selectPropositionsListSelectedProposition
import com.zalbetia.mxo.internal.designtime.ui.menu.MenuAction
import com.zalbetia.mxo.internal.designtime.ui.menu.selectMenuItems
import com.zalbetia.mxo.internal.designtime.ui.message.messageShowError
import com.zalbetia.mxo.internal.log
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.propositions.Proposition
import com.zalbetia.mxo.internal.state.FlowStore
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.ui.components.menu.MenuItem
import com.zalbetia.mxo.internal.ui.mvp.UiPresenterBase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import java.util.Locale

/**
 * The view is reached through the nullable view property, so every view call is skipped while no
 * view is attached.
 */
internal class PropositionListStateConnectedPresenter(
    private val store: FlowStore<QuatatoState>,
    logger: Logger,
    coroutineDispatchers: CoroutineDispatchers
) : UiPresenterBase<PropositionListView>(coroutineDispatchers, logger), PropositionListPresenter {

    // Stack of parent proposition lists, keyed by depth, used to navigate back up the tree
    private val propositionTree:LinkedHashMap<Int,List<Proposition>> = LinkedHashMap()

    /**
     * Pushes a parent list under key size, which stays one past the highest key because only the
     * last key is ever removed. Example: push A, then B (keys 0 and 1). The first back shows B and
     * drops key 1; the second shows A, drops key 0, and clears the back handler. A list that is
     * empty at the top is neither shown nor removed by back.
     */
    override fun addParentPropositions(proposition: List<Proposition>){
        propositionTree[propositionTree.size] = proposition
        // Only the first menu item gets the back handler; with no menu items nothing is installed.
        selectMenuItems(store.state).firstOrNull()?.let { oldItem ->
            if(propositionTree.isNotEmpty()){
                // The handler reads propositionTree when back is pressed, not when it is built, so
                // later pushes are seen by one installed handler.
                val newItem = oldItem.copy(performCustomBack = {
                    if (propositionTree[propositionTree.keys.last()]?.isNotEmpty() == true) {
                        propositionTree[propositionTree.keys.last()]?.let { referenceTree ->
                            view?.updatePropositionAdapterToParents(referenceTree)
                            propositionTree.remove(propositionTree.keys.last())
                            if(propositionTree.isEmpty()){
                                // Re-reads the current menu item so its enabled flag, possibly
                                // changed since, is kept; oldItem is used only if the menu is
                                // empty by then.
                                val newItem = (selectMenuItems(store.state).firstOrNull() ?: oldItem).copy(performCustomBack = null)
                                store.dispatch(MenuAction.UpdateMenuItemEnabled(newItem))
                            }
                        }
                    }
                })
                store.dispatch(MenuAction.UpdateMenuItemEnabled(newItem))
            }else{
                val newItem = oldItem.copy(performCustomBack = null)
                store.dispatch(MenuAction.UpdateMenuItemEnabled(newItem))
            }
        }
    }

    /**
     * The returned handle comes from invokeOnCompletion, so callers cannot cancel the fetch
     * through it.
     */
    private fun fetch(scope: CoroutineScope): DisposableHandle =
        scope.launch {
            try {
                // as? only checks for a Flow, because generic element types are erased; a non-Flow
                // result gives null and the list becomes empty. first() waits for a single
                // emission.
                val list = (store.dispatch(propositionListFetch()) as? Flow<List<Proposition>>)?.first()
                store.dispatch(PropositionsListAction.UpdatePropositions(list ?: emptyList()))
            } catch (e: MXOException) {
                logger.log(e)
                store.dispatch(messageShowError(e))
            } catch (e: CancellationException) {
                // Rethrown so cancelling the scope still stops the coroutine instead of showing an
                // error.
                throw e
            } catch (e: Throwable) {
                logger.error(e)
                store.dispatch(messageShowError(MXOException(e)))
            }
        }.invokeOnCompletion {
            // Runs after success, failure or cancellation, so the list is observed even when the
            // fetch failed.
            observePropositionList(scope)
        }

    private fun fetchCustomerAttributes(scope: CoroutineScope): DisposableHandle =
        scope.launch {
            try {
                // Same dispatch, cast and first() pattern as fetch, for customer attributes.
                val list = (store.dispatch(customerAttributesListFetch()) as? Flow<List<CustomerAttribute>>)?.first()
                // Only enabled, non-key symbolic attributes other than "tid" are offered
                val filterList = (list ?: emptyList()).filter { customerAttribute ->
                    customerAttribute.type.name == "SYMBOLIC"
                            && !customerAttribute.isKey()
                            && customerAttribute.enabled
                            && !customerAttribute.name()?.lowercase(Locale.ROOT).equals("tid")
                }
                // Only the filtered list reaches the store.
                store.dispatch(CustomerAttributesListAction.UpdateCustomerAttributes(filterList))
            } catch (e: MXOException) {
                logger.log(e)
                store.dispatch(messageShowError(e))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                logger.error(e)
                store.dispatch(messageShowError(MXOException(e)))
            }
        }.invokeOnCompletion {
            observeCustomerAttributeList(scope)
        }

    /**
     * Starts after fetchCustomerAttributes completes; distinctUntilChanged sends the view a list
     * only when the displayed list changes.
     */
    private fun observeCustomerAttributeList(scope: CoroutineScope): Job =
        scope.launch {
            try {
                store.sharedFlow
                    .map { customerAttributesListDisplay(it) }
                    .distinctUntilChanged()
                    .collect { list ->
                        view?.setCustomerAttributes(list)
                    }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.error(e)
                // If dispatching the error returns null, the error is dispatched again, wrapped in
                // a new MXOException; the same pattern repeats in the other handlers.
                when (e) {
                    is MXOException -> store.dispatch(messageShowError(e)) ?: run {
                        store.dispatch(messageShowError(MXOException(e)))
                    }
                    else -> store.dispatch(messageShowError(MXOException(e)))
                }
            }
        }

    /**
     * A null selection is not forwarded, so clearing the attribute selection leaves the view's
     * last highlight to be replaced by onPropositionSelected.
     */
    private fun observeCustomerAttributeSelected(scope: CoroutineScope): Job =
        scope.launch {
            try {
                store.sharedFlow
                    .map { selectCustomerAttributesListSelectedCustomerAttribute(it) }
                    .distinctUntilChanged()
                    .collect { attribute ->
                        if (attribute != null) {
                            view?.setSelectedCustomerAttribute(attribute)
                        }
                    }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.error(e)
                when (e) {
                    is MXOException -> store.dispatch(messageShowError(e)) ?: run {
                        store.dispatch(messageShowError(MXOException(e)))
                    }
                    else -> store.dispatch(messageShowError(MXOException(e)))
                }
            }
        }

    /**
     * Started from fetch's completion, so the first list pushed usually already holds the fetched
     * propositions.
     */
    private fun observePropositionList(scope: CoroutineScope): Job =
        scope.launch {
            try {
                store.sharedFlow
                    .map { propositionsListDisplay(it) }
                    .distinctUntilChanged()
                    .collect { list ->
                        view?.setPropositions(list)
                    }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.error(e)
                when (e) {
                    is MXOException -> store.dispatch(messageShowError(e)) ?: run {
                        store.dispatch(messageShowError(MXOException(e)))
                    }
                    else -> store.dispatch(messageShowError(MXOException(e)))
                }
            }
        }

    /**
     * Mirrors observeCustomerAttributeSelected for propositions; null selections are dropped.
     */
    private fun observePropositionSelected(scope: CoroutineScope): Job =
        scope.launch {
            try {
                store.sharedFlow
                    .map { selectPropositionsListSelectedProposition(it) }
                    .distinctUntilChanged()
                    .collect { proposition ->
                        if (proposition != null) {
                            view?.setSelectedProposition(proposition)
                        }
                    }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.error(e)
                when (e) {
                    is MXOException -> store.dispatch(messageShowError(e)) ?: run {
                        store.dispatch(messageShowError(MXOException(e)))
                    }
                    else -> store.dispatch(messageShowError(MXOException(e)))
                }
            }
        }

    /**
     * Submit is enabled when either list allows it, so one check item serves both lists.
     */
    private fun submitEnabled(state: QuatatoState) =
        propositionsListSubmitEnabled(state) || customerAttributesListSubmitEnabled(state)

    /**
     * Updates the existing menu item with copy, which keeps its onSubmit and any performCustomBack
     * set by addParentPropositions.
     */
    private fun observeSubmitEnabled(scope: CoroutineScope): Job =
        scope.launch {
            try {
                store.sharedFlow
                    .map(::submitEnabled)
                    .distinctUntilChanged()
                    .collect { enabled ->
                        selectMenuItems(store.state).firstOrNull()?.let { oldItem ->
                            val newItem = oldItem.copy(enabled = enabled)
                            store.dispatch(MenuAction.UpdateMenuItemEnabled(newItem))
                        }
                    }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.error(e)
                when (e) {
                    is MXOException -> store.dispatch(messageShowError(e)) ?: run {
                        store.dispatch(messageShowError(MXOException(e)))
                    }
                    else -> store.dispatch(messageShowError(MXOException(e)))
                }
            }
        }

    /**
     * A selected proposition wins over a selected attribute; with neither selected, nothing is
     * dispatched. The two selection handlers normally prevent both being set.
     */
    private fun onSubmit() {
        try {
            val proposition = selectPropositionsListSelectedProposition(store.state)
            val customerAttribute = selectCustomerAttributesListSelectedCustomerAttribute(store.state)
            if(proposition != null){
                store.dispatch(propositionListPropositionSelected(proposition))
            }else if(customerAttribute != null){
                store.dispatch(customerAttributeListAttributeSelectedForCaptureActivity(customerAttribute))
            }
        } catch (e: Exception) {
            logger.error(e)
            when (e) {
                is MXOException -> store.dispatch(messageShowError(e)) ?: run {
                    store.dispatch(messageShowError(MXOException(e)))
                }
                else -> store.dispatch(messageShowError(MXOException(e)))
            }
        }
    }

    /**
     * This replaces the whole menu list. A back handler set by addParentPropositions does not
     * survive this call, including the call from reattach. The initial enabled flag looks at both
     * lists, as observeSubmitEnabled does.
     */
    private fun setupMenu(){
        // Failures here are only logged, not shown to the user.
        try {
            store.dispatch(
                MenuAction.UpdateMenuItems(
                    listOf(
                        MenuItem(
                            stringRes = R.string.th_icon_check,
                            enabled = submitEnabled(store.state),
                            onSubmit = ::onSubmit
                        )
                    )
                )
            )
        }catch (e: Exception) {
            logger.error(e)
        }

    }

    /**
     * super.attach runs first so view is set before any observer or fetch uses it.
     */
    override fun attach(theView: PropositionListView) {
        super.attach(theView)
        try {
            // Built before the coroutines start so observeSubmitEnabled finds a menu item to
            // update.
            setupMenu()
            // All five jobs are children of this one coroutine and run at the same time;
            // cancelling presenterScope stops them all.
            presenterScope.launch {
                fetch(this)
                fetchCustomerAttributes(this)
                observeSubmitEnabled(this)
                observePropositionSelected(this)
                observeCustomerAttributeSelected(this)
            }
        } catch (e: Exception) {
            // Catches only errors thrown while starting; errors inside the launched coroutines are
            // handled there.
            logger.error(e)
            when (e) {
                is MXOException -> store.dispatch(messageShowError(e)) ?: run {
                    store.dispatch(messageShowError(MXOException(e)))
                }
                else -> {store.dispatch(messageShowError(MXOException(e)))
                }
            }
        }
    }

    /**
     * Only rebuilds the menu; fetches and observers from attach are not restarted.
     */
    override fun reattach() {
        setupMenu()
    }

    /**
     * Clears customer attribute state and the menu, but not the proposition list state or
     * propositionTree.
     */
    override fun detach() {
        super.detach()
        store.dispatch(CustomerAttributesListAction.ClearState)
        store.dispatch(MenuAction.UpdateMenuItems(emptyList()))
    }

    override fun onCustomerAttributeSelected(customerAttribute: CustomerAttribute?) {
        try {
            // Clears the proposition selection first so the two selections stay exclusive for
            // onSubmit and submitEnabled.
            store.dispatch(PropositionsListAction.UpdateSelectedProposition(null))
            store.dispatch(CustomerAttributesListAction.UpdateSelectedCustomerAttribute(customerAttribute))
            if(customerAttribute != null){
                // Sets the view at once; the store observer may send the same attribute again, and
                // distinctUntilChanged drops repeats only on the store side.
                view?.setSelectedCustomerAttribute(customerAttribute)
            }
        } catch (e: Exception) {
            logger.error(e)
            when (e) {
                is MXOException -> store.dispatch(messageShowError(e)) ?: run {
                    store.dispatch(messageShowError(MXOException(e)))
                }
                else -> store.dispatch(messageShowError(MXOException(e)))
            }
        }
    }

    /**
     * Mirror of onCustomerAttributeSelected: sets the proposition and clears the attribute.
     * Passing null clears both selections without touching the view.
     */
    override fun onPropositionSelected(proposition: Proposition?) {
        try {
            store.dispatch(PropositionsListAction.UpdateSelectedProposition(proposition))
            store.dispatch(CustomerAttributesListAction.UpdateSelectedCustomerAttribute(null))
            if(proposition != null){
                view?.setSelectedProposition(proposition)
            }
        } catch (e: Exception) {
            logger.error(e)
            when (e) {
                is MXOException -> store.dispatch(messageShowError(e)) ?: run {
                    store.dispatch(messageShowError(MXOException(e)))
                }
                else -> store.dispatch(messageShowError(MXOException(e)))
            }
        }
    }

    override fun onSearch(query: String?) {
        try {
            // An empty or null query becomes a null filter, clearing the name filter; otherwise
            // the text is wrapped in Name.
            val searchQuery = if (query.isNullOrEmpty()) null else Name(query)
            // The same filter is applied to both lists so they are narrowed together.
            store.dispatch(PropositionsListAction.UpdateFilterByName(searchQuery))
            store.dispatch(CustomerAttributesListAction.UpdateFilterByName(searchQuery))
        } catch (e: Exception) {
            logger.error(e)
            when (e) {
                is MXOException -> store.dispatch(messageShowError(e)) ?: run {
                    store.dispatch(messageShowError(MXOException(e)))
                }
                else -> store.dispatch(messageShowError(MXOException(e)))
            }
        }
    }
}
