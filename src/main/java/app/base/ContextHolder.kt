/*
 * Data-binding observable base that keeps a typed, possibly null Context.
 */
package app.base

import android.content.Context
import androidx.databinding.BaseObservable

abstract class ContextHolder<out C : Context?>(val context: C) : BaseObservable()
