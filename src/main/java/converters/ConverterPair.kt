/*
 * Bundles a DateConverter and a PriceFormatter into one object.
 */
package converters

import app.pricing4.PriceFormatter
import app.scope.DateConverter

class ConverterPair(val dateConverter: DateConverter, val unitConverter: PriceFormatter)
