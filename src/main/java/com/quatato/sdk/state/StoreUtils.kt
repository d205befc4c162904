/*
 * Builds store helpers: an enhancer that wraps a created store so that dispatch runs through a
 * middleware chain, and a reducer that runs several reducers in turn. Each middleware receives the
 * wrapping store, so a dispatch it makes re-enters the whole chain, while state, subscriptions and
 * reducer replacement go straight to the inner store.
 */
package com.quatato.sdk.state

import com.quatato.sdk.state.middleware.Creator
import com.quatato.sdk.state.middleware.Enhancer
import com.quatato.sdk.state.middleware.Middleware

/**
 * The utility function to apply middleware to a store.
 */
fun <S: Any> applyMiddleware(
    vararg middlewares: Middleware<S>
): Enhancer<S> {
    return Enhancer { creator ->
        Creator { reducer, initialState ->
            object: Store<S> {
                // Declared before the init block so the inner store exists when the chain below is
                // built.
                private val store = creator.create(reducer, initialState)
                private val rootDispatcher: StoreDispatcher<S>

                init {
                    val chain = middlewares.map { middleware ->
                        middleware(this)
                    }
                    // The first middleware ends up outermost, the wrapped store innermost
                    rootDispatcher = this.store.run {
                        // With no middleware, dispatch goes directly to the inner store.
                        if (chain.isEmpty()) this
                        else {
                            // For middlewares [a, b], this yields a dispatcher that calls a with
                            // next = (calls b with next = inner store).
                            chain.foldRight(this, { dispatch: Middleware.MiddlewareDispatch<S>, next: StoreDispatcher<S> ->
                                StoreDispatcher {
                                    dispatch(next, it)
                                }
                            })
                        }
                    }
                }

                override val state: S
                    get() = store.state

                override fun dispatch(action: Any): Any = rootDispatcher.dispatch(action)

                override fun subscribe(subscriber: Store.Subscriber<S>): Store.Subscription = store.subscribe(subscriber)

                override fun replaceReducer(nextReducer: Reducer<S>) = store.replaceReducer(nextReducer)
            }
        }
    }
}

/**
 * The utility function to combine multiple reducers into one.
 */
fun <S> combineReducers(
    vararg reducers: Reducer<S>
): Reducer<S> {
    // Each reducer gets the previous one's output: for [r1, r2] the result is r2(r1(state,
    // action), action), and with no reducers the state is returned unchanged.
    return Reducer { state, action ->
        reducers.fold(state) { current, reducer -> reducer(current, action) }
    }
}
