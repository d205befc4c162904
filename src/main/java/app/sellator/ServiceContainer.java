/*
 * Wires one charging-point mapping graph: four standalone mappers are created, handed to a
 * ChargingPointMapper, and all five are exposed as final fields.
 */
package app.sellator;

import app.charging.mapping.MobilityCardMapper;
import app.charging.mapping.ConnectorTypeParser;
import app.charging.mapping.PlaceTypeMapper;
import app.charging.mapping.BarrierTypeParser;

public final class ServiceContainer {

    public final MobilityCardMapper stationStore;
    public final ConnectorTypeParser tariffStore;
    public final PlaceTypeMapper sessionStore;
    public final BarrierTypeParser priceStore;
    public final ChargingPointMapper cacheManager;

    public ServiceContainer()
    {
        // The four mappers are created first because ChargingPointMapper takes them in its
        // constructor.
        MobilityCardMapper mobilityCardMapper = new MobilityCardMapper();
        ConnectorTypeParser connectorTypeParser = new ConnectorTypeParser();
        PlaceTypeMapper placeTypeMapper = new PlaceTypeMapper();
        BarrierTypeParser barrierTypeParser = new BarrierTypeParser();
        ChargingPointMapper chargingUtils = new ChargingPointMapper(mobilityCardMapper, connectorTypeParser, placeTypeMapper, barrierTypeParser);
        // The fields hold the very instances given to ChargingPointMapper, so stationStore is the
        // MobilityCardMapper, tariffStore the ConnectorTypeParser, sessionStore the
        // PlaceTypeMapper and priceStore the BarrierTypeParser that cacheManager also uses.
        stationStore = mobilityCardMapper;
        tariffStore = connectorTypeParser;
        sessionStore = placeTypeMapper;
        priceStore = barrierTypeParser;
        cacheManager = chargingUtils;
    }
}
