/*
 * A suspend block that loads a video frame for an AR effect's URI at the view model's current
 * preview size and returns whatever the registry gives back as the coroutine's result. For each
 * run, create builds a fresh instance with the same captured effect and view model, and invoke
 * runs that instance's body directly.
 */
package editor2;

import com.fenriro.sdk.alvevo.data.source.model.ArEffect;

import effects.EffectRegistry;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ArEffectUriCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ArEffect arEffect;
   public final EditorViewModel viewModel;

   public ArEffectUriCoroutine(ArEffect arEffect, EditorViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.arEffect = arEffect;
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ArEffectUriCoroutine(this.arEffect, this.viewModel, completion);
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((ArEffectUriCoroutine)this.create((CoroutineScope)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failure passed in on resume is rethrown before any loading starts.
      ResultKt.throwOnFailure(result);
      // The preview size is read when the body runs, not when the block is built, so a size change
      // before launch is picked up.
      return EffectRegistry.loadVideoFrame(this.arEffect.getUri(), this.viewModel.getPreviewSize());
   }
}
