/*
 * Starts gesture detection on the given pointer scope and routes events to a MultiLambda of kind 4
 * built over the drag, drop and scroll state.
 */
package app.compose.screens2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.pointer.PointerScope;
import app.support3.PointerEventScopes;
import app.ui.MultiLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.coroutines2.FloatProvider;
import app.coroutines2.MutableValueHolder;

public final class PointerDragHandler implements PointerInputEventHandler {
   public final FloatProvider dropState;
   public final MutableValueHolder scrollState;
   public final FloatProvider dragState;

   public PointerDragHandler(FloatProvider dragState, FloatProvider dropState, MutableValueHolder scrollState) {
      this.dragState = dragState;
      this.dropState = dropState;
      this.scrollState = scrollState;
   }

   @Override
   public final Object invoke(PointerScope scope, Continuation continuation) {
      // MultiLambda receives dragState, the kind 4, dropState and scrollState, in that order; the
      // two middle arguments of detectGestures are null.
      Object outcome = PointerEventScopes.detectGestures(scope, new MultiLambda(this.dragState, 4, this.dropState, this.scrollState), null, null, continuation, 14);
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A suspended call returns COROUTINE_SUSPENDED unchanged so the caller can resume it later,
      // while any completed result is replaced by Unit.INSTANCE.
      if (outcome != suspended) {
         outcome = Unit.INSTANCE;
      }

      return outcome;
   }
}
