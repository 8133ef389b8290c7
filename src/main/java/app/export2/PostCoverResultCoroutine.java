/*
 * Coroutine body that reports export progress to an ExportController. It reads the preview image
 * from the result and the preview URI and percent stored on an ExportActionTask, then sets one
 * ExportProgress on the controller's state. e builds a fresh instance with the same values for a
 * new completion, and m runs it straight away.
 */
package app.export2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

public final class PostCoverResultCoroutine extends sf.i_2 implements Function2<Object, Object, Object> {
   public final Object result;
   public final ExportActionTask action;
   public final ExportController owner;

   public PostCoverResultCoroutine(ExportController owner, Object result, ExportActionTask action, Continuation completion) {
      super(2, completion);
      this.owner = owner;
      this.result = result;
      this.action = action;
   }

   @Override
   public final Continuation e(Object value, Continuation completion) {
      Object exportResult = this.result;
      ExportActionTask task = this.action;
      return new PostCoverResultCoroutine(this.owner, exportResult, task, completion);
   }

   @Override
   public final Object m(Object scope, Object completion) {
      PostCoverResultCoroutine coroutine = (PostCoverResultCoroutine)this.e((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.s(unit);
      return unit;
   }

   /**
    * setValue is the main-thread LiveData setter, so this body must be dispatched on the main
    * thread.
    */
   @Override
   public final Object s(Object value) {
      yi.n_2.T(value);
      MutableLiveData stateLiveData = this.owner.stateLiveData;
      Object exportResult = this.result;
      yi.n_2.T(exportResult);
      // The result must be an ExportedPreview, or the cast throws.
      Uri imageUri = ((ExportedPreview)exportResult).imageUri;
      ExportActionTask task = this.action;
      int kind = task.kind;

      // Both branches of each switch read the same field, so kind does not change the outcome.
      // Example: previewUri u and previewSize 40 post ExportProgress(image, u, 40).
      Uri previewUri;
      switch(kind) {
      case 0:
         previewUri = task.previewUri;
         break;
      default:
         previewUri = task.previewUri;
      }

      int previewSize;
      switch(kind) {
      case 0:
         previewSize = task.previewSize;
         break;
      default:
         previewSize = task.previewSize;
      }

      stateLiveData.setValue(new ExportProgress(imageUri, previewUri, previewSize));
      return Unit.INSTANCE;
   }
}
