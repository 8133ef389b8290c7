/*
 * Saves the result it is resumed with, marks itself as resumed and calls StateCollector.emitState
 * again with itself, so that method continues from the label saved in this frame.
 */
package editor2;

import app.autocut2.PlaybackController;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
   public PlaybackController playbackController;
   public Object result;
   public int label;
   public StateCollector owner;
   public final StateCollector collector;

   public ResultContinuation(StateCollector collector, Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks this frame as resumed, which makes emitState pick up at its stored
      // label instead of starting a new frame.
      this.label |= Integer.MIN_VALUE;
      return this.collector.emitState(null, this);
   }
}
