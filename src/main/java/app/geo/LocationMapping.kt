package app.geo

import com.bravara.lib.data.charginglocation.dto.GeoLocationDto
import geo.GeoLocation

/** The backend's coordinates of a location as the domain's GeoLocation. */
fun toDomainLocation(dto: GeoLocationDto): GeoLocation = GeoLocation(dto.latitude, dto.longitude)
