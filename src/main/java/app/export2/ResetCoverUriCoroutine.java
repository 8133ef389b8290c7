/*
 * Coroutine body that resets an ExportController's state to a zeroed progress with an empty image
 * URI. e makes a fresh instance for a new completion, and m runs it straight away.
 */
package app.export2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import app.editor4.EffectUtils;

public final class ResetCoverUriCoroutine extends sf.i_2 implements Function2<Object, Object, Object> {
   public final ExportController owner;

   public ResetCoverUriCoroutine(ExportController owner, Continuation completion) {
      super(2, completion);
      this.owner = owner;
   }

   @Override
   public final Continuation e(Object value, Continuation completion) {
      return new ResetCoverUriCoroutine(this.owner, completion);
   }

   @Override
   public final Object m(Object scope, Object completion) {
      ResetCoverUriCoroutine coroutine = (ResetCoverUriCoroutine)this.e((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.s(unit);
      return unit;
   }

   @Override
   public final Object s(Object result) {
      yi.n_2.T(result);
      MutableLiveData stateLiveData = this.owner.stateLiveData;
      Uri emptyUri = Uri.EMPTY;
      EffectUtils.requireNonNullMsg(emptyUri, "EMPTY");
      // The image is Uri.EMPTY, the preview URI is null and the count is 0, the same values
      // ResetPreviewUriCoroutine posts for an ExportControllerImpl.
      stateLiveData.setValue(new ExportProgress(emptyUri, (Uri)null, 0));
      return Unit.INSTANCE;
   }
}
