package app.usecase

/**
 * Use case that maps a target to its result in [resolve].
 */
abstract class UseCase<T, R> {
    abstract fun resolve(target: T): R
}
