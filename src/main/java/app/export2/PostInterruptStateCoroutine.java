/*
 * Coroutine body that sets ExportError(1) on an ExportControllerImpl's state. e makes a fresh
 * instance for a new completion, and m runs it.
 */
package app.export2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class PostInterruptStateCoroutine extends sf.i_2 implements Function2<Object, Object, Object> {
   public final ExportControllerImpl owner;

   public PostInterruptStateCoroutine(ExportControllerImpl owner, Continuation completion) {
      super(2, completion);
      this.owner = owner;
   }

   @Override
   public final Continuation e(Object value, Continuation completion) {
      return new PostInterruptStateCoroutine(this.owner, completion);
   }

   @Override
   public final Object m(Object scope, Object completion) {
      PostInterruptStateCoroutine coroutine = (PostInterruptStateCoroutine)this.e((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.s(unit);
      return unit;
   }

   @Override
   public final Object s(Object result) {
      yi.n_2.T(result);
      // ExportErrorMapper.classify never returns code 1, since it only gives 2 to 5, so observers
      // can tell this outcome from a mapped failure.
      this.owner.state.setValue(new ExportError(1));
      return Unit.INSTANCE;
   }
}
