/*
 * Fetches permissions for a customer and contract account from B2bApi and maps the parsed DTO to
 * the domain Permissions type.
 */
package app.permissions2

import app.misc.TaggedHolder
import com.bravara.lib.data.btb.api.B2bApi
import com.bravara.lib.data.btb.model.PermissionsDto
import ev.permissions.Permissions

class PermissionsRepository(
    private val api: B2bApi,
    private val mapper: TaggedHolder
) {

    suspend fun fetchPermissions(customerNumber: Long, contractAccountNumber: Long): Permissions? {
        val dto = mapper.parseResponse(api.getPermissions(customerNumber, contractAccountNumber), false) as PermissionsDto?
        return dto?.toDomain()
    }
}
