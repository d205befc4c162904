/*
 * Loads items by kind: 0 fetches a single item for a CarIdentifier, and any other kind expects
 * Unit and fetches the whole list.
 */
package app.booking

import app.pricing2.ItemRemoteSource
import app.ui.helpers.ScreenComposables

class AldeViaFunction(
    private val aldeViaRepository: ItemRemoteSource,
    private val kind: Int,
) : ScreenComposables() {

    override suspend fun executeSuspend(argument: Any?): Any? = when (kind) {
        0 -> {
            argument as CarIdentifier
            // A null id skips the fetch and the result is null.
            argument.id?.let { aldeViaRepository.fetchItem(it) }
            }
        else -> {
            argument as Unit
            aldeViaRepository.fetchItems()
        }
    }
}
