/*
 * MXO error with a numeric system code, constructible only inside this module.
 */
package com.zalbetia.mxo

class MXOErrorSdk internal constructor(val systemCode: Int, val errorMessage: String) :
    MXOError(errorMessage)
