package app.injection

/**
 * Two dependencies handed on as one value: target first, holder second (e.g. the date and price
 * formatters of an invoice card).
 */
class TaggedWrapper<A, B>(val target: A, val holder: B)
