package app.export2;

/**
 * Posts the TransitionParams captured at construction, unchanged, to the owner's stateLiveData.
 */
public final class PostStateCoroutine extends sf.i_2 implements yf.c_2 {
   public final ExportController owner;
   public final TransitionParams state;

   public PostStateCoroutine(ExportController owner, TransitionParams state, qf.d_2 completion) {
      super(2, completion);
      this.owner = owner;
      this.state = state;
   }

   @Override
   public final qf.d_2 e(Object value, qf.d_2 completion) {
      // The copy carries the same state, so every run posts the value captured when the first
      // instance was made.
      return new PostStateCoroutine(this.owner, this.state, completion);
   }

   @Override
   public final Object m(Object scope, Object completion) {
      PostStateCoroutine coroutine = (PostStateCoroutine)this.e((kotlinx.coroutines.z_2)scope, (qf.d_2)completion);
      mf.m_2 unit = mf.m_2.a;
      coroutine.s(unit);
      return unit;
   }

   @Override
   public final Object s(Object result) {
      yi.n_2.T(result);
      this.owner.stateLiveData.l(this.state);
      return mf.m_2.a;
   }
}
