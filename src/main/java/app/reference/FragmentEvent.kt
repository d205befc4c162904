package app.reference

/**
 * The search panel's lifecycle as its listeners see it: opened when its view is created, closed
 * when it is detached.
 */
enum class FragmentEvent {
    OPENED,
    CLOSED
}
