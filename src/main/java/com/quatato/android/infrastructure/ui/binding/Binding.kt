package com.quatato.android.infrastructure.ui.binding

import android.view.View

/**
 * ### Binding
 * Base class that holds the root view associated with a binding
 */
abstract class Binding(internal val root: View)
