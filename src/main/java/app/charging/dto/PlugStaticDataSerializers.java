/*
 * Gives callers the kotlinx.serialization serializer for PlugStaticDataDto.
 */
package app.charging.dto;

import com.bravara.lib.data.charginglocation.dto.plug.PlugStaticDataDto;

import kotlinx.serialization.KSerializer;

// Companion accessor for the PlugStaticDataDto serializer.
public final class PlugStaticDataSerializers {

    public final KSerializer<PlugStaticDataDto> serializer() {
        // Every call returns the same shared INSTANCE; nothing is built per call.
        return PlugStaticDataDtoSerializer.INSTANCE;
    }
}
