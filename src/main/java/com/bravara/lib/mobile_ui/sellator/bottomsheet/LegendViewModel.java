/*
 * Holds the map legend state, starting at the normal map type, true and the charging-power
 * category, and at construction hands itself to a LegendLoader started through F_2.v.
 */
package com.bravara.lib.mobile_ui.sellator.bottomsheet;

import data.LegendRepository;

import Vg.F_2;

import Yg.X;
import Yg.d0_2;
import Yg.r0_2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.k0_2;

import com.google.maps.android.compose.MapType;

import config.AppConfig;

import legend.LegendCategory;
import legend.LegendLoader;
import legend.LegendState;

public final class LegendViewModel extends ViewModel {
  public final LegendRepository legendRepository;

  public final r0_2 legendState = d0_2.c(new LegendState(MapType.NORMAL, true, LegendCategory.CHARGING_POWER));

  public LegendViewModel(AppConfig handle,LegendRepository legendRepository) {

    this.legendRepository = legendRepository;

    // read-only view of the state; the result is not kept
    new X(this.legendState);
    d0_2.t(u3.a_2.f(0, 7, null));
    // The loader receives this view model, so it can reach legendRepository and legendState; the
    // scope argument comes from k0_2.l(this).
    F_2.v(k0_2.l(this), null, null, new LegendLoader(this, null), 3);
  }
}
