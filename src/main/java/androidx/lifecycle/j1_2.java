/*
 * Process-wide singleton E that owns lifecycle registry B. w counts starts and x counts resumes,
 * while y and z mark that ON_RESUME and ON_START have not yet been dispatched.
 */
package androidx.lifecycle;

import android.os.Handler;

import app.editor4.EffectUtils;

public final class j1_2 implements o0_2 {
   public static final j1_2 E = new j1_2();
   public Handler A;
   public int w;
   public int x;
   public boolean y = true;
   public boolean z = true;
   public final q0_2 B = new q0_2(this);
   public final androidx.activity.b_2 C = new androidx.activity.b_2(7, this);
   public final i1_2 D = new i1_2(this);

   @Override
   public final q0_2 B() {
      return this.B;
   }

   /**
    * Only the first resume, when x goes from 0 to 1, acts. It dispatches ON_RESUME once while y is
    * set, and otherwise cancels the runnable C pending on handler A.
    */
   public final void b() {
      ++this.x;
      if (this.x == 1) {
         if (this.y) {
            this.B.e(b0_2.ON_RESUME);
            this.y = false;
         } else {
            Handler handler = this.A;
            // Handler A must be set before this branch runs.
            EffectUtils.requireNonNullOrThrow(handler);
            handler.removeCallbacks(this.C);
         }
      }

   }
}
