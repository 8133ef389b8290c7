/*
 * Coroutine body that sets ExportError(1) on an ExportController's state. e makes a new instance
 * with the owner for a new completion, and m runs it immediately.
 */
package app.export2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class SetFailureStateCoroutine extends sf.i_2 implements Function2<Object, Object, Object> {
   public final ExportController owner;

   public SetFailureStateCoroutine(ExportController owner, Continuation completion) {
      super(2, completion);
      this.owner = owner;
   }

   @Override
   public final Continuation e(Object value, Continuation completion) {
      return new SetFailureStateCoroutine(this.owner, completion);
   }

   @Override
   public final Object m(Object scope, Object completion) {
      SetFailureStateCoroutine coroutine = (SetFailureStateCoroutine)this.e((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.s(unit);
      return unit;
   }

   @Override
   public final Object s(Object result) {
      yi.n_2.T(result);
      // Code 1 lies outside the 2 to 5 range that classify returns, which keeps this failure
      // distinct from mapped exceptions.
      this.owner.stateLiveData.setValue(new ExportError(1));
      return Unit.INSTANCE;
   }
}
