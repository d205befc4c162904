/*
 * Adapts Android view listener callbacks into cold flows. Each extension registers one listener
 * when collection starts, passes each event to trySend, and removes or clears that listener in
 * awaitClose when the collector is cancelled. A null receiver gives an empty flow instead of
 * failing.
 */
package com.zalbetia.mxo.internal.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emptyFlow

internal inline fun <reified T : TextView> T?.textChanges(): Flow<String?> =
    this?.let { textView ->
        callbackFlow {
            val textWatcher = object : TextWatcher {
                override fun beforeTextChanged(chars: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(chars: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(editable: Editable?) {
                    // Sends the full text after every edit. trySend never suspends, so if the
                    // buffer is full the value is dropped rather than blocking the UI thread.
                    trySend(editable?.toString())
                }
            }
            textView.addTextChangedListener(textWatcher)
            // Removing only this watcher leaves any other watchers on the view in place.
            awaitClose { textView.removeTextChangedListener(textWatcher) }
        }
    } ?: emptyFlow()

internal inline fun <reified T : CompoundButton> T?.checkChanges(): Flow<Boolean> =
    this?.let { checkBox ->
        callbackFlow {
            checkBox.setOnCheckedChangeListener { _, isChecked -> trySend(isChecked) }
            // Setting null clears the view's single listener slot, so it also drops a listener
            // that another collector set in the meantime.
            awaitClose { checkBox.setOnCheckedChangeListener(null) }
        }
    } ?: emptyFlow()

/**
 * A CheckBox receiver resolves to this more specific overload, which behaves like the
 * CompoundButton one.
 */
internal inline fun <reified T : CheckBox> T?.checkChanges(): Flow<Boolean> =
    this?.let { checkBox ->
        callbackFlow {
            checkBox.setOnCheckedChangeListener { _, isChecked -> trySend(isChecked) }
            awaitClose { checkBox.setOnCheckedChangeListener(null) }
        }
    } ?: emptyFlow()

internal inline fun <reified T : View> T?.clicks(): Flow<Unit> =
    this?.let { v ->
        callbackFlow {
            v.setOnClickListener { trySend(Unit) }
            awaitClose { v.setOnClickListener(null) }
        }
    } ?: emptyFlow()

/**
 * A cleared selection reports a checkedId of -1. findViewById finds no view for that id, so null
 * is emitted.
 */
internal inline fun <reified T : RadioGroup> T?.checkedChanges(): Flow<ContentDescription?> =
    this?.let { radioGroup ->
        callbackFlow {
            // Emits the content description of the newly checked button, or null if it has none
            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                trySend(
                    radioGroup.findViewById<AppCompatRadioButton>(checkedId)?.contentDescription?.let {
                        ContentDescription(it.toString())
                    }
                )
            }
            awaitClose { radioGroup.setOnCheckedChangeListener(null) }
        }
    } ?: emptyFlow()
