/*
 * An empty TypeToken subclass that gives Gson StreetSelectionParameters as a runtime Type.
 */
package com.bravara.lib.mobile_ui.features.userprofile.databank.scene.streetselection.mapper;

import com.google.gson.reflect.TypeToken;

import app.serialization.selection.StreetSelectionParameters;

public final class StreetSelectionParametersMapper$mapFromJson$type$1 extends TypeToken<StreetSelectionParameters> {
}
