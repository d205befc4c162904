/*
 * A base fragment whose view comes from a ViewBinding that the subclass builds. onCreateView
 * stores the binding and returns its root. onViewCreated then passes that same binding to
 * onBindingCreated, so view setup runs only after the root is attached as the fragment's view.
 */
package com.zalbetia.mxo.internal.ui.binding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

internal abstract class BindingFragment<B : ViewBinding> : Fragment() {
  private var _binding: B? = null

  protected open fun onBindingCreated(binding: B) = Unit

  protected abstract fun createBinding(context: Context): B

  protected val binding: B?
    get() = _binding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {

    // The inflater and container are unused, because createBinding builds the view itself from the
    // context.
    val context = requireContext()
    _binding = createBinding(context)

    return binding?.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding?.also { onBindingCreated(it) }
  }
}
