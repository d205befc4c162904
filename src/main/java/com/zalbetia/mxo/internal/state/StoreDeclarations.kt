/*
 * Builds store enhancers and reducers. applyMiddleware returns an Enhancer that wraps a Creator.
 * The wrapper first creates the inner store, then asks each middleware for a dispatch step, and
 * then links the steps so that an action passes through the first middleware on its way down to
 * the inner store. Subscription, state reads and reducer replacement go straight to the inner
 * store. combineReducers either runs reducers in sequence over one state or takes a QuatatoState
 * reducer from a builder block.
 */
package com.zalbetia.mxo.internal.state

import com.zalbetia.mxo.internal.state.Store.Subscriber
import com.zalbetia.mxo.internal.state.Store.Subscription
import com.zalbetia.mxo.internal.state.middleware.Creator
import com.zalbetia.mxo.internal.state.middleware.Enhancer
import com.zalbetia.mxo.internal.state.middleware.Middleware

internal fun <S : Any> applyMiddleware(vararg middlewares: Middleware<S>) =
  Enhancer<S> { createStore ->
    Creator { reducer, initialState ->
      object : Store<S> {
        // Property initializers and init run in declaration order, so the inner store exists
        // before the chain below is built on it.
        private val store = createStore.create(reducer, initialState)
        private val rootDispatcher: StoreDispatcher

        init {
          val middlewareDispatchers =
            middlewares.map { middleware ->
              middleware(this)
            }

          // Build the dispatch chain from right to left
          var chain: StoreDispatcher = store as StoreDispatcher

          if (middlewareDispatchers.isNotEmpty()) {
            // Iterate in reverse to build the chain correctly
            val reversedIterator = middlewareDispatchers.listIterator(middlewareDispatchers.size)
            // With middlewares [A, B], B wraps the inner store first and A then wraps B, so
            // dispatch runs A, then B, then the store.
            while (reversedIterator.hasPrevious()) {
              val middlewareDispatch = reversedIterator.previous()
              // Capture the current chain state in a local variable
              val nextDispatcher = chain
              // Create a new dispatch function that wraps the current chain
              chain =
                object : StoreDispatcher {
                  override fun dispatch(action: Any): Any =
                    with(middlewareDispatch) {
                      // The middleware step gets the next dispatcher and the action. Whatever it
                      // returns becomes the result of this dispatch.
                      invoke(nextDispatcher, action)
                    }
                }
            }
          }

          // With no middlewares the chain is still the inner store, so dispatch goes straight to
          // it.
          rootDispatcher = chain
        }

        override fun dispatch(action: Any) = rootDispatcher.dispatch(action)

        @Throws(IllegalSubscribeError::class)
        override fun subscribe(subscriber: Subscriber<S>) = store.subscribe(subscriber)

        override val state: S
          get() = store.state

        override fun replaceReducer(nextReducer: Reducer<S>) {
          store.replaceReducer(nextReducer)
        }
      }
    }
  }

/**
 * The action is folded through the reducers in argument order, each getting the previous output.
 * With reducers r1 and r2 the result is r2(r1(prev, action), action), and with no reducers prev is
 * returned unchanged.
 */
internal fun <S : Any> combineReducers(vararg reducers: Reducer<S>) =
  Reducer<S> { prevState, action ->
    var state = prevState
    reducers.forEach { reducer ->
      state = reducer(state, action)
    }
    state
  }

/**
 * The block configures a fresh builder, and its combined property is returned as the reducer.
 */
internal fun combineReducers(block: CombinedReducerBuilder.() -> Unit): Reducer<QuatatoState> {
  val builder = CombinedReducerBuilder()
  builder.block()
  return builder.combined
}
