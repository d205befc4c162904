/*
 * Turns a nullable path string into an Interaction wrapped in MXOResult, and checks an existing
 * Interaction's URI; both use one 2,000-character limit. Conversion reports null, overlong or
 * unparseable paths as failures instead of throwing. Validation reports a null or overlong URI
 * with the invalid-path system code.
 */
package com.zalbetia.mxo.internal.runtime.interaction

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteraction
import com.zalbetia.mxo.internal.toMxoException
import java.net.URI

/**
 * Converts a path to an [Interaction].
 *
 * @return [MXOResult] of the converted declaration.
 */
internal fun String?.toInteraction(): MXOResult<Interaction, MXOException> =
    when {
        this == null -> MXOResult.Failure(MXOException(NullPointerException("Null interaction path.")))
        // A 2,000-character path passes and a 2,001-character path fails, because the check is
        // strictly greater-than.
        this.isGreaterThanInteractionMaxLength() -> MXOResult.Failure(
            MXOException(
                IllegalArgumentException(
                    "Interaction path greater than 2000 characters."
                )
            )
        )
        else -> try {
            MXOResult.Success(Interaction(URI(this)))
        } catch (e: Throwable) {
            MXOResult.Failure(e.toMxoException())
        }
    }

/**
 * Validates an [Interaction].
 *
 * @return Success if valid; Failure otherwise.
 */
internal fun Interaction.validate(): MXOResult<Boolean, MXOException> =
    when {
        (uri == null || uri.toString().isGreaterThanInteractionMaxLength()) ->
            MXOResult.Failure(MXOException(null, SystemCodeInteraction.INVALID_INTERACTION_PATH))
        else -> MXOResult.Success(true)
    }

/**
 * Null counts as length 0, so this check alone never reports it as too long.
 */
private fun String?.isGreaterThanInteractionMaxLength() = (this?.length ?: 0) > MAX_LENGTH_INTERACTION

private const val MAX_LENGTH_INTERACTION = 2_000
