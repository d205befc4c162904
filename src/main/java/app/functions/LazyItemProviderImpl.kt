/*
 * Adapts a paging source and a key cache to ButtonContent so items can be counted, keyed, looked
 * up and composed by position. Counts and keys come from itemsSource, index lookups from
 * slotCache, and getContent tries slotCache before falling back to itemsSource. composeItem wraps
 * each item in a restart group that can skip when index, key and provider are unchanged, and it
 * registers a lambda so that single item can recompose alone.
 */
package app.functions

import app.dispatch2.ComposeRenderer
import app.coroutines2.Composer
import app.coroutines2.ComposerImpl
import app.merge.ButtonContent
import app.merge.CombinedState
import app.merge.KeyedItem
import app.compose.ComposableLambdaFactory
import app.ui.RecomposeLambda

class LazyItemProviderImpl(
    val listState: CoroutineScopeHolder,
    val itemsSource: PagerScope,
    val slotCache: CombinedState
) : ButtonContent {

  /**
   * Counts the intervals returned by getIntervals(), one per interval.
   */
  override fun getItemCount(): Int = itemsSource.getIntervals().size

  override fun getKey(index: Int): Any? = itemsSource.typeAt(index)

  override fun getIndex(key: Any): Int = slotCache.indexOf(key)

  override fun getContent(index: Int): Any {
    val key = slotCache.keyAt(index)
    if (key == null) {
      // Nothing cached for this index, ask the item source instead
      return itemsSource.keyAt(index)
    }
    return key
  }

  override fun composeItem(index: Int, key: Any, composer: Composer, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1493551140)
    // Each argument sets one of two bits. With all three unchanged, dirty is 2|16|128 = 146, so
    // masking with 0x93 gives 146 and the body may be skipped. If only the key changed, it is
    // 2|32|128 = 162, which masks to 130 and forces execution.
    val dirty = (if (composerImpl.changedInt(index)) 4 else 2) or changed or
        (if (composerImpl.changed(key)) 32 else 16) or
        (if (composerImpl.changedInstance(this)) 256 else 128)
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
      KeyedItem.compose(
              key,
              index,
              listState.pinnedItems,
              ComposableLambdaFactory.create(
                      726189336,
                      ComposeRenderer(this, index, 1),
                      composerImpl),
              composerImpl,
              ((dirty shr 3) and 0xe) or 0xc00 or ((dirty shl 3) and 0x70)
      )
    } else {
      composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
      // Re-runs this item later with the same index, key and changed flags.
      scope.updateBlock = RecomposeLambda(index, this, key, changed, 5)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LazyItemProviderImpl) return false
    // Only itemsSource counts, so two providers that differ only in listState or slotCache are
    // equal.
    return itemsSource == other.itemsSource
  }

  override fun hashCode(): Int {
    return itemsSource.hashCode()
  }
}
