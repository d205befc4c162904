package app.reference

import app.session2.ColorGradientParser

/**
 * View type 2: the header of a date section of the search history.
 */
class SearchHistorySection(val titleResId: ColorGradientParser) : SearchListItem(2)
