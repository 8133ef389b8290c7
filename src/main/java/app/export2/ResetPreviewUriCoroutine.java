package app.export2;

import android.net.Uri;

import androidx.lifecycle.a1_2;

import app.editor4.EffectUtils;

/**
 * Resets the state of ExportControllerImpl to a progress value with Uri.EMPTY as image, no preview
 * URI and size 0.
 */
public final class ResetPreviewUriCoroutine extends sf.i_2 implements yf.c_2 {
   public final ExportControllerImpl owner;

   public ResetPreviewUriCoroutine(ExportControllerImpl owner, qf.d_2 completion) {
      super(2, completion);
      this.owner = owner;
   }

   @Override
   public final qf.d_2 e(Object value, qf.d_2 completion) {
      return new ResetPreviewUriCoroutine(this.owner, completion);
   }

   @Override
   public final Object m(Object scope, Object completion) {
      // Builds a fresh instance bound to the completion and runs its body at once with mf.m_2.a.
      ResetPreviewUriCoroutine coroutine = (ResetPreviewUriCoroutine)this.e((kotlinx.coroutines.z_2)scope, (qf.d_2)completion);
      mf.m_2 unit = mf.m_2.a;
      coroutine.s(unit);
      return unit;
   }

   @Override
   public final Object s(Object result) {
      yi.n_2.T(result);
      a1_2 state = this.owner.state;
      Uri emptyUri = Uri.EMPTY;
      EffectUtils.requireNonNullMsg(emptyUri, "EMPTY");
      state.l(new ExportProgress(emptyUri, (Uri)null, 0));
      return mf.m_2.a;
   }
}
