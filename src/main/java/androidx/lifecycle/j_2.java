/*
 * Continuation used by k_2.n: it stores the resumed result in z, marks B, and calls n again with
 * itself.
 */
package androidx.lifecycle;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import suspending.ContinuationImpl;

public final class j_2 extends ContinuationImpl {
   public int B;
   public Object z;
   public final k_2 A;

   public j_2(k_2 owner, Continuation continuation) {
      super(continuation);
      this.A = owner;
   }

   @Override
   public final Object s(Object result) {
      this.z = result;
      // Setting the sign bit leaves the lower label bits of B untouched.
      this.B |= Integer.MIN_VALUE;
      return this.A.n(this);
   }
}
