/*
 * A suspend block that loads a thumbnail for a text object effect's bitmap URI through the edit
 * session and returns loadThumbnail's result as the coroutine result. For each run, create builds
 * a fresh instance with the captured view model and effect, and invoke runs its body directly.
 */
package editor2;

import android.net.Uri;

import session.EditSession;
import session.EditorSessionSource;
import session.TextObjectEffect;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class TrackImageLoader extends SuspendLambda implements Function2<Object, Object, Object> {
   public final EditorViewModel viewModel;
   public final TextObjectEffect textEffect;

   public TrackImageLoader(EditorViewModel viewModel, TextObjectEffect textEffect, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
      this.textEffect = textEffect;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new TrackImageLoader(this.viewModel, this.textEffect, completion);
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((TrackImageLoader)this.create((CoroutineScope)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failure passed in on resume is rethrown before the thumbnail load starts.
      ResultKt.throwOnFailure(result);
      EditorSessionSource source = this.viewModel.projectProvider;
      // The URI is read from the effect when the body runs, so a change to bitmapUri made before
      // launch is used.
      Uri uri = this.textEffect.bitmapUri;
      return ((EditSession)source).loadThumbnail(uri);
   }
}
