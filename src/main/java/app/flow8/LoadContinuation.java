/*
 * Carries what ColorSchemeFactory.load keeps across suspension: a ViewData, Page, Controller,
 * Selection, Config and ImageResolver, the ints count and index, the resume value and a state
 * word. invokeSuspend saves the value, sets the sign bit of state and re-enters the static load
 * with the owner, two nulls and itself.
 */
package app.flow8;

import control.Controller;
import embedded.Config;
import embedded.Selection;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.image.ImageResolver;
import viewstate.ViewData;

/** Continuation of {@link ColorSchemeFactory#load}, holding its locals across suspensions. */
public final class LoadContinuation extends ContinuationImpl {
  public ViewData viewModel;
  public Page page;
  public Controller controller;
  public Selection selection;
  public Config config;
  public ImageResolver source;
  public int count;
  public int index;
  public Object result;
  public int state;
  public final ColorSchemeFactory owner;

  public LoadContinuation(ColorSchemeFactory owner, ContinuationImpl continuation) {
    super(continuation);

    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.state |= Integer.MIN_VALUE;

    return ColorSchemeFactory.load(owner, null, null, this);
  }
}
