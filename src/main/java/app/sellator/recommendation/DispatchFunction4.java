/*
 * Four-argument function whose fixed id selects one target. Id 0 calls
 * SellaTorPagerKt.invokePagerPage, ids 1 to 3 call three ComposableSingletons methods with
 * identical argument types, and any other id builds a SyncListener. Arguments are cast in place,
 * so wrong types for the chosen id throw ClassCastException.
 */
package app.sellator.recommendation;

import android.content.Context;

import app.navigation.menu.ComposableSingletons;
import app.textselection.handles.SyncListener;
import app.textselection.handles.TextClassifierType;

import app.coroutines2.Composer;

import e2.PagerScope;

import k5.SyncConfig;

import r50.Function4;

public final class DispatchFunction4 implements Function4 {
  public final int id;

  public DispatchFunction4(int i) {
    this.id = i;
  }

  @Override
  public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
    switch (id) {
      case 0:
        return SellaTorPagerKt.invokePagerPage((PagerScope) p0, (Integer) p1, (Composer) p2, (Integer) p3);
      case 1:
        return ComposableSingletons.renderSettingsScreen((q1.o_2) p0, (d8.k_2) p1, (Composer) p2, (Integer) p3);
      case 2:
        return ComposableSingletons.renderDetailScreen((q1.o_2) p0, (d8.k_2) p1, (Composer) p2, (Integer) p3);
      case 3:
        return ComposableSingletons.renderInfoScreen((q1.o_2) p0, (d8.k_2) p1, (Composer) p2, (Integer) p3);
      default:
        // Returns a fresh SyncListener on every call rather than reusing one.
        return new SyncListener((h50.i_2) p0, (Context) p1, (TextClassifierType) p2, (SyncConfig) p3);
    }
  }
}
