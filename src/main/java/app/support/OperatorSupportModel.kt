/*
 * Holds one operator's support name, hotline, email and home-operator flag.
 */
package app.support

data class OperatorSupportModel(
    val operator: String?, val supportHotLine: String?,
    val supportEmail: String?, val isHomeOperator: Boolean
)
