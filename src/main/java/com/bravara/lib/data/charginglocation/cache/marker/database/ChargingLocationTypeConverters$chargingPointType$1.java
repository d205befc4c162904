/*
 * Gson type token whose anonymous subclass keeps the generic type List<? extends
 * ChargingPointStaticDataDto> available at runtime despite erasure.
 */
package com.bravara.lib.data.charginglocation.cache.marker.database;

import com.bravara.lib.data.charginglocation.dto.point.ChargingPointStaticDataDto;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ChargingLocationTypeConverters$chargingPointType$1 extends TypeToken<List<? extends ChargingPointStaticDataDto>> {
}
