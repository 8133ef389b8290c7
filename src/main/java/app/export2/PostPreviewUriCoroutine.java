/*
 * Coroutine body that takes the ExportedPreview result and sets a progress state carrying only its
 * image URI on an ExportControllerImpl. e builds a new instance with the owner and result for a
 * new completion, and m runs it at once.
 */
package app.export2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

public final class PostPreviewUriCoroutine extends sf.i_2 implements Function2<Object, Object, Object> {
   public final Object result;
   public final ExportControllerImpl owner;

   public PostPreviewUriCoroutine(ExportControllerImpl owner, Object result, Continuation completion) {
      super(2, completion);
      this.owner = owner;
      this.result = result;
   }

   @Override
   public final Continuation e(Object value, Continuation completion) {
      return new PostPreviewUriCoroutine(this.owner, this.result, completion);
   }

   @Override
   public final Object m(Object scope, Object completion) {
      PostPreviewUriCoroutine coroutine = (PostPreviewUriCoroutine)this.e((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.s(unit);
      return unit;
   }

   @Override
   public final Object s(Object value) {
      yi.n_2.T(value);
      MutableLiveData state = this.owner.state;
      Object exportResult = this.result;
      yi.n_2.T(exportResult);
      // A result of any other type fails the cast. This is the single-argument ExportProgress,
      // unlike the three-argument form that PostCoverResultCoroutine sets.
      Uri imageUri = ((ExportedPreview)exportResult).imageUri;
      state.setValue(new ExportProgress(imageUri));
      return Unit.INSTANCE;
   }
}
