/*
 * Coroutine body that maps an ExportFailure's exception to an error code and sets ExportError on
 * an ExportControllerImpl's state. e builds a new instance with the owner and failure for a new
 * completion, and m runs it immediately.
 */
package app.export2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.lifecycle.MutableLiveData;

import app.editor4.EffectUtils;

public final class PostErrorStateCoroutine extends sf.i_2 implements Function2<Object, Object, Object> {
   public final EffectUtils failure;
   public final ExportControllerImpl owner;

   public PostErrorStateCoroutine(ExportControllerImpl owner, EffectUtils failure, Continuation completion) {
      super(2, completion);
      this.owner = owner;
      this.failure = failure;
   }

   @Override
   public final Continuation e(Object value, Continuation completion) {
      return new PostErrorStateCoroutine(this.owner, this.failure, completion);
   }

   @Override
   public final Object m(Object scope, Object completion) {
      PostErrorStateCoroutine coroutine = (PostErrorStateCoroutine)this.e((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.s(unit);
      return unit;
   }

   @Override
   public final Object s(Object result) {
      yi.n_2.T(result);
      ExportControllerImpl controller = this.owner;
      MutableLiveData state = controller.state;
      Throwable error = ((ExportFailure)this.failure).exception;
      // Example: an IOException maps to 2, a SecurityException also maps to 2, and an unrecognised
      // exception maps to 4.
      int code = ExportErrorMapper.classify(error);
      // setValue requires the main thread, so this coroutine must be launched on it.
      state.setValue(new ExportError(code));
      return Unit.INSTANCE;
   }
}
