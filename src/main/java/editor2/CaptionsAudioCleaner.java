/*
 * A suspend block that deletes the edit session's earlier caption audio files, meaning the files
 * of the type passed to clearFiles. create stores the launching scope on the new instance before
 * the body runs, and invoke runs the body and always returns Unit.
 */
package editor2;

import android.util.Log;

import app.editor7.ViewBindingFactory;
import app.files.Logger2;
import session.EditSession;
import session.EditorSessionSource;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.editor4.AppLogs;

public final class CaptionsAudioCleaner extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Set by create to the CoroutineScope the block was launched in; it stays null on an instance
    * that was not built through create.
    */
   public Object scope;
   public final EditorViewModel viewModel;

   public CaptionsAudioCleaner(EditorViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      CaptionsAudioCleaner cleaner = new CaptionsAudioCleaner(this.viewModel, completion);
      cleaner.scope = value;
      return cleaner;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      CaptionsAudioCleaner cleaner = (CaptionsAudioCleaner)this.create((CoroutineScope)value, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      // The body's return value is discarded, so callers get Unit even if the body returned
      // something else.
      cleaner.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      CoroutineScope launchScope = (CoroutineScope)this.scope;
      Log.d("EditorViewModel", "Clear previous captions audio files");
      Logger2 logger = AppLogs.logger;
      EditorSessionSource source = this.viewModel.projectProvider;
      ViewBindingFactory fileType = ViewBindingFactory.TEXT_CONTENT_MAPPER;
      ((EditSession)source).clearFiles(fileType);
      return Unit.INSTANCE;
   }
}
