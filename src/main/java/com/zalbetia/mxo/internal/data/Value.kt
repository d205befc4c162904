package com.zalbetia.mxo.internal.data

/**
 * A value type the data layer carries: ids, keys and the data they hold.
 */
interface Value
