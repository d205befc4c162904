/*
 * A scope-fragment base that gets its view from a ViewBinding the subclass builds. Creating the
 * binding and running onBindingCreated are both wrapped so that any Throwable goes to the Fragment
 * logger instead of propagating.
 */
package com.zalbetia.mxo.internal.ui.binding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalbetia.mxo.internal.ui.ScopeFragment
import com.zalbetia.mxo.internal.ui.logger

abstract class BindingScopeFragment<B : ViewBinding> : ScopeFragment() {
  private var _binding: B? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? =
    try {
      val context = requireContext()
      _binding = createBinding(context)
      binding?.root
    } catch (exception: Throwable) {
      logger.error(exception)

      null
    }

  override fun onResume() {
    super.onResume()

    // This runs on every resume, not once, so subclass setup must tolerate being called again on
    // the same binding. Errors are logged and then swallowed.
    try {
      binding?.also { onBindingCreated(it) }
    } catch (exception: Throwable) {
      logger.error(exception)
    }
  }

  val binding: B?
    get() = _binding

  protected open fun onBindingCreated(binding: B) = Unit

  protected abstract fun createBinding(context: Context): B
}
