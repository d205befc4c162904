package operatorfilter

import androidx.annotation.Keep

/**
 * How the operator filter picks operators: the backend's default set, every operator, or the
 * user's own selection.
 */
@Keep
enum class OperatorFilterType {
    DEFAULT,
    ALL,
    CUSTOM,
}
