/*
 * SavedStateProvider that supplies the bundle built by o1_2.a for its owner.
 */
package androidx.lifecycle;

import android.os.Bundle;

import savedstate.SavedStateProvider;

public final class n1_2 implements SavedStateProvider {
   public final int a;
   public final o1_2 b;

   public n1_2(o1_2 owner, int index) {
      super();
      this.a = index;
      this.b = owner;
   }

   @Override
   public final Bundle a() {
      int index = this.a;
      o1_2 owner = this.b;
      // Index 0 and every other index call the same method, so the index does not change the
      // result.
      switch (index) {
         case 0:
            return o1_2.a(owner);
         default:
            return o1_2.a(owner);
      }
   }
}
