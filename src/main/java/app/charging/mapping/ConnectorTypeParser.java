package app.charging.mapping;

import app.charging.PlugType;

import kotlin.text.StringsKt;

import kotlin.Pair;

import charging.cache.ConnectorFlag;

import kotlin.collections.MapsKt;

import java.util.Map;

/**
 * Maps connector flags to plug types and parses connector names into PlugType values.
 */
public final class ConnectorTypeParser {

    /**
     * A mapping of the possible connector flags to their plug types.
     */
    public static final Map<ConnectorFlag, PlugType> connectorMappings = MapsKt.mapOf(new Pair[] {
            new Pair(ConnectorFlag.CCS, PlugType.CCS),
            new Pair(ConnectorFlag.TYPE_2, PlugType.TYPE_2),
            new Pair(ConnectorFlag.CHADEMO, PlugType.CHADEMO),
            new Pair(ConnectorFlag.NATIONAL_PLUG, PlugType.NATIONAL_PLUG),
            new Pair(ConnectorFlag.UNSPECIFIED, PlugType.UNSPECIFIED),
            new Pair(ConnectorFlag.UNKNOWN, PlugType.UNKNOWN)
    });

    /**
     * Parses a connector type string into a PlugType.
     *
     * @param type The string representation of the connector type.
     * @return The corresponding PlugType.
     */
    public static PlugType parseConnectorType(String type) {
        // Null input returns UNKNOWN without reaching valueOf, and so does any string that p_2.r0
        // accepts.
        if (type == null || StringsKt.isBlank(type)) {
            return PlugType.UNKNOWN;
        }
        // valueOf is case-sensitive and throws for names with no matching constant; every such
        // failure becomes UNKNOWN instead of propagating.
        try {
            PlugType enumValue = PlugType.valueOf(type);
            return enumValue != null ? enumValue : PlugType.UNKNOWN;
        } catch (Throwable e) {
            return PlugType.UNKNOWN;
        }
    }
}
