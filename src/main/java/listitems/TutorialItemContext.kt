/*
 * Pairs a tutorial item with a context and resolves the item's image drawable once, at
 * construction.
 */
package listitems

import android.content.Context
import android.graphics.drawable.Drawable
import app.base.ContextHolder

class TutorialItemContext(context: Context, val tutorialItem: TutorialItem): ContextHolder<Context>(context) {
    val drawable: Drawable? = context.getDrawable(tutorialItem.image)
}
