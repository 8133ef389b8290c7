/*
 * A suspend block that resets the player and the editor's effect state. If a player exists, it
 * first applies new effect stacks and sets the video ranges with an empty list, with each step
 * checking for the player on its own. It then runs the kind-0 ActionLauncher reset, which clears
 * effects, resets the draft and posts an effects action. The reset runs right away, or, when
 * restorePlayback is set, it is handed to the view model's dispatchAction.
 */
package editor2;

import app.effects4.EffectStacks;
import app.videoplayer.VideoPlayer;

import effects.status.EffectsRenderer;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class EditorResetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object scope;
   public final EditorViewModel viewModel;
   /**
    * Decides whether the reset action runs inline or goes through dispatchAction.
    */
   public final boolean restorePlayback;

   public EditorResetCoroutine(Continuation completion, EditorViewModel viewModel, boolean restorePlayback) {
      super(2, completion);
      this.viewModel = viewModel;
      this.restorePlayback = restorePlayback;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      EditorResetCoroutine coroutine = new EditorResetCoroutine(completion, this.viewModel, this.restorePlayback);
      coroutine.scope = value;
      return coroutine;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      EditorResetCoroutine coroutine = (EditorResetCoroutine)this.create((CoroutineScope)value, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      CoroutineScope launchScope = (CoroutineScope)this.scope;
      EditorViewModel model = this.viewModel;
      // Kind 0 makes invoke perform the synchronous reset instead of launching a timeline job.
      ActionLauncher resetAction = new ActionLauncher(model, 0);
      EffectsRenderer player = model.player;
      // Each player step reads model.player again and is skipped when it is null, so a missing
      // player still allows the editor reset below.
      if (player != null) {
         EffectStacks effectStacks = new EffectStacks(null, null, 7);
         ((VideoPlayer)player).applyEffects(effectStacks);
      }

      player = model.player;
      if (player != null) {
         List ranges = CollectionsKt.emptyList();
         ((VideoPlayer)player).setVideoRanges(-1, ranges);
      }

      // Without restorePlayback the reset runs synchronously inside this coroutine; otherwise it
      // is wrapped together with the view model and passed to dispatchAction, which decides when
      // it runs.
      if (this.restorePlayback) {
         model.dispatchAction(new androidx.lifecycle.s_2(model, 10, resetAction));
      } else {
         resetAction.invoke();
      }

      return Unit.INSTANCE;
   }
}
