package app.work

/**
 * The branch of the R8-merged WorkDaoQuery (WorkDaoQuery.kt) that the app uses: 11, the identity
 * on an Int, which ScaleTransitions passes as the slide offset (the full width). [connection]
 * selects the branch.
 */
class WorkDaoQuery(val connection: Int) : (Any?) -> Any? {

    /**
     * A value of the wrong type for the chosen branch fails the cast with ClassCastException.
     */
    override fun invoke(connection: Any?): Any? = when (this.connection) {
        11 -> connection as Int
        else -> throw IllegalArgumentException("WorkDaoQuery: branch ${this.connection} isn't built")
    }
}
