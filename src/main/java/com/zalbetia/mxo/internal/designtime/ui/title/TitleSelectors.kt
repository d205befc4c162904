package com.zalbetia.mxo.internal.designtime.ui.title

import com.zalbetia.mxo.internal.designtime.ui.navigation.selectNavigationTitle
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.unsafe.createUnsafeSelector

/**
 * A null global state maps to a null TitleState, so every downstream selector must accept null.
 */
private val root: Selector<QuatatoState, TitleState?> = Selector { it?.getTitleState() }

/**
 * Retrieves the title resource identifier from the [TitleState].
 *
 * @return The title resource identifier, or null if the title is not set.
 */
public val selectTitleId: Selector<QuatatoState, Int?> =
    createUnsafeSelector(
        root,
    ) {
        // Passes the raw value through, including Int.MIN_VALUE; that value is filtered only in
        // selectCurrentTitleResId.
        it?.title
    }

/**
 * Retrieves the current title to be shown by the navigation bar.
 *
 * This returns the title resource identifier, either set by the [TitleState] or by the
 * navigation title, if set.
 *
 * @return The title resource identifier to be displayed. This is either the title set in the [TitleState] or the
 * navigation title. If neither is set, null is returned.
 */
public val selectCurrentTitleResId: Selector<QuatatoState, Int?> =
    createUnsafeSelector(
        selectTitleId,
        selectNavigationTitle,
    ) { postedTitleResId, navigationTitleResId ->
        val titleFromTitleState =
            postedTitleResId.takeUnless {
                // Only want to consider a title posted by the design time
                // i.e., one that the user explicitly set.
                //
                it == null || it == Int.MIN_VALUE
            }

        // Int.MIN_VALUE counts as unset, as for the posted title: posted MIN_VALUE with navigation
        // 7 gives 7, and MIN_VALUE on both sides gives null.
        val titleFromNavigation =
            navigationTitleResId.takeUnless {
                // Only want to consider a title set in navigation when the destination was set to
                // something meaningful (displaying a title).
                //
                it == null || it == Int.MIN_VALUE
            }

        // If the user (through the design time) has explicitly set the title, then we consider that
        // first, ...
        //
        titleFromTitleState
            // ... followed by the title associated with the navigation destination.
            ?: titleFromNavigation
    }
