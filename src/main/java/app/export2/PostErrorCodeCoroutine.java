/*
 * Coroutine body that turns an export failure into an ExportError on an ExportController's state.
 * e rebinds the owner and failure to a new completion, and m runs the new instance at once.
 */
package app.export2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.lifecycle.MutableLiveData;

import app.editor4.EffectUtils;

public final class PostErrorCodeCoroutine extends sf.i_2 implements Function2<Object, Object, Object> {
   public final ExportController owner;
   public final EffectUtils failure;

   public PostErrorCodeCoroutine(ExportController owner, EffectUtils failure, Continuation completion) {
      super(2, completion);
      this.owner = owner;
      this.failure = failure;
   }

   @Override
   public final Continuation e(Object value, Continuation completion) {
      return new PostErrorCodeCoroutine(this.owner, this.failure, completion);
   }

   @Override
   public final Object m(Object scope, Object completion) {
      PostErrorCodeCoroutine coroutine = (PostErrorCodeCoroutine)this.e((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.s(unit);
      return unit;
   }

   @Override
   public final Object s(Object result) {
      yi.n_2.T(result);
      ExportController controller = this.owner;
      MutableLiveData stateLiveData = controller.stateLiveData;
      // The failure must be an ExportFailure at runtime, or the cast throws.
      Throwable error = ((ExportFailure)this.failure).exception;
      // getClass only forces a NullPointerException when the mapper is null, since classify itself
      // is static. Example: a CodecException posts ExportError(3).
      controller.errorMapper.getClass();
      int code = ExportErrorMapper.classify(error);
      stateLiveData.setValue(new ExportError(code));
      return Unit.INSTANCE;
   }
}
