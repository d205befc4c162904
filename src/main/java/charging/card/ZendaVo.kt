/*
 * Immutable value holding number, enabled flag, image URL and deletion time, all nullable.
 */
package charging.card

import java.util.Date

data class ZendaVo(
    val number: String?,
    val enabled: Boolean?,
    val imageUrl: String?,
    val deletionAt: Date?,
)
