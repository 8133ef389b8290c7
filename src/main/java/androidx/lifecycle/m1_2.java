/*
 * Platform Fragment that turns its own lifecycle callbacks into lifecycle events for the host
 * activity. Events are dispatched through LoadErrorHandler only below API 29. On start and resume
 * it also advances the counters of listener w's j1_2 owner before dispatching.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;

import hooks.LoadErrorHandler;
import app.editor4.EffectUtils;

public final class m1_2 extends Fragment {
   public static final int x;
   public i1_2 w;

   static {
      x = 0;
   }

   public final void a(b0_2 event) {
      // On API 29 and above this fragment dispatches nothing itself.
      if (Build.VERSION.SDK_INT < 29) {
         Activity activity = this.getActivity();
         EffectUtils.requireNonNullMsg(activity, "activity");
         LoadErrorHandler.dispatch(activity, event);
      }

   }

   @Override
   public final void onActivityCreated(Bundle bundle) {
      super.onActivityCreated(bundle);
      // ON_CREATE is sent from onActivityCreated, so the host activity already exists.
      this.a(b0_2.ON_CREATE);
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      this.a(b0_2.ON_DESTROY);
      // The listener is cleared after ON_DESTROY, so later callbacks skip the owner counters.
      this.w = null;
   }

   @Override
   public final void onPause() {
      super.onPause();
      this.a(b0_2.ON_PAUSE);
   }

   @Override
   public final void onResume() {
      super.onResume();
      i1_2 listener = this.w;
      if (listener != null) {
         // The owner's resume counter moves before ON_RESUME is dispatched for this activity.
         listener.a.b();
      }

      this.a(b0_2.ON_RESUME);
   }

   @Override
   public final void onStart() {
      super.onStart();
      i1_2 listener = this.w;
      if (listener != null) {
         j1_2 owner = listener.a;
         // ON_START reaches the owner's registry only on the first start after w was zero, and
         // only while z is still set; z is then cleared.
         if (++owner.w == 1 && owner.z) {
            owner.B.e(b0_2.ON_START);
            owner.z = false;
         }
      }

      this.a(b0_2.ON_START);
   }

   @Override
   public final void onStop() {
      super.onStop();
      this.a(b0_2.ON_STOP);
   }
}
