package app.charging.mapping;

import app.charging.PlugType;

import a60.p_2;

import c50.l_2;

import charging.cache.ConnectorFlag;

import d50.b0_2;

/**
 * Maps connector flags to plug types and parses connector names into PlugType values.
 */
public final class ConnectorTypeParser {

    /**
     * A mapping of the possible connector flags to their plug types.
     */
    public static final Object connectorMappings = b0_2.F(new l_2[] {
            new l_2(ConnectorFlag.CCS, PlugType.CCS),
            new l_2(ConnectorFlag.TYPE_2, PlugType.TYPE_2),
            new l_2(ConnectorFlag.CHADEMO, PlugType.CHADEMO),
            new l_2(ConnectorFlag.NATIONAL_PLUG, PlugType.NATIONAL_PLUG),
            new l_2(ConnectorFlag.UNSPECIFIED, PlugType.UNSPECIFIED),
            new l_2(ConnectorFlag.UNKNOWN, PlugType.UNKNOWN)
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
        if (type == null || p_2.r0(type)) {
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
