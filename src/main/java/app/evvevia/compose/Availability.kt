package app.evvevia.compose

/**
 * What the map's bottom sheet scaffold shows (MapBottomSheetScaffoldStore.contentModeState):
 * nothing ([HiddenSheetState]), the recommendation ([ExpandedSheetState]), the search
 * ([PartiallyExpandedSheetState]) or a station's charging flow ([ChargingFlowContent]).
 */
interface Availability
