package app.export2;

/**
 * Posts fixed ExportError code 1 to the state of ExportControllerImpl. This is the same code
 * SetFailureStateCoroutine uses.
 */
public final class PostInterruptStateCoroutine extends sf.i_2 implements yf.c_2 {
   public final ExportControllerImpl owner;

   public PostInterruptStateCoroutine(ExportControllerImpl owner, qf.d_2 completion) {
      super(2, completion);
      this.owner = owner;
   }

   @Override
   public final qf.d_2 e(Object value, qf.d_2 completion) {
      return new PostInterruptStateCoroutine(this.owner, completion);
   }

   @Override
   public final Object m(Object scope, Object completion) {
      PostInterruptStateCoroutine coroutine = (PostInterruptStateCoroutine)this.e((kotlinx.coroutines.z_2)scope, (qf.d_2)completion);
      mf.m_2 unit = mf.m_2.a;
      coroutine.s(unit);
      return unit;
   }

   @Override
   public final Object s(Object result) {
      yi.n_2.T(result);
      this.owner.state.l(new ExportError(1));
      return mf.m_2.a;
   }
}
