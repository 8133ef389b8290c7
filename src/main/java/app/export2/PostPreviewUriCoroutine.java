package app.export2;

import android.net.Uri;

import androidx.lifecycle.a1_2;

/**
 * Posts progress built from only the exported image URI. result must be an ExportedPreview, or the
 * cast throws.
 */
public final class PostPreviewUriCoroutine extends sf.i_2 implements yf.c_2 {
   public final Object result;
   public final ExportControllerImpl owner;

   public PostPreviewUriCoroutine(ExportControllerImpl owner, Object result, qf.d_2 completion) {
      super(2, completion);
      this.owner = owner;
      this.result = result;
   }

   @Override
   public final qf.d_2 e(Object value, qf.d_2 completion) {
      return new PostPreviewUriCoroutine(this.owner, this.result, completion);
   }

   @Override
   public final Object m(Object scope, Object completion) {
      PostPreviewUriCoroutine coroutine = (PostPreviewUriCoroutine)this.e((kotlinx.coroutines.z_2)scope, (qf.d_2)completion);
      mf.m_2 unit = mf.m_2.a;
      coroutine.s(unit);
      return unit;
   }

   @Override
   public final Object s(Object value) {
      yi.n_2.T(value);
      a1_2 state = this.owner.state;
      Object exportResult = this.result;
      yi.n_2.T(exportResult);
      Uri imageUri = ((ExportedPreview)exportResult).imageUri;
      // The one-argument ExportProgress is used, so no preview URI or size is set here.
      state.l(new ExportProgress(imageUri));
      return mf.m_2.a;
   }
}
