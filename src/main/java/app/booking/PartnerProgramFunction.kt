/*
 * Reads or writes partner keys by kind: 0 and 1 each read a different key, and any other kind
 * stores the given key.
 */
package app.booking

import app.profile2.ProfileMapper
import usecase.UseCase

class PartnerProgramFunction(
    private val repository: ProfileMapper,
    private val kind: Int,
) : UseCase<Any?, Any?>() {

    override fun execute(param: Any?): Any? {
        if (kind == 0) {
            param as Unit
            return repository.getPartnerProgramKey()
        }
        if (kind == 1) {
            param as Unit
            return repository.getPartnerKey()
        }
        (param as String?)?.let { repository.setPartnerKey(it) }
        return Unit
    }
}
