/*
 * Coroutine body that attaches a lifecycle scope to its lifecycle. When the lifecycle's state is
 * ordered at or after INITIALIZED, the scope is added as an observer of it; otherwise the job of
 * the running coroutine scope is cancelled. e() copies the lambda with the scope stored in A, and
 * invoke() runs that copy to completion with Unit.
 */
package androidx.lifecycle;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import helpers.ResultUtils;
import kotlinx.coroutines.JobKt;
import suspending.SuspendLambda;

public final class j0_2 extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object A;
   public final LifecycleCoroutineScopeImpl B;

   public j0_2(LifecycleCoroutineScopeImpl impl, Continuation continuation) {
      super(2, continuation);
      this.B = impl;
   }

   @Override
   public final Continuation e(Object value, Continuation continuation) {
      j0_2 coroutine = new j0_2(this.B, continuation);
      coroutine.A = value;
      return coroutine;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // A fresh copy is made per call so that A holds this call's scope, not a shared one.
      j0_2 coroutine = (j0_2) this.e((CoroutineScope) scope, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.s(unit);
      return unit;
   }

   @Override
   public final Object s(Object result) {
      // Rethrows if the resumed result carries a failure, before any state is read.
      ResultUtils.throwOnFailure(result);
      CoroutineScope scope = (CoroutineScope) this.A;
      LifecycleCoroutineScopeImpl impl = this.B;
      // The comparison uses the state enum's declared order; a state ordered before INITIALIZED
      // goes to the cancel branch.
      if (((q0_2) impl.w).d.compareTo(c0_2.INITIALIZED) >= 0) {
         impl.w.a(impl);
      } else {
         JobKt.cancel(scope.getCoroutineContext(), null);
      }

      return Unit.INSTANCE;
   }
}
