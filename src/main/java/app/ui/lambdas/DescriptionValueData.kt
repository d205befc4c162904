/*
 * Pairs a description string with an optional value, each with an optional text style.
 */
package app.ui.lambdas

import app.ui4.AnnotatedStrikeThrough
import androidx.compose.ui.text.TextStyle

data class DescriptionValueData(val description: String,val value: AnnotatedStrikeThrough?,val descriptionStyle: TextStyle? = null,val valueStyle: TextStyle? = null)
