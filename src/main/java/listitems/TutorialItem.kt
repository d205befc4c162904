/*
 * One tutorial page: an image drawable id, three Int fields and an optional action.
 */
package listitems

data class TutorialItem(
    val image: Int,
    val subtitle: Int,
    val description: Int,
    val textAction: Int,
    val action: ((Any?) -> Unit)?,
)
