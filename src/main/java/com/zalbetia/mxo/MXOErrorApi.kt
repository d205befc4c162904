/*
 * MXO error holding a message, also exposed as errorMessage.
 */
package com.zalbetia.mxo

class MXOErrorApi(val errorMessage: String) : MXOError(errorMessage)
