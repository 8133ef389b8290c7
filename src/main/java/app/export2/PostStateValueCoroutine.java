package app.export2;

/**
 * Posts the captured TransitionParams unchanged to the state of ExportControllerImpl, mirroring
 * PostStateCoroutine.
 */
public final class PostStateValueCoroutine extends sf.i_2 implements yf.c_2 {
   public final ExportControllerImpl owner;
   public final TransitionParams value;

   public PostStateValueCoroutine(ExportControllerImpl owner, TransitionParams value, qf.d_2 completion) {
      super(2, completion);
      this.owner = owner;
      this.value = value;
   }

   @Override
   public final qf.d_2 e(Object input, qf.d_2 completion) {
      // The copy keeps the original value and ignores input.
      return new PostStateValueCoroutine(this.owner, this.value, completion);
   }

   @Override
   public final Object m(Object scope, Object completion) {
      PostStateValueCoroutine coroutine = (PostStateValueCoroutine)this.e((kotlinx.coroutines.z_2)scope, (qf.d_2)completion);
      mf.m_2 unit = mf.m_2.a;
      coroutine.s(unit);
      return unit;
   }

   @Override
   public final Object s(Object result) {
      yi.n_2.T(result);
      this.owner.state.l(this.value);
      return mf.m_2.a;
   }
}
