/*
 * Empty holder class reached through PriceGroupEntity.Companion; it declares no members.
 */
package com.bravara.lib.data.commons.pricing.model;

public final class PriceGroupEntityCompanion {
}
