/*
 * Activity lifecycle callback that, on each activity creation, null-checks the activity and hands
 * it to LoadErrorHandler.injectIfNeeded.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import hooks.LoadErrorHandler;
import app.editor4.EffectUtils;

public final class k0_2 extends o_2 {
   @Override
   public void onActivityCreated(Activity activity, Bundle bundle) {
      EffectUtils.checkParameterNotNull(activity, "activity");
      // m1_2.x is assigned in a static block, so it is not a compile-time constant; reading it
      // forces m1_2 to initialize before injection.
      int x = m1_2.x;
      LoadErrorHandler.injectIfNeeded(activity);
   }
}
