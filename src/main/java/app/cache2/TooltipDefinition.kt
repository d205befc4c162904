/*
 * Holds a tooltip's id, text and optional icon resources, arrow side and alignment, and test tag,
 * with equality, hashing and a text form over all seven fields.
 */
package app.cache2

import app.dispatch5.StringBuilderUtils
import app.storage.BuilderUtils

class TooltipDefinition(
    val id: String,
    val titleRes: Int,
    val descriptionRes: Int,
    val iconRes: Int?,
    val arrowDirection: Side,
    val arrowAlignment: Alignment,
    val testTag: String,
) {
    /**
     * Identity returns true at once. Otherwise all seven fields must match, and iconRes is
     * compared as a nullable Int, so two null icons count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is TooltipDefinition) {
                if (id == other.id && titleRes == other.titleRes && descriptionRes == other.descriptionRes && iconRes == other.iconRes && arrowDirection == other.arrowDirection && arrowAlignment == other.arrowAlignment && testTag == other.testTag) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val idHash = id.hashCode() * 31
        // The hash folds each field into a running total that is multiplied by 31 at each step. A
        // null iconRes counts as 0, and testTag is added last without a multiply.
        val withTitle = BuilderUtils.hashInt(titleRes, idHash, 31)
        val withDescription = BuilderUtils.hashInt(descriptionRes, withTitle, 31)
        val withIcon = (withDescription + (iconRes?.hashCode() ?: 0)) * 31
        val withDirection = (arrowDirection.hashCode() + withIcon) * 31
        val withAlignment = (arrowAlignment.hashCode() + withDirection) * 31
        return testTag.hashCode() + withAlignment
    }

    override fun toString(): String {
        // builderWithFourthInt is given the first five text pieces. The remaining fields are
        // appended here, and finishBuilder receives testTag and the closing parenthesis.
        val builder = StringBuilderUtils.builderWithFourthInt("TooltipDefinition(id=", id, ", titleRes=", titleRes, ", descriptionRes=")
            .append(descriptionRes)
            .append(", iconRes=").append(iconRes).append(", arrowDirection=").append(arrowDirection)
            .append(", arrowAlignment=").append(arrowAlignment).append(", testTag=")
        return StringBuilderUtils.finishBuilder(testTag, ")", builder)
    }
}
