package operatorfilter

/**
 * The cpoFilter value of the V2 operator filter. Its names are those the backend sends.
 */
enum class CpoFilterType {
    DEFAULT,
    ALL,
    CUSTOM,
}
