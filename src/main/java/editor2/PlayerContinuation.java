/*
 * Saves the result it is resumed with, marks itself as resumed and calls
 * EditorViewModel.addEffectWithBitmap again with itself, so that method continues from its saved
 * label.
 */
package editor2;

import session.TextObjectEffect;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlayerContinuation extends ContinuationImpl {
   public TextObjectEffect textEffect;
   public Object result;
   public int label;
   public EditorViewModel owner;
   public final EditorViewModel viewModel;

   public PlayerContinuation(EditorViewModel viewModel, Continuation completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks a resume, so addEffectWithBitmap reuses this frame and its
      // stored fields instead of starting over.
      this.label |= Integer.MIN_VALUE;
      return EditorViewModel.addEffectWithBitmap(this.viewModel, null, this);
   }
}
