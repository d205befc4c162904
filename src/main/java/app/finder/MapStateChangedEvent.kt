/*
 * Event carrying the location button's follow state and whether a user action caused the change.
 */
package app.finder

import app.ui6.FollowState

data class MapStateChangedEvent(
    val locationButtonState: FollowState,
    val fromUserAction: Boolean
) : FinderEvent()
