/*
 * Manufacturer picker state with a hand-written hashCode and toString, while equals stays
 * generated from all three properties.
 */
package ui.state

data class ManufacturerUiState(
    val manufacturerList: List<*>,
    val showBottomSheet: Boolean,
    val selectedManufacturer: String?) {
    /**
     * Folds the list, then the selection (null counts as 0), then the flag, multiplying by 31 at
     * each step.
     */
    override fun hashCode(): Int {
        var result = manufacturerList.hashCode()
        result = result * 31 + (selectedManufacturer?.hashCode() ?: 0)
        result = result * 31 + showBottomSheet.hashCode()
        return result
    }

    override fun toString(): String {
        return "ManufacturerUiState(" +
                "manufacturerList=$manufacturerList, " +
                "selectedManufacturer=$selectedManufacturer, " +
                "showBottomSheet=$showBottomSheet" +
                ")"
    }
}
