/*
 * Compose building blocks for the order flow's step screens: a full-screen layout whose upper part
 * scrolls while a bottom slot holds either a full-width button or a progress spinner, a
 * single-line text input that shows its error below itself, a title-and-text message, and a
 * centred loading spinner. Steps put their inputs and messages into the layout's content lambda,
 * which runs in a ColumnScope, so they stack with 12dp between them. None of these keeps state of
 * its own: values, errors and callbacks all come from the caller.
 */
package com.bravara.lib.mobile_ui.orderflow.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * Layout shared by the order flow steps: the step's content scrolls, and the step's button stays
 * below it.
 */
@Composable
internal fun OrderFlowStepLayout(
    buttonText: String,
    buttonTestTag: String,
    onButtonClick: () -> Unit,
    buttonEnabled: Boolean = true,
    isLoading: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives this scrolling column all the height left over after the button box, so
        // the button stays at the bottom however long the content is.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = content,
        )
        Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
            // While loading, the button is replaced rather than disabled, so onButtonClick can't
            // fire again until isLoading is false; buttonEnabled only matters when not loading.
            if (isLoading) {
                CircularProgressIndicator()
            } else {
                Button(
                    onClick = onButtonClick,
                    enabled = buttonEnabled,
                    modifier = Modifier.fillMaxWidth().testTag(buttonTestTag),
                ) {
                    Text(text = buttonText)
                }
            }
        }
    }
}

/** A text input of a step: the label, the value, and the error below it when there is one. */
@Composable
internal fun OrderFlowInputField(
    label: String,
    value: String,
    error: String?,
    testTag: String,
    onValueChange: (String) -> Unit,
    enabled: Boolean = true,
    trailingIcon: @Composable (() -> Unit)? = null,
) {
    // isError follows from error being non-null, so an empty error string still marks the field as
    // an error, with empty supporting text; null hides both.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth().testTag(testTag),
        label = { Text(text = label) },
        enabled = enabled,
        singleLine = true,
        isError = error != null,
        trailingIcon = trailingIcon,
        supportingText = error?.let { { Text(text = it) } },
    )
}

/** Title and text of a step that only informs (e.g. a refused credit check). */
@Composable
internal fun OrderFlowMessage(title: String, description: String) {
    // The two texts have no container of their own, so the caller's layout places them, e.g.
    // stacked with spacing inside the step layout's content column.
    Text(text = title, style = MaterialTheme.typography.titleLarge)
    Text(text = description, style = MaterialTheme.typography.bodyMedium)
}

/** Shown while a step's data is loading. */
@Composable
internal fun OrderFlowLoading() {
    // fillMaxSize centres the spinner in the whole space the caller gives it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
