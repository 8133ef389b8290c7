/*
 * Coroutine body that sets a captured ExportOutcome as the value of an ExportControllerImpl's
 * state. e rebinds the owner and value to a new completion, and m runs that instance at once.
 */
package app.export2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class PostStateValueCoroutine extends sf.i_2 implements Function2<Object, Object, Object> {
   public final ExportControllerImpl owner;
   public final ExportOutcome value;

   public PostStateValueCoroutine(ExportControllerImpl owner, ExportOutcome value, Continuation completion) {
      super(2, completion);
      this.owner = owner;
      this.value = value;
   }

   @Override
   public final Continuation e(Object input, Continuation completion) {
      return new PostStateValueCoroutine(this.owner, this.value, completion);
   }

   @Override
   public final Object m(Object scope, Object completion) {
      PostStateValueCoroutine coroutine = (PostStateValueCoroutine)this.e((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.s(unit);
      return unit;
   }

   @Override
   public final Object s(Object result) {
      yi.n_2.T(result);
      // This goes through setValue, so it must execute on the main thread, and observers see the
      // value before it returns.
      this.owner.state.setValue(this.value);
      return Unit.INSTANCE;
   }
}
