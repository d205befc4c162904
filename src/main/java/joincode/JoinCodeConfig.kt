/*
 * Length bounds and an optional regex describing what join code input accepts.
 */
package joincode

data class JoinCodeConfig(val minLength: Int, val maxLength: Int, val regex: Regex?)
