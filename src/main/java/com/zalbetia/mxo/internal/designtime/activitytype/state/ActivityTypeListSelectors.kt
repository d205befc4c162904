/*
 * Derives views of the activity type list slice from the shared state. A root selector extracts
 * the slice, and three selectors read its list, name filter and selected item. Derived selectors
 * build on these to sort the list, apply the filter and decide whether submit is enabled.
 */
package com.zalbetia.mxo.internal.designtime.activitytype.state

import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.designtime.capture.activitytype.ActivityType
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector
import com.zalbetia.mxo.internal.state.reselect.unsafe.createUnsafeSelector

/**
 * Yields null when the slice was never set or has been cleared.
 */
private val root: Selector<QuatatoState, ActivityTypeListState?> = Selector { state ->
    state.activityTypeListState
}

/**
 * An absent slice or list becomes an empty list, so downstream selectors never receive null.
 */
internal val selectActivityTypesList: Selector<QuatatoState, List<ActivityType>> =
    createSafeSelector(root) { state ->
        state?.activityTypes ?: emptyList()
    }

internal val selectActivityTypesListFilterByName: Selector<QuatatoState, Name?> =
    createUnsafeSelector(root) { state -> state?.displayFilterByName }

internal val selectActivityTypesListSelectedActivityType: Selector<QuatatoState, ActivityType?> =
    createUnsafeSelector(root) { state ->
        state?.selectedActivityType
    }

/**
 * Items with a null name sort first, because sortedBy places null keys before others.
 */
internal val activityTypesListSorted: Selector<QuatatoState, List<ActivityType>> =
    createSafeSelector(selectActivityTypesList) { allActivities ->
        allActivities.sortedBy { it.name?.value }
    }

internal val activityTypesListDisplay: Selector<QuatatoState, List<ActivityType>> =
    createSafeSelector(
        activityTypesListSorted,
        selectActivityTypesListFilterByName
    ) { allActivities, filter ->
        val filterValue = filter?.value?.lowercase()
        // A null or empty filter shows the full sorted list.
        if (allActivities.isEmpty() || filterValue.isNullOrEmpty()) {
            allActivities
        } else {
            // Case-insensitive substring match, so filter "Or" keeps both "Order" and "Reorder";
            // unnamed items are dropped.
            allActivities
                .filter { it.name?.value?.lowercase()?.contains(filterValue) == true }
                .sortedBy { it.name?.value }
        }
    }

/**
 * Compute whether the form submit button should be enabled.
 *
 * @return [Boolean] true if submit enabled, false otherwise.
 */
internal val activityTypesListSubmitEnabled: Selector<QuatatoState, Boolean> =
    createSafeSelector(selectActivityTypesListSelectedActivityType) {
        // True only when a type is selected and its id's string form is non-empty.
        it?.id?.toString().isNullOrEmpty().not()
    }
