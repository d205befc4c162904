/*
 * Builds one three-argument callback whose behaviour is fixed by kind at construction, so every
 * call on an instance takes the same branch. Kind 0 shows RemoveCableInfoContent padded by the
 * PaddingValues in p1. Kinds 1 and 2 show label as small text with different padding and colours.
 * Kind 3 returns the Modifier in p1 with label added as a test tag. Any other kind shows a small
 * ChargingActionButton. Only p1 is read, and kind 3 is the only branch that returns something
 * other than Unit.
 */
package actions2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import app.ui.compose5.ComposeFunction3
import com.bravara.ev.R

class ComposeLambda(
    private val label: String,
    private val kind: Int
) : ComposeFunction3<Any?, Any?, Any?, Any?> {

    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {

        when (kind) {
            0 -> {
                // The cast throws ClassCastException if p1 is not PaddingValues.
                val innerPadding = p1 as PaddingValues
                RemoveCableInfoContent(
                    body = label,
                    modifier = Modifier.padding(innerPadding)
                )
            }

            1 -> {
                Text(
                    text = label.split(" ").first(),
                    modifier = Modifier.padding(dimenToDp(R.dimen.margin_medium)),
                    color = colorOrDefault(LocalColors.current?.textColors?.title),
                    style = LocalTypography.current.smallText
                )
            }

            2 -> {
                Text(
                    text = label,
                    modifier = Modifier.padding(
                        horizontal = dimenToDp(R.dimen.default_padding_small),
                        vertical = dimenToDp(R.dimen.default_margin_medium)
                    ),
                    style = LocalTypography.current.smallText.copy(
                        color = colorOrDefault(LocalColors.current?.textColors?.body)
                    )
                )
            }

            3 -> {
                // Setting testTagsAsResourceId exposes the tag to UI automation as a resource id;
                // the caller must pass a Modifier in p1.
                return (p1 as Modifier)
                    .semantics { testTagsAsResourceId = true }
                    .testTag(label)
            }

            else -> {
                // Here label is not shown directly; labelResId turns it into a resource id for the
                // button.
                ChargingActionButton(
                    modifier = Modifier.padding(
                        start = dimenToDp(
                            R.dimen.margin_small
                        )
                    ),
                    labelResId(label),
                    size = ButtonSize.SMALL
                )
            }

        }
        // Branches 0, 1, 2 and the default only draw content, so they return Unit.
        return Unit
    }
}
