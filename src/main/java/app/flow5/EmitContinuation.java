/*
 * Resumes a suspended emit call by storing the resumed result, marking the label and re-entering
 * the emitter's emit with this continuation.
 */
package app.flow5;

import sellator.tooltip.FlowEmitter;

import continuations.ContinuationImpl;

import coroutines.Continuation2;

public final class EmitContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final FlowEmitter emitter;

   public EmitContinuation(FlowEmitter emitter, Continuation2 completion) {
      super(completion);
      this.emitter = emitter;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit leaves the lower bits of label unchanged.
      this.label |= Integer.MIN_VALUE;
      return this.emitter.emit((Object)null, this);
   }
}
