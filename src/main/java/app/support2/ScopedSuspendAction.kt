package app.support2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** Suspend action that runs its block inside a fresh coroutine scope. */
public class ScopedSuspendAction(
  @JvmField public val target: Any?,
  @JvmField public val owner: Any?,
  @JvmField public val node: r1.z0_2,
  @JvmField public val state: r1.r1_2,
  @JvmField public val value: Float,
) : suspend () -> Unit {
  /**
   * Returns only after the block and all coroutines it launches complete; a child failure cancels
   * the rest and is rethrown here.
   */
  override suspend fun invoke() {
    @Suppress("UNCHECKED_CAST")
    coroutineScope(r1.v0_2(target, owner, node, state, value, null) as suspend CoroutineScope.() -> Any?)
  }
}
