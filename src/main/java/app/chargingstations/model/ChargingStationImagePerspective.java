/*
 * Serializable enum of image perspectives, ending in UNKNOWN. Companion.serializer() reads a lazy
 * value that IndexedSupplier(23) computes on first use and keeps afterwards. newSerializer builds
 * a new enum serializer on every call, under a fixed serial name.
 */
package app.chargingstations.model;

import app.sellator.overlay.IndexedSupplier;

import kotlin.LazyKt;

import kotlin.Lazy;

import kotlin.LazyThreadSafetyMode;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumsKt;

@Serializable
public enum ChargingStationImagePerspective {
    LOCATION_FULL,
    LOCATION_ENTRANCE,
    CHARGING_STATION,
    LOCATION_SURROUNDINGS,
    UNKNOWN;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final ChargingStationImageCompanion Companion = new ChargingStationImageCompanion();
    /**
     * In PUBLICATION mode the supplier may run on several threads at once, but the first value
     * returned is the only one stored and seen.
     */
    static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new IndexedSupplier(23));

    private static final KSerializer _init_$_anonymous_() {
        // Constants are encoded by name, so renaming a constant or this serial name changes the
        // encoded form.
        return EnumsKt.createSimpleEnumSerializer("com.bravara.lib.domain.chargingstations.model.ChargingStationImage.ChargingStationImagePerspective", values());
    }

    public static KSerializer newSerializer() {
        return _init_$_anonymous_();
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
