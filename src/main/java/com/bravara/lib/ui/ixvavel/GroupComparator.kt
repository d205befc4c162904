/*
 * Orders charging point groups by comparing their order values with the injected Int comparator,
 * which also receives any null orders.
 */
package com.bravara.lib.ui.ixvavel

import java.util.Comparator

class GroupComparator(
    private val comparator: Comparator<Int?>
) : Comparator<ChargingPointGroup> {

    override fun compare(
        o1: ChargingPointGroup,
        o2: ChargingPointGroup
    ): Int {
        return comparator.compare(o1.order, o2.order)
    }

}
