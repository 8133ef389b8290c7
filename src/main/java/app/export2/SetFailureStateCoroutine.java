package app.export2;

/**
 * Posts ExportError code 1 to the owner's state. The code is fixed and not derived from any
 * exception through ExportErrorMapper.
 */
public final class SetFailureStateCoroutine extends sf.i_2 implements yf.c_2 {
   public final ExportController owner;

   public SetFailureStateCoroutine(ExportController owner, qf.d_2 completion) {
      super(2, completion);
      this.owner = owner;
   }

   @Override
   public final qf.d_2 e(Object value, qf.d_2 completion) {
      return new SetFailureStateCoroutine(this.owner, completion);
   }

   @Override
   public final Object m(Object scope, Object completion) {
      SetFailureStateCoroutine coroutine = (SetFailureStateCoroutine)this.e((kotlinx.coroutines.z_2)scope, (qf.d_2)completion);
      mf.m_2 unit = mf.m_2.a;
      coroutine.s(unit);
      return unit;
   }

   @Override
   public final Object s(Object result) {
      yi.n_2.T(result);
      this.owner.stateLiveData.l(new ExportError(1));
      return mf.m_2.a;
   }
}
