package app.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Runs the reader with no parameter (Unit) and gives its setting as a flow: the readers of a
 * stored flow give that flow, the readers of a current value give a flow of that one value.
 */
@Suppress("UNCHECKED_CAST")
fun SettingsValueReader.toFlow(): Flow<Any?> = when (val result = execute(Unit)) {
    is Flow<*> -> result as Flow<Any?>
    else -> flowOf(result)
}
