package app.export2;

import androidx.lifecycle.a1_2;

import app.editor4.EffectUtils;

/**
 * Posts an ExportError whose code comes from ExportErrorMapper.classify. failure must be an
 * ExportFailure, or the cast in s throws.
 */
public final class PostErrorStateCoroutine extends sf.i_2 implements yf.c_2 {
   public final EffectUtils failure;
   public final ExportControllerImpl owner;

   public PostErrorStateCoroutine(ExportControllerImpl owner, EffectUtils failure, qf.d_2 completion) {
      super(2, completion);
      this.owner = owner;
      this.failure = failure;
   }

   @Override
   public final qf.d_2 e(Object value, qf.d_2 completion) {
      return new PostErrorStateCoroutine(this.owner, this.failure, completion);
   }

   @Override
   public final Object m(Object scope, Object completion) {
      PostErrorStateCoroutine coroutine = (PostErrorStateCoroutine)this.e((kotlinx.coroutines.z_2)scope, (qf.d_2)completion);
      mf.m_2 unit = mf.m_2.a;
      coroutine.s(unit);
      return unit;
   }

   @Override
   public final Object s(Object result) {
      yi.n_2.T(result);
      ExportControllerImpl controller = this.owner;
      a1_2 state = controller.state;
      Throwable error = ((ExportFailure)this.failure).exception;
      // getClass only forces a null check on suspendBlock, because classify is static.
      controller.suspendBlock.getClass();
      int code = ExportErrorMapper.classify(error);
      state.l(new ExportError(code));
      return mf.m_2.a;
   }
}
