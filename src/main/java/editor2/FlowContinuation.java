/*
 * Saves the result it is resumed with, marks itself as resumed and calls
 * EffectsFlowCollector.handleDrawables again with itself, so that method continues from the label
 * stored in this frame.
 */
package editor2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public MutableStateFlow flow;
   public final EffectsFlowCollector collector;

   public FlowContinuation(EffectsFlowCollector collector, Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit tells handleDrawables that this frame is being resumed, so it continues from
      // its saved label instead of creating a new frame.
      this.label |= Integer.MIN_VALUE;
      return this.collector.handleDrawables(null, this);
   }
}
