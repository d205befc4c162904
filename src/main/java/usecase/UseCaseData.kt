/*
 * Pairs an optional payload with a loading flag that defaults to true.
 */
package usecase

data class UseCaseData(val data: Any? = null, val shouldPostLoading: Boolean = true)
