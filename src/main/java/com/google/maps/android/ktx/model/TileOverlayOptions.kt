package com.google.maps.android.ktx.model

import com.google.android.gms.maps.model.TileOverlayOptions

/** Return a new [TileOverlayOptions] with the given TileOverlayOptions optionsActions. */
inline fun tileOverlayOptions(
    optionsActions: TileOverlayOptions.() -> Unit
): TileOverlayOptions = TileOverlayOptions().apply(optionsActions)
