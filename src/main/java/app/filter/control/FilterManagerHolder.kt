/*
 * Wraps one FilterStateHolder so it can be handed around as a single value.
 */
package app.filter.control

import app.filter.FilterStateHolder

class FilterManagerHolder(val filterManager: FilterStateHolder)
