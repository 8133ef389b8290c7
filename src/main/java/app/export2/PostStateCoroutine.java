/*
 * Coroutine body that sets a prepared ExportOutcome as the current value of an ExportController's
 * state. e rebinds the owner and outcome to a new completion, and m runs that instance
 * immediately.
 */
package app.export2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class PostStateCoroutine extends sf.i_2 implements Function2<Object, Object, Object> {
   public final ExportController owner;
   public final ExportOutcome state;

   public PostStateCoroutine(ExportController owner, ExportOutcome state, Continuation completion) {
      super(2, completion);
      this.owner = owner;
      this.state = state;
   }

   @Override
   public final Continuation e(Object value, Continuation completion) {
      return new PostStateCoroutine(this.owner, this.state, completion);
   }

   @Override
   public final Object m(Object scope, Object completion) {
      PostStateCoroutine coroutine = (PostStateCoroutine)this.e((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.s(unit);
      return unit;
   }

   @Override
   public final Object s(Object result) {
      yi.n_2.T(result);
      // setValue notifies active observers synchronously and must run on the main thread.
      this.owner.stateLiveData.setValue(this.state);
      return Unit.INSTANCE;
   }
}
