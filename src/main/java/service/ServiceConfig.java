/*
 * Immutable holder for seven services, built by one constructor whose int mask can drop three of
 * them to null.
 */
package service;

import embedded.ProfileClickHandler;

import charging.FavoritesListener;

import app.lifecycle.ForegroundTracker;

import telemetry.StateStore;

import app.image.ImageResolver;
import app.image.ValueSupplier;

import version.ViewDataBindingBase;

public final class ServiceConfig {
  public final FavoritesListener auth;
  public final ForegroundTracker cache;
  public final ImageResolver logger;
  public final ViewDataBindingBase scheduler;
  public final ProfileClickHandler session;
  public final StateStore store;
  public final ValueSupplier tracker;

  /* Bits 0x10, 0x20 and 0x40 of the mask replace tracker, logger and scheduler with null. */
  public ServiceConfig(ProfileClickHandler session, FavoritesListener auth, ForegroundTracker cache, StateStore store, com.google.gson.internal.d_2 tracker, ImageResolver logger, ViewDataBindingBase scheduler, int i) {
    // The mask is applied to the parameters before any field is set. For example, i = 0x30 nulls
    // tracker and logger, while scheduler keeps its argument; bits outside 0x70 are ignored.
    tracker = (i & 0x10) != 0 ? null : tracker;
    logger = (i & 0x20) != 0 ? null : logger;
    scheduler = (i & 0x40) != 0 ? null : scheduler;
    // The other four references are stored exactly as passed, null included.
    this.session = session;
    this.auth = auth;
    this.cache = cache;
    this.store = store;
    this.tracker = tracker;
    this.logger = logger;
    this.scheduler = scheduler;
  }
}
