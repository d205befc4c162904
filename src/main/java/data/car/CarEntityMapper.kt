package data.car

import model.Car

/** The car as the screens use it (model.Car), from the car service's entity; same fields. */
fun CarEntity.toCar(): Car = Car(
    id = id,
    batteryCapacityInKwh = batteryCapacityInKwh,
    connectors = connectors?.toList(),
    consumption = consumption,
    edition = edition,
    manufacturer = manufacturer,
    maxSpeed = maxSpeed,
    model = model,
    range = range,
    imageUrl = imageUrl,
    manufacturerImageUrl = manufacturerImageUrl,
    thumbnailUrl = thumbnailUrl,
    manufacturerThumbnailUrl = manufacturerThumbnailUrl,
    autoChargeCapable = autoChargeCapable,
    maxChargingSpeedAc = maxChargingSpeedAc,
    maxChargingSpeedDc = maxChargingSpeedDc,
    chargingCableReleaseInformation = chargingCableReleaseInformation,
)
