package com.zalbetia.mxo.internal.runtime.interaction.objects

/** An optimization of an interaction's answer, as the legacy classes read it. */
class Optimizations {
    var data: String? = null
    var dataMimeType: String? = null
    var directives: String? = null
    var path: String? = null
    var responseId: String? = null
}
